package com.mimevio.shop.util;

import com.tortanix.framework.utils.DensityUtils;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.app.App;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.IntParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

/**
 * Static Android helpers for soft-keyboard control, a like animation, toasts built on a custom
 * TextView, device identifiers, a relative time label for comments, list cleaning and network-type
 * detection. Overloads without a Context use the instance returned by getContext. Every toast
 * variant ends in the four-argument toast, which builds the view. getGuid keeps a random UUID in
 * preferences, while getDeviceToken and getUniqueId derive ids from telephony, Wi-Fi and secure
 * settings.
 */
public final class GlobalUtil {

	public static Context getContext()
	{
		return App.getInstance();
	}

    /**
     * 显示软键盘
     * @param view 焦点输入框
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * When liked, the like_anim drawable is cast to AnimationDrawable and started, so that
     * resource must be an animation list or the cast fails. When not liked, the static gray icon
     * is shown.
     */
    public static void setLikeAnim(ImageView favorite, boolean isLike){
        favorite.setImageResource(isLike ? R.drawable.like_anim : R.drawable.icon_like_gray_34x34);
        if (isLike) {
            AnimationDrawable animationDrawable = (AnimationDrawable) favorite.getDrawable();
            animationDrawable.start();
        }
    }

	/**
	 * 获取版本名称
	 */
	public static String getVersionName(Context context) {
		// Any failure, including a missing package, yields an empty string instead of an
		// exception.
		String version = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			version = info.versionName;
		} catch (Exception e) {
			version = "";
		}
		return version;
	}

	/**
	 * 隐藏软键盘
	 * @param view 点触事件取到的View
	 * @return 是否隐藏
	 */
	public static boolean hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 关闭软键盘
	 * @param v 点触事件取到的View
	 * @param event 点触事件取到的MotionEvent
	 * @return 是否关闭
	 */
	public static boolean hideKeyboard(View v, MotionEvent event) {
		// Only decides whether to hide; the keyboard itself is not touched. A null view or one
		// that is not an EditText always gives false.
		boolean flag = false;
		if (v != null && v instanceof EditText) {
			int[] leftTop = { 0, 0 };
			//获取输入框当前的location位置 
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth(); 
			// Edges are exclusive. For example, an EditText at window position (100, 200) sized
			// 300x80 spans x 100..400 and y 200..280. A touch at (50, 240) returns true, and so
			// does one at exactly (100, 240).
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				flag = false;
			} else {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 获取硬件信息生成device token
	 * @return token字符串
	 */
	public static String getDeviceToken() {  
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);  
  
        // String concatenation turns a null id into the text "null", so the hashCode calls below
        // never fail on missing values.
        final String tmDevice = "" + tm.getDeviceId();  
        final String tmSerial = "" + tm.getSimSerialNumber();  
        final String androidId = "" + Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);  
  
        // The UUID's high half is the Android id hash. Its low half places the device id hash in
        // the top 32 bits and ORs in the SIM serial hash.
        UUID deviceUuid = new UUID((long) androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());  
        return deviceUuid.toString();  
    }
	
	public static String getUniqueId() {
		//如果是手机优先获取IMEI码
		TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE); // 取出IMEI
		String id = telephonyManager.getDeviceId();
		
		// Falls back first to the Wi-Fi MAC and then to a fixed literal, so all devices lacking
		// both ids share one value.
		if(TextUtils.isEmpty(id)) {
			//其次是获取Mac地址
			WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			id = wifiInfo.getMacAddress();
		}
		
		if(TextUtils.isEmpty(id)) {
			//最后使用固定的默认值
			id = "444443232323232ee444";
		}
		
		return id;
	}
	
	public static String getGuid(){
    	// A stored id is reused, and a new random UUID is made only when none is saved. The value
    	// is written back on every call.
    	String guid = PreferenceUtil.getString3("DEVICE_UNIQUE_ID", null);
    	if(guid == null){
    		guid = UUID.randomUUID().toString();
    	}
    	PreferenceUtil.putString("DEVICE_UNIQUE_ID", guid);
    	return guid;
    }

    /**
     * 判断SDCARD是否存在
     */
    public static boolean isExternalMediaMounted() {
        boolean sdState = false;
        String sd = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts. A read-only mount or any other state returns false and logs a
        // debug line.
        if (!sd.equals(Environment.MEDIA_MOUNTED)) {
            LogUtils.debug("no external storage");
            sdState = false;
        } else {
            sdState = true;
        }
        return sdState;
    }

    /**
     * 短时间显示Toast
     * 
     * @param resId 文本资源id
     */
    public static void shortToast(Context context, int resId) {
	    toast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }
    
    /**
     * 短时间显示Toast
     * 
     * @param text 显示的文本
     */
    public static void shortToast(Context context, CharSequence text) {
	    // The text overloads of shortToast pass 3000 as the duration, while the resource overloads
	    // pass Toast.LENGTH_SHORT.
	    toast(context, text, 3000);
    }
    
    public static void shortToast(CharSequence text,boolean isCustom) {
        toast(getContext(), text, 3000,isCustom);
    }

    /**
     * 长时间显示Toast
     * 
     * @param resId 文本资源id
     */
    public static void longToast(Context context, int resId) {
    	toast(context, context.getString(resId), Toast.LENGTH_LONG);
    }
    
    /**
     * 长时间显示Toast
     * 
     * @param text 显示的文本
     */
    public static void longToast(Context context, CharSequence text) {
    	toast(context, text, Toast.LENGTH_LONG);
    }
    
    /**
     * 短时间显示Toast
     * 
     * @param resId 文本资源id
     */
    public static void shortToast(int resId) {
	    toast(getContext(), getContext().getString(resId), Toast.LENGTH_SHORT);
    }
    
    /**
     * 短时间显示Toast
     * 
     * @param text 显示的文本
     */
    public static void shortToast(CharSequence text) {
	    toast(getContext(), text, 3000);
    }

    /**
     * 长时间显示Toast
     * 
     * @param resId 文本资源id
     */
    public static void longToast(int resId) {
    	toast(getContext(), getContext().getString(resId), Toast.LENGTH_LONG);
    }
    
    /**
     * 长时间显示Toast
     * 
     * @param text 显示的文本
     */
    public static void longToast(CharSequence text) {
    	toast(getContext(), text, Toast.LENGTH_LONG);
    }

    /**
     * 显示Toast
     * 
     * @param text 显示的文本
     * @param duration 显示时长
     */
    public static void toast(Context context, CharSequence text, int duration) {
        toast(context,text,duration,false);
    }

    /**
     * 显示Toast
     * 
     * @param text 显示的文本
     * @param duration 显示时长
     * @param isCustomTag 是否带自定义标签图标
     */
    public static void toast(Context context, CharSequence text, int duration,boolean isCustomTag) {
    	Toast toast = new Toast(context);
    	toast.setDuration(duration);
        TextView v = new TextView(context);
        // The custom-tag style adds the tag icon on the left with 4dp padding and a drawable
        // background, and sits 40dp below centre. The plain style uses a translucent black
        // background exactly at centre.
        if(isCustomTag){
            Drawable drawable=getContext().getResources().getDrawable(R.drawable.icon_custom_tag_select);
            v.setCompoundDrawablePadding(DensityUtils.dip2px(4));
            v.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.toast_bg));
            toast.setGravity(Gravity.CENTER, 0, DensityUtils.dip2px(40));
        }else{
            v.setBackgroundColor(0x77000000);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        // Both styles use white multi-line text with 20px padding, centred in the view.
        v.setTextColor(Color.WHITE);
        v.setText(text);
        v.setSingleLine(false);
        v.setPadding(20, 20, 20, 20);
        v.setGravity(Gravity.CENTER);
        toast.setView(v);
        toast.show();
    }

    /**
     * 生成评论时间的相对显示文本
     */
    public static String getCommentTimeDiff(Date time, long timeNow) {
        String timeText = "";
        // A null time gives an empty string.
        if (time == null) {
            timeText = "";
        } else {
            // Difference of day-of-month numbers only. It is used to tell today from the previous
            // date when fewer than 24 hours have passed.
            int day = IntParser.toInteger(DateUtil.format(timeNow, "dd")) - IntParser.toInteger(DateUtil.format(time, "dd"));
            long timeBefore = timeNow - time.getTime();
            // Zero or negative elapsed time means the time is at or after now, and gets the fixed
            // text in the final else branch.
            if (timeBefore > 0) {
                long secends = timeBefore / 1000;
                long minutes = secends / 60;
                long hours = minutes / 60;
                long days = hours / 24;
                // Worked cases: 9 hours ago on the same date shows HH:mm, while 9 hours ago across
                // midnight gets the same prefix as case 1. 30 hours ago falls in case 1, 50 hours
                // in case 2, 80 hours in case 3, and 100 hours shows month and day.
                if (hours > 8) {
                    switch ((int) days) {
                        case 0:
                            if (day == 0) {
                                timeText = DateUtil.format(time, "HH:mm");
                            } else {
                                timeText = "\u6628\u5929,"+DateUtil.format(time, "HH:mm");
                            }
                            break;
                        case 1:
                            timeText = "\u6628\u5929,"+DateUtil.format(time, "HH:mm");
                            break;
                        case 2:
                            timeText = "2\u5929\u524d,"+DateUtil.format(time, "HH:mm");
                            break;
                        case 3:
                            timeText = "3\u5929\u524d,"+DateUtil.format(time, "HH:mm");
                            break;
                        default:
                            timeText = DateUtil.format(time, "M\u6708d\u65e5 HH:mm");
                            break;
                    }
                } else if (hours <= 8 && hours >= 1) {
                    // Reached for 1 to 8 whole hours; for example, 5h20m shows 5.
                    timeText = hours + "\u5c0f\u65f6\u524d";
                } else if (minutes < 60 && minutes >= 1) {
                    // Reached for under an hour but at least one minute; for example, 90 seconds
                    // shows 1.
                    timeText = minutes + "\u5206\u949f\u524d";
                } else {
                    // Reached for under a minute, showing whole seconds from 0 to 59.
                    timeText = secends + "\u79d2\u524d";
                }
            } else {
                timeText = "\u521a\u521a";
            }
        }
        return  timeText;
    }

    /**
     * A null list is replaced by a new empty one; otherwise the given list is changed in place.
     */
    public static  List removeIllegalValue(List list){


        if(list == null)
            list = new ArrayList();

        // removeAll drops every null and every element equal to an empty ArrayList. Under List
        // equality this includes any empty List.
        Collection nuCon = new Vector();
        nuCon.add(null);
        nuCon.add(new ArrayList());
        list.removeAll(nuCon);

        return  list;
    }

    public static final int NET_TYPE_NO = 0;
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_MOBILE = 2;

    /**
     * 获取网络状态，wifi,mobile,noNet
     * @return 0.NET_TYPE_NO 1.NET_TYPE_WIFI 2.NET_TYPE_MOBILE
     */
    public static int getNetworkType(Context context){
        // Starts as Wi-Fi and changes only in two cases. A missing or unavailable active network
        // gives NET_TYPE_NO, and any type other than Wi-Fi gives NET_TYPE_MOBILE, so Ethernet or
        // Bluetooth also count as mobile.
        int netType = NET_TYPE_WIFI;
        //获取系统的网络服务
        ConnectivityManager connManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取当前活动网络，没有网络时为null
        NetworkInfo info = connManager.getActiveNetworkInfo();
        if(null!=info&&info.isAvailable()){
            if (info.getType()!=ConnectivityManager.TYPE_WIFI){
                netType = NET_TYPE_MOBILE;
            }
        }else{
            netType = NET_TYPE_NO;
        }
        return netType;
    }
}
