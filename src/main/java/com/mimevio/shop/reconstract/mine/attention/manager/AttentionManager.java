/*
 * Wraps the follow-related web API: adding and removing followed items, reading follow counts, and
 * fetching paged lists of followed users, topics, brands, categories and subjects. Every method
 * builds a JSON body or a query map, sends it through YMTAPIRequestUtil with the class to parse
 * the response into, and reports back through the caller's YMTApiCallback. Add and delete share
 * one URL and differ only in the request method. The id-keyed and text-keyed variants differ only
 * in the body key. getInstance lazily creates one shared instance, and no request state is kept
 * between calls.
 */
package com.mimevio.shop.reconstract.mine.attention.manager;

import com.mimevio.shop.reconstract.base.YMTAPIRequestUtil;
import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionCategoryListEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionCountsEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionSubjectListEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionTopicListEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionUserListEntity;
import com.mimevio.shop.reconstract.mine.collect.model.OperationResultEntity;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注相关的业务
 */
public class AttentionManager {

	/**
	 * Holds the lazily created shared instance. It is public and not final, so any code can read
	 * or replace it.
	 */
	public static AttentionManager mAttentionManager;

	/********************* 关注目标类型-START *********************/
	public static final int TAEGET_TYPE_TOPIC_YMT_NOTE = 108; // 洋码头手记话题
	/**
	 * These codes run from 100 to 110 with one code each. The add and delete methods send their
	 * int type argument unchanged as the JSON type field.
	 */
	public static final int TARGET_TYPE_TAG = 109; // 标签
	public static final int TARGET_TYPE_BRAND_AND_TAG = 110; // 品牌带标签
	public static final int TARGET_TYPE_TOPIC_USER = 107; // 用户话题
	public static final int TARGET_TYPE_TOPIC_YMT = 106; // 洋码头话题
	public static final int TARGET_TYPE_SUBJECT_YMT = 105; // 洋码头专题
	public static final int TARGET_TYPE_BRAND = 102; // 品牌
	public static final int TARGET_TYPE_BUYER = 100; // 买手
	public static final int TARGET_TYPE_SELLER = 101; // 商家
	public static final int TARGET_TYPE_CATEGORY = 103; // 品类（分类目）
	public static final int TARGET_TYPE_SUBJECT = 104; // 专题
	/********************** 关注目标类型-END **********************/

	/********************* 参数常量-START *********************/
	public static final String ATTENTION_EXTRA_TYPE = "type"; // 关注的类型
	public static final String ATTENTION_EXTRA_ID = "id"; // 被关注对象的id
	public static final String ATTENTION_EXTRA_STATE = "state"; // 关注的状态
	/********************** 参数常量-END **********************/

	/**
	 * 获取关注管理类的唯一实例
	 *
	 * @return
	 */
	public static AttentionManager getInstance() {

		// The instance has no fields of its own, so every method behaves the same whichever
		// instance runs it.
		if (null == mAttentionManager) {
			mAttentionManager = new AttentionManager();
		}

		return mAttentionManager;
	}

	/**
	 * 添加用户/专题/话题/品类为关注
	 *
	 * @param id
	 * @param type
	 * @param callback
	 */
	public void postAddToAttentionList(String id,int type,final YMTApiCallback callback){

		JSONObject jsonObject = new JSONObject();
		try {
			// If id is null, Android's JSONObject.put removes the key instead of storing null, so
			// the body then carries only type. Any JSONException is printed and the request still
			// goes out with whatever fields were set.
			jsonObject.put(ATTENTION_EXTRA_ID, id);
			jsonObject.put(ATTENTION_EXTRA_TYPE, type);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The response is parsed into OperationResultEntity and handed on. Each override calls
		// super before forwarding, so the base YMTNewApiCallback handling runs first. callback
		// must not be null, or the forward throws NullPointerException.
		YMTAPIRequestUtil.post(UrlConstants.URL_POST_ATTENTION_ADD_TO_ATTENTION_LIST, "1.0.0", null, jsonObject,OperationResultEntity.class,new YMTNewApiCallback() {

			@Override
			public void onSuccess(Object showapi_res_body) {
				super.onSuccess(showapi_res_body);
				callback.onSuccess(showapi_res_body);
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
				callback.onFailed(status);
			}
		});
	}

	/**
	 * 添加品牌/标签为关注
	 *
	 * @param text
	 * @param type
	 * @param callback
	 */
	public void postAddToAttentionListForBrandTag(String text,int type,final YMTApiCallback callback){

		JSONObject jsonObject = new JSONObject();
		try {
			// Brands and tags are identified by their text instead of an id, but go to the same
			// add URL.
			jsonObject.put("text", text);
			jsonObject.put(ATTENTION_EXTRA_TYPE, type);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		YMTAPIRequestUtil.post(UrlConstants.URL_POST_ATTENTION_ADD_TO_ATTENTION_LIST, "1.0.0", null, jsonObject,OperationResultEntity.class,new YMTNewApiCallback() {

			@Override
			public void onSuccess(Object showapi_res_body) {
				super.onSuccess(showapi_res_body);
				callback.onSuccess(showapi_res_body);
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
				callback.onFailed(status);
			}
		});
	}

	/**
	 * 删除用户/专题/话题/品类
	 *
	 * @param id
	 * @param type
	 * @param callback
	 */
	public void deleteAttentionItem(String id,int type,final YMTApiCallback callback){

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(ATTENTION_EXTRA_ID, id);
			jsonObject.put(ATTENTION_EXTRA_TYPE, type);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The delete uses the add URL with a delete request. callback is passed straight through,
		// so unlike the add methods no YMTNewApiCallback wrapper sits in between.
		YMTAPIRequestUtil.deleteWithParams(UrlConstants.URL_POST_ATTENTION_ADD_TO_ATTENTION_LIST, jsonObject, OperationResultEntity.class, callback);
	}

	/**
	 * 删除品牌和标签关注
	 *
	 * @param text
	 * @param type
	 * @param callback
	 */
	public void deleteAttentionItemForBrandCategory(String text,int type,final YMTApiCallback callback){

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("text", text);
			jsonObject.put(ATTENTION_EXTRA_TYPE, type);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Sends the same text-keyed body as postAddToAttentionListForBrandTag, to the same URL, as
		// a delete request.
		YMTAPIRequestUtil.deleteWithParams(UrlConstants.URL_POST_ATTENTION_ADD_TO_ATTENTION_LIST, jsonObject, OperationResultEntity.class, callback);
	}

	/**
	 * 获取关注数
	 * @param callback {@link com.tortanix.framework.http.volley.YMTApiCallback}
	 *
	 */
	public void getAtteionCounts(final YMTApiCallback callback) {

		// Sends no query parameters, and the response is parsed into AttentionCountsEntity.
		YMTAPIRequestUtil.get(UrlConstants.URL_GET_ATTENTION_COUNTS, "1.0.0", null, AttentionCountsEntity.class, new YMTNewApiCallback() {
			@Override
			public void onSuccess(Object showapi_res_body) {
				super.onSuccess(showapi_res_body);
				callback.onSuccess(showapi_res_body);
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
				callback.onFailed(status);
			}
		});
	}

	/**
	 * 获取关注的个人用户
	 *
	 * @param pagesize  每页分页数
	 * @param lastaddtime  上次关注时间，大于0时才传
	 * @param callback
	 */
	public void getAttentionUsers(int pagesize,long lastaddtime,final YMTApiCallback callback) {

		// All values go out as strings. For example, pagesize 20 with lastaddtime 0 sends only
		// pagesize=20, while lastaddtime 1500 adds lastaddtime=1500.
		Map<String,String> params = new HashMap<String,String>();
		params.put("pagesize",String.valueOf(pagesize));

		// Only a positive cursor is sent, so 0 or a negative value requests the list without
		// lastaddtime.
		if(lastaddtime>0)
			params.put("lastaddtime",String.valueOf(lastaddtime));

		YMTAPIRequestUtil.get(UrlConstants.URL_get_ATTENTION_USER_LIST, "1.0.0",params, AttentionUserListEntity.class, new YMTNewApiCallback() {

			@Override
			public void onSuccess(Object showapi_res_body) {
				super.onSuccess(showapi_res_body);
				callback.onSuccess(showapi_res_body);
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
				callback.onFailed(status);
			}
		});
	}

	/**
	 * 话题
	 * @param pagesize  每页分页数
	 * @param lastaddtime  上次关注时间，大于0时才传
	 * @param callback
	 */
	public void getAttentionTopics(int pagesize,long lastaddtime,final YMTApiCallback callback) {
		Map<String,String> params = new HashMap<String,String>();
		params.put("pagesize",String.valueOf(pagesize));

		if(lastaddtime>0)
			params.put("lastaddtime",String.valueOf(lastaddtime));

		// Uses the same paging parameters as getAttentionUsers, and the response is parsed into
		// AttentionTopicListEntity.
		YMTAPIRequestUtil.get(UrlConstants.URL_get_ATTENTION_TOPIC_LIST, "1.0.0",params, AttentionTopicListEntity.class, new YMTNewApiCallback() {

			@Override
			public void onSuccess(Object showapi_res_body) {
				super.onSuccess(showapi_res_body);
				callback.onSuccess(showapi_res_body);
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
				callback.onFailed(status);
			}
		});
	}

	/**
	 * 品牌
	 * @param pagesize  每页分页数
	 * @param lastaddtime  上次关注时间，大于0时才传
	 * @param callback
	 */
	public void getAttentionBrands(int pagesize,long lastaddtime,final YMTApiCallback callback) {
		Map<String,String> params = new HashMap<String,String>();
		params.put("pagesize",String.valueOf(pagesize));

		if(lastaddtime>0)
			params.put("lastaddtime",String.valueOf(lastaddtime));

		// Brands are parsed into AttentionCategoryListEntity, the same class as categories. This
		// matches the adapter, which binds brand and category rows to the same entity class.
		YMTAPIRequestUtil.get(UrlConstants.URL_get_ATTENTION_BRAND_LIST, "1.0.0",params, AttentionCategoryListEntity.class, new YMTNewApiCallback() {

			@Override
			public void onSuccess(Object showapi_res_body) {
				super.onSuccess(showapi_res_body);
				callback.onSuccess(showapi_res_body);
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
				callback.onFailed(status);
			}
		});
	}

	/**
	 * 品类
	 * @param pagesize  每页分页数
	 * @param lastaddtime  上次关注时间，大于0时才传
	 * @param callback
	 */
	public void getAttentionCategories(int pagesize,long lastaddtime,final YMTApiCallback callback) {
		Map<String,String> params = new HashMap<String,String>();
		params.put("pagesize",String.valueOf(pagesize));

		if(lastaddtime>0)
			params.put("lastaddtime",String.valueOf(lastaddtime));

		// Uses the same paging parameters as getAttentionUsers, with the category list URL.
		YMTAPIRequestUtil.get(UrlConstants.URL_get_ATTENTION_CATEGORIES_LIST, "1.0.0",params, AttentionCategoryListEntity.class, new YMTNewApiCallback() {

			@Override
			public void onSuccess(Object showapi_res_body) {
				super.onSuccess(showapi_res_body);
				callback.onSuccess(showapi_res_body);
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
				callback.onFailed(status);
			}
		});
	}

	/**
	 * 专题
	 * @param pagesize  每页分页数
	 * @param lastaddtime  上次关注时间，大于0时才传
	 * @param callback
	 */
	public void getAttentionSubjects(int pagesize,long lastaddtime,final YMTApiCallback callback) {
		Map<String,String> params = new HashMap<String,String>();
		params.put("pagesize",String.valueOf(pagesize));

		if(lastaddtime>0)
			params.put("lastaddtime",String.valueOf(lastaddtime));

		// Uses the same paging parameters as getAttentionUsers, and the response is parsed into
		// AttentionSubjectListEntity, the type the adapter's subject rows cast to.
		YMTAPIRequestUtil.get(UrlConstants.URL_get_ATTENTION_SUBJECT_LIST, "1.0.0",params, AttentionSubjectListEntity.class, new YMTNewApiCallback() {

			@Override
			public void onSuccess(Object showapi_res_body) {
				super.onSuccess(showapi_res_body);
				callback.onSuccess(showapi_res_body);
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
				callback.onFailed(status);
			}
		});
	}

}
