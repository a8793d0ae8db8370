/*
 * Drives a collect toggle for a live or a product. It paints an icon and an optional label from
 * the collected flag. On click it either sends the user to login or asks CollectFacade to add or
 * remove the collect. A ready flag blocks further toggles until that request's callback returns.
 * The callback then sets collected, repaints, broadcasts the new state and informs an optional
 * stateListener.
 */
package com.mimevio.shop.reconstract.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.CollectionEntity;
import com.mimevio.shop.reconstract.live.model.FavoriteEntity;
import com.mimevio.shop.reconstract.mine.collect.model.CollectOperationResultEntity;
import com.mimevio.shop.reconstract.mine.collect.model.DeleteResult;
import com.mimevio.shop.reconstract.settings.views.SimpleAlertDialog;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.stat.TrackCallbacks;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.UmengEventUtil;

public class CollectViewController {
  SimpleAlertDialog dialog;
  public CollectType type;

  public View view;
  public ImageView imageView;
  public TextView textView;

  /**
   * Read by refreshView to pick icon, text and color; changed by setCollected and by the request
   * callbacks.
   */
  public boolean collected;
  public String targetId;
  public String secondaryId;
  /**
   * These six fields hold resource ids, not raw values: drawables for setImageResource, colors
   * resolved with getColor, and strings for setText.
   */
  public int likeIconRes = R.drawable.icon_like_gray_34x34;
  public int collectedIconRes = R.drawable.icon_zhongcao_red_34x34;
  public int normalColor = R.color.color_c12;
  public int collectedColor = R.color.color_c9;
  public int collectText = R.string.common_collect;
  public int collectedText = R.string.common_collected;
  /**
   * True while no request is in flight; toggleCollect clears it and each callback's onSuccess and
   * onFailed sets it again.
   */
  private boolean ready = true;
  private BaseCallback stateListener = null;
  private TrackCallbacks liveListener;
  private boolean needsConfirm = false;
  private String collectToast;
  private String cancelToast;

  /**
   * init runs inside the constructor, so view and imageView must be non-null at this point;
   * textView may be null.
   */
  public CollectViewController(CollectType type, View view, ImageView imageView,
      TextView textView, String targetId, String secondaryId, boolean collected,TrackCallbacks liveListener) {
    this.type = type;
    this.view = view;
    this.imageView = imageView;
    this.textView = textView;
    this.collected = collected;
    this.targetId = targetId;
    this.secondaryId = secondaryId;
    init();
    this.liveListener = liveListener;
  }

  public void init() {
    refreshView();
    view.setOnClickListener(new CollectClickListener());
  }

  public void setColors(int nc, int cc) {
    normalColor = nc;
    collectedColor = cc;
    refreshView();
  }

  public void setStateListener(BaseCallback cb) {
    stateListener = cb;
  }

  /**
   * The current collected flag picks the request: true removes the collect, false adds it.
   */
  public void toggleCollect() {
    // A click while a request is still pending returns here without sending anything.
    if (ready)
      ready = false;
    else
      return;
    if (collected) {
      // The event name set through setToasts is reported only when it is non-empty.
      if (!TextUtils.isEmpty(cancelToast))
        UmengEventUtil.onEvent(imageView.getContext(), cancelToast);
      switch (type) {
        case Live:
          // For a live, liveListener hears false on cancel and true on collect before the request
          // is sent.
          if (liveListener != null)
            liveListener.loveLiveClicked(false);
          CollectFacade.getInstance().cancelLiveCollect(targetId, new CollectOrCancelCallback());
          break;
        case Product:
          UmengEventUtil.onEvent(imageView.getContext(), "b_btn_nocollect_f_p_d_click");
          CollectFacade.getInstance().cancelProductCollect(targetId, new UnCollectCallBack());
          break;
      }
    } else {
      if (!TextUtils.isEmpty(collectToast))
        UmengEventUtil.onEvent(imageView.getContext(), collectToast);
      switch (type) {
        case Live:
          if (liveListener != null)
            liveListener.loveLiveClicked(true);
          CollectFacade.getInstance().collectLive(targetId, new CollectOrCancelCallback());
          break;
        case Product:
          UmengEventUtil.onEvent(imageView.getContext(), "b_btn_collect_f_p_d_click");
          CollectFacade.getInstance().collectProduct(targetId, secondaryId, new CollectCallBack());
          break;
      }
    }
  }

  public void refreshView() {
    int iconRes = collected ? collectedIconRes : likeIconRes;
    imageView.setImageResource(iconRes);
    if (textView != null) {
      int textRes = collected ? collectedText : collectText;
      int color = collected ? collectedColor : normalColor;
      textView.setTextColor(textView.getContext().getResources().getColor(color));
      textView.setText(textRes);
    }
  }

  /**
   * Same as refreshView for the label, but the icon is set through AndroidUtils.setLikeState with
   * true; CollectCallBack uses this only when the collect succeeded.
   */
  public void animateCollect() {
    AndroidUtils.setLikeState(imageView, true);
    if (textView != null) {
      int textRes = collected ? collectedText : collectText;
      int color = collected ? collectedColor : normalColor;
      textView.setTextColor(textView.getContext().getResources().getColor(color));
      textView.setText(textRes);
    }
  }

  public void setCollected(boolean collected) {
    this.collected = collected;
    refreshView();
  }

  /**
   * Confirming runs toggleCollect and then dismisses the dialog; cancelling only dismisses it.
   */
  private void showCancelConfirm() {
    if (imageView != null) {
      SimpleAlertDialog.YmtListener listener = new SimpleAlertDialog.YmtListener() {
        @Override
        public void onConfirm() {
          if (dialog != null) {
            toggleCollect();
            dialog.dismiss();
          }
        }

        @Override
        public void onCancel() {
          if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        }
      };
      dialog =
          new SimpleAlertDialog(imageView.getContext(), "真的不收藏么？", false, false, listener);
      dialog.getLeftButton().setText("取消");
      dialog.getRightButton().setText("确定");
      dialog.show();
    }
  }

  public void setToasts(String collectToast, String cancelToast) {
    this.collectToast = collectToast;
    this.cancelToast = cancelToast;
  }

  public enum CollectType {
    Live, // 直播
    Product, // 商品
    None, // 什么也不是
  }

  class CollectClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // A logged-out user is sent to login, and both collected and ready are left unchanged.
      if (AccountController.getInstance().isLoggedIn()) {
        if (needsConfirm) {
          showCancelConfirm();
        } else {
          toggleCollect();
        }
      } else {
        AccountController.getInstance().gotoLogin(imageView.getContext(), false);
      }
    }

  }

  /**
   * Used for live collects. The reply body is not read, so success just inverts collected.
   * Example: collected false and collectLive succeeds, so collected becomes true and a
   * FavoriteEntity with isFavorite true is broadcast.
   */
  class CollectOrCancelCallback extends BaseCallback {

    @Override
    public void onSuccess(Object obj) {
      ready = true;
      collected = !collected;
      switch (type) {
        case Live:
          Intent liveIntent = new Intent("ActionCollect_Live_State_Changed");
          FavoriteEntity entity = new FavoriteEntity();
          entity.isFavorite = collected;
          entity.id = targetId;
          liveIntent.putExtra("bc_intent_data", entity);
          LocalBroadcasts.send(liveIntent);
          break;
        case Product:
          Intent productIntent = new Intent("ActionCollect_Product_State_Changed");
          CollectionEntity collEntity = new CollectionEntity();
          collEntity.isCollect = collected;
          collEntity.productId = targetId;
          productIntent.putExtra("bc_intent_data", collEntity);
          LocalBroadcasts.send(productIntent);
          break;
      }
      // The view is repainted after the broadcast, and stateListener then receives the new Boolean
      // state.
      refreshView();
      if (stateListener != null)
        stateListener.onSuccess(collected);
    }

    @Override
    public void onFailed(HttpError err) {
      // Unlike the product callbacks, failure here also calls stateListener.onFailed, passing null
      // rather than the error.
      ready = true;
      AndroidUtils.showToastText(imageView.getContext(), err.msg);
      if (stateListener != null)
        stateListener.onFailed(null);
    }

  }

  public class CollectCallBack extends BaseCallback {

    @Override
    public void onSuccess(Object obj) {
      super.onSuccess(obj);
      ready = true;
      CollectOperationResultEntity resultEntity = (CollectOperationResultEntity) obj;
      // The state comes from the reply's success field, not from inverting. A false success keeps
      // the item shown as not collected, and that state is still broadcast.
      collected = resultEntity.success;
      if (collected)
        animateCollect();
      else
        refreshView();
      Intent liveIntent = new Intent("ActionCollect_Product_State_Changed");
      CollectionEntity collEntity = new CollectionEntity();
      collEntity.isCollect = collected;
      collEntity.productId = targetId;
      liveIntent.putExtra("bc_intent_data", collEntity);
      LocalBroadcasts.send(liveIntent);
      if (stateListener != null)
        stateListener.onSuccess(collected);
    }

    @Override
    public void onFailed(HttpError error) {
      super.onFailed(error);
      ready = true;
      AndroidUtils.showAppToast(error.msg);
    }

  }

  public class UnCollectCallBack extends BaseCallback {

    @Override
    public void onSuccess(Object result) {
      ready = true;
      DeleteResult resultEntity = (DeleteResult) result;
      boolean success = resultEntity.success;
      // A successful removal means not collected: success true gives collected false, and success
      // false keeps collected true.
      collected = !success;
      refreshView();
      Intent liveIntent = new Intent("ActionCollect_Product_State_Changed");
      CollectionEntity collEntity = new CollectionEntity();
      collEntity.isCollect = collected;
      collEntity.productId = targetId;
      liveIntent.putExtra("bc_intent_data", collEntity);
      LocalBroadcasts.send(liveIntent);
      if (stateListener != null)
        stateListener.onSuccess(collected);
    }

    @Override
    public void onFailed(HttpError error) {
      super.onFailed(error);
      ready = true;
      AndroidUtils.showAppToast(error.msg);
    }
  }
}
