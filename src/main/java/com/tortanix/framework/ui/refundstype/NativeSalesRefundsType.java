/*
 * Maps refund-support codes to an icon and a string resource. The three constants carry codes 1, 2
 * and 0, all with the same icon. Lookups by code fall back to the code-0 constant when nothing
 * matches.
 */
package com.tortanix.framework.ui.refundstype;

import android.content.Context;

import com.tortanix.framework.app.App;
import com.tortanix.framework.ui.R;

public enum NativeSalesRefundsType {
     TYPE_NATIVE_OFFICIAL_SALES(1, R.drawable.ic_return_36_36,
             R.string.create_live_activity_native_official_sales_return),
     TYPE_NATIVE_MERCHANT_SALES(2, R.drawable.ic_return_36_36,
             R.string.create_live_activity_native_merchant_sales_return),
     TYPE_NATIVE_NONSUPPORT_SALES(0, R.drawable.ic_return_36_36,
             R.string.create_live_activity_native_nonsupport_sales_return);
     private int     textResourcesId                   = 0;
     /**
      * Evaluated once per constant while the enum class initializes, so App.getInstance() is
      * called on first use of the enum.
      */
     Context         mContext                          = App.getInstance().getContext();

     private int     nativeSalesReturnTypeEnu;
     private int     icon;

    /**
     * 返回 退货类型的枚举集合的长度
     */
    public static int getCount(){
        return values().length;
    }
    public int getCode() {
         return this.nativeSalesReturnTypeEnu;
     }

     /**
      * Scans the codes in order: getType(2) returns the merchant constant, and an unknown code
      * such as 5 returns the code-0 constant.
      */
     public static NativeSalesRefundsType getType(int key) {
         for (NativeSalesRefundsType type : values()) {
             if (key == type.getCode()) {
                 return type;
             }
         }
         return NativeSalesRefundsType.TYPE_NATIVE_NONSUPPORT_SALES;
     }

     /**
      * Matches by code rather than by identity. Because the three codes are distinct, the result
      * is the argument itself, and a null argument throws NullPointerException.
      */
     public static NativeSalesRefundsType getType(NativeSalesRefundsType type) {
         for (NativeSalesRefundsType salesType : values()) {
             if (type.getCode() == salesType.getCode()) {
                 return salesType;
             }
         }
         return NativeSalesRefundsType.TYPE_NATIVE_NONSUPPORT_SALES;
     }
     public static int getTypeIndex(NativeSalesRefundsType type) {
         // Returns the position in declaration order, or 0 if nothing matches. The scan runs to
         // the end, so TYPE_NATIVE_NONSUPPORT_SALES gives 2.
         int ret = 0;
         for(int i = 0 ;i < NativeSalesRefundsType.values().length ;i++){
             if(NativeSalesRefundsType.values()[i].getCode() == type.getCode()){
                 ret = i;
             }
         }
         return ret;
     }

     private NativeSalesRefundsType(int nativeSalesReturnTypeEnu, int icon, int textResourcesId) {
         this.nativeSalesReturnTypeEnu = nativeSalesReturnTypeEnu;
         this.textResourcesId = textResourcesId;
         this.icon = icon;

     }

     public int getNativeSalesReturnTypeEnu() {
         return nativeSalesReturnTypeEnu;
     }

     public int getIcon() {
         return icon;
     }

     public int getTextResourcesId() {
         return textResourcesId;
     }


}
