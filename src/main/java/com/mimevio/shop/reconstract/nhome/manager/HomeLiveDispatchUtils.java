/*
 * Starts MainActivity from the given Context with a tab_index extra of "Tao", through one static
 * helper that holds no state.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import android.content.Context;
import android.content.Intent;

import com.mimevio.shop.reconstract.MainActivity;

public class HomeLiveDispatchUtils {
    
    /*******老直播更多********/
    
    public static void dispatchMoreLiveJump(Context mContext) {
        
        Intent intent = new Intent(mContext,MainActivity.class);
        intent.putExtra("tab_index","Tao");
        mContext.startActivity(intent);
    }

}
