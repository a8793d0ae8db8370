/*
 * Holds app-wide constant values: a log tag and log switches, a storage root, preference and cache
 * keys, action strings and server API paths. Most members are final, but several keys are plain
 * static fields.
 */
package com.mimevio.shop;

import android.os.Environment;

/**
 * 常量定义类
 * 
 */
public class Constants {

	// 日志标签
	public final static String TAG = "mimevio";

	// 开关，是否显示调试信息日志
	public final static boolean LOGD = true;

	// 开关，是否显示警告信息日志
	public final static boolean LOGW = true;

	// 包名
	public final static String PACKAGE_NAME = Constants.class.getPackage()
			.getName();

	// 数据存储根目录
	public final static String PATH_ROOT = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/ymt";

	public final static String FILE_PREFERENCE_ACCOUNT = "account";

	// 删除缓存的标记
	public final static String DEL_TAG = "del_tag";

	public static final String SAVE_TAG = "save_tag";

	/**
	 * This field and the next three are not final, so unlike the keys around them they can be
	 * reassigned at run time and are not inlined as compile-time constants.
	 */
	public static String COUNTRY_TIME = "country_time";

	public static String BRAND_TIME = "brand_time";

	public static String CATEGORY_TIME = "category_time";

	public static String DIARY_BRAND_TIME = "diary_brand_time";

	public static final String CART_PRICE = "extra://cart_price";

	// 购物车＋－相关
	public static final String CURRENT_ITEM_NUMS = "current_item_nums";

	/**
	 * The four cart actions differ only in their last segment, so each value must stay distinct
	 * for the actions to be told apart.
	 */
	public static final String ACTION_CHANGE_CART_STATE_CHECKED = "action://cart_state_change_checked";

	public static final String ACTION_CHANGE_CART_STATE_UNCHECKED = "action://cart_state_change_unchecked";

	public static final String ACTION_CHANGE_CART_PRICE = "action://cart_state_change_price";

	public static final String ACTION_CHANGE_CART_NUM = "action://cart_state_change_num";

	public static final String ACTION_COMMENT_SEND_SUCCESS = "mimevio.action.COMMENT_SEND_SUCCESS";
	
	//支付方式
	public static final int appPayFlag = 4 ;

	// 草稿箱中的保存的临时数据
	public static final String BRANCH_CACHE = "branch_cache";

	public static final String CATEGORY_CACHE = "category_cache";

	public static String IS_EDIT = "is_edit";
	
	public static String SEARCH_RESULT = "search_result";
	
	
	/**
	 * The API constants hold only a path starting with a slash, with no scheme or host, so a base
	 * address has to be joined in front of them.
	 */
	public static final String URL_GET_CATEGORY_LIST_INFO = "/api/Social/GetCategoryInfoList";

	
	public static final String URL_GET_BRAND_LIST_INFO = "/api/System/GetBrandInfoList";
	public static final String URL_GET_COUNTRY_LIST_INFO = "/api/System/GetCountryList";

	
	public static final String URL_UPLOAD_PRODUCT_PIC ="/api/Product/UploadProductPic";
	/**
	 * 上传用户日记图片
	 */
	public static final String URL_DIARY_UPLOAD_IMAGE = "/api/Social/UploadImage";
	/**
	 * 创建日记接口地址
	 */
	public static final String URL_CREATE_DIARY = "/api/Feed/AddNote";

	/**
	 * 编辑日记接口地址
	 */
	public static final String URL_UPDATE_DIARY = "/api/Feed/UpdateNote";

	public static final String URL_APP_UPDATE = "/api/system/CheckVersion";
	

	public static final String URL_SEND_OR_CANCEL_THUMB = "/api/Product/AddSellerNewsTop";
	
	public static final String TAG_RESULT = "tag_result";
	/*发日记品牌数据获取接口*/
	public static final String URL_GET_DIARY_BRANCH_LIST_INFO = "/api/tag/GetHaveNoteBrandList";

	public static final String EXTRA_DATA = "extra_data";

}
