/*
 * Builds one grid cell that shows an icon and a label for a share target. Both constructors
 * inflate the cell layout and look up its two child views, so initViewData only works after
 * construction. initViewData fills the cell from a Platform, whose icon and label are looked up in
 * resources by its name, or from a CustomerLogo, whose bitmap and label are used directly. It also
 * keeps the object in platformObject.
 */
package cn.sharesdk.onekeyshare.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.CustomerLogo;
import cn.sharesdk.onekeyshare.R;

public class GridPlatformItemView extends LinearLayout {

    ImageView imgPlatformIcon;
    TextView  tvPlatformName;
    /**
     * Set by initViewData and read back by the grid dialog's click listener to report which target
     * was tapped.
     */
    public Object platformObject;
    Context mContext;
    public GridPlatformItemView(Context context,AttributeSet attrs) {
       
        super(context,attrs);
         initViews(context);
      
    }

    public GridPlatformItemView(Context context) {
    	super(context);
    	initViews(context);
	}
 

	public void initViews (Context c ) {
    	this.mContext = c;
    	// The layout is inflated with no parent, so its own root parameters are dropped. The
    	// parameters passed to addView supply full width and content height instead.
    	View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_platform_gridview_layout,null);
    	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
    			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	addView(contentView,layoutParams);
    	initView();
    }
    
    
    private void initView() {
    
    	imgPlatformIcon = (ImageView)findViewById(R.id.img_platformIcon);
    	tvPlatformName = (TextView)findViewById(R.id.tv_platformName);
    	
    	
    }
    
    /**
     * 设置当前需要展示的分享平台数据
     * @param obj
     */
    public void initViewData(Object obj) {
    	this.platformObject = obj;
        if (obj instanceof Platform ) {
        	Platform platform = (Platform)obj;
        	imgPlatformIcon.setImageBitmap(getIcon(platform));
        	tvPlatformName.setText(getName(platform));
        }else  if (obj instanceof CustomerLogo){
        	  CustomerLogo customerLogo= (CustomerLogo) obj;
        	  imgPlatformIcon.setImageBitmap(customerLogo.enableLogo);
        	  tvPlatformName.setText(customerLogo.label);
        }else {
        	// For any other type only the label changes, and the icon keeps whatever it showed
        	// before.
        	tvPlatformName.setText("未知平台");
        }
    	
    }
    
    private Bitmap getIcon(Platform plat) {
		if (plat == null) {
			return null;
		}

		Bitmap bitmap = null;
		String name = plat.getName();
		if (name != null) {
			// The resource name is "logo_" plus the platform name in lower case, so a platform
			// named Foo gives logo_foo.
			String resName = "logo_" + plat.getName();
			int resId = com.mob.tools.utils.R.getBitmapRes(getContext(), resName.toLowerCase());
			bitmap = BitmapFactory.decodeResource(getResources(), resId);
		}
		return bitmap;
	}
    

	  private String getName (Platform plat) {
        String content = null;
        if(plat == null) {
        	return "";
        }    
        String name = plat.getName();
        if (name == null){
        	return "";
        }
        int res = com.mob.tools.utils.R.getStringRes(getContext(), plat.getName().toLowerCase());
        // A resource id of zero or less leaves content null, so the label is set to null rather
        // than to an empty string.
        if (res > 0) {
        	content = getContext().getString(res);
        }
        return content;
    }
}
