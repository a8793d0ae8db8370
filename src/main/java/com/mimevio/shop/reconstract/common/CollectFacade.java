/*
 * Groups follow, collect and favorite actions for sellers, products, lives and notes behind one
 * shared instance. Most calls pass the id and BaseCallback straight to a manager held in a field.
 * Note favorites are different: they post a JSON body directly and unwrap the reply before calling
 * back. The instance is built on the first getInstance call and reused afterwards.
 */
package com.mimevio.shop.reconstract.common;

import com.mimevio.shop.reconstract.diary.model.DiaryCollectModel;
import com.mimevio.shop.reconstract.live.manager.LiveRequestManager;
import com.mimevio.shop.reconstract.live.manager.ProductApiManager;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.common.seller.manager.SellerFollowManager;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CollectFacade {
  SellerFollowManager sellerManager = new SellerFollowManager();
  LiveRequestManager liveManager = new LiveRequestManager();
  CollectManager collectManager = CollectManager.getInstance();
  ProductApiManager productManager = ProductApiManager.getInstance();

  /**
   * Set lazily by getInstance; the private constructor stops other classes from creating more
   * instances.
   */
  public static CollectFacade instance = null;

  private CollectFacade() {}

  public static CollectFacade getInstance() {
    if (instance == null) instance = new CollectFacade();
    return instance;
  }

  public void followSeller(String sellerId, BaseCallback callback) {
    sellerManager.followSeller(sellerId, callback);

  }

  public void unfollowSeller(String sellerId, BaseCallback callback) {
    sellerManager.unfollowSeller(sellerId, callback);
  }

  public void collectProduct(String productId, String productOrSkuId, BaseCallback callback) {
    collectManager.collectProduct(productId, productOrSkuId, callback);
  }

  /**
   * The manager deletes by list, so the single id is wrapped in a one-element list.
   */
  public void cancelProductCollect(String productId, BaseCallback callback) {
    List<String> productIdList = new ArrayList<>();
    productIdList.add(productId);
    collectManager.deleteProductCollects(productIdList, callback);
  }

  /**
   * Adding a live collect calls liveManager.fetchUserActivity, and cancelling one calls
   * fetchActivityEnrollment; both pass the live id and callback through unchanged.
   */
  public void collectLive(String liveId, BaseCallback callback) {
    liveManager.fetchUserActivity(liveId, callback);
  }

  public void cancelLiveCollect(String liveId, BaseCallback callback) {
    liveManager.fetchActivityEnrollment(liveId, callback);
  }

  /**
   * Adding and cancelling a note favorite differ only in the endpoint, and both go through
   * postCollectAction.
   */
  public void addFavoriteNote(final String dailyId, final String version, final BaseCallback callback){
    postCollectAction(ApiEndpoints.addFavoriteNoteUrl, dailyId, version, callback);
  }

  public void cancelFavoriteNote(final String dailyId, final String version, final BaseCallback callback){
    postCollectAction(ApiEndpoints.cancelFavoriteNoteUrl, dailyId, version, callback);
  }


  /**
   * 查询商品是否收藏
   * @param productId 商品id
   */
  public void queryProductCollection(String productId,BaseCallback callback){
    String[] productIds = {productId};
    productManager.queryProductCollection(productId,callback);
  }

  /**
   * 取消商品收藏
   */
  public void removeProductCollection(String productId,BaseCallback callback){
    productManager.removeProductCollection(productId,callback);
  }

  /**
   * Posts the logged-in user's id, the note id, its version and IncludeCount true to url, and
   * parses the reply as DiaryCollectModel.
   */
  private void postCollectAction(String url, String dailyId, String version, BaseCallback callback){
    JSONObject params = new JSONObject();
    try {
      params.put("UserId", AccountController.getInstance().getUserId());
      params.put("DailyId", dailyId);
      params.put("NoteVersion", version);
      params.put("IncludeCount", true);
    }catch (Exception e){}


    final BaseCallback fCallback = callback;
    LegacyRequests.postJson(url, null, params, DiaryCollectModel.class, new BaseCallback() {
      @Override
      public void onSuccess(Object object) {
        DiaryCollectModel data = (DiaryCollectModel)object;
        // A reply counts as success only when the model and its Result are both non-null, and the
        // caller then receives Result, not the whole model. Otherwise a 500 HttpError is routed
        // through onFailed, so an empty reply and a request error reach the caller the same way.
        if(data != null && data.Result != null){
          fCallback.onSuccess(data.Result);
        }else{
          onFailed(new HttpError(500, "喜欢失败"));
        }
      }
      @Override
      public void onFailed(HttpError error){
        fCallback.onFailed(error);
      }
    });
  }
}
