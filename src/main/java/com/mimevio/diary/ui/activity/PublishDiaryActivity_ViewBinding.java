/*
 * Connects PublishDiaryActivity's view fields and handler methods to an inflated layout. The
 * constructor finds each required view under source and stores it in the activity, cast to the
 * field's type where one is named. It also attaches listeners that forward clicks to activity
 * methods. Every view given a listener is also kept in a private field here, so unbind can later
 * detach those listeners and clear both the activity's fields and its own. The constructor runs
 * once on the UI thread before the activity uses its views, and unbind may succeed only once.
 */
package com.mimevio.diary.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.diary.R;
import com.mimevio.diary.recylerbase.drag.DragLayout;
import com.mimevio.diary.video.views.PrePublishVideoView;
import com.mimevio.diary.view.CommonDiaryActionBar;
import com.mimevio.diary.view.DeleteView;
import com.mimevio.diary.view.NoScrollListView;
import com.mimevio.diary.view.ScrollEditText;
import com.mimevio.diary.view.TagFlowLayout;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

/**
 * T lets a subclass of the activity use the same binding; target is the only link back to the
 * activity and is cleared last in unbind.
 */
public class PublishDiaryActivity_ViewBinding<T extends PublishDiaryActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field holds a view that received a listener and is kept only so unbind can
   * remove that listener; views bound without a listener are not stored in this class.
   */
  private View directionView;

  private View clickView;

  private View ivRightView;

  private View rlTagView;

  private View cancelRelevanceView;

  private View relevanceListView;

  private View loadMoreView;

  private View deleteView;

  private View ivLocationView;

  private View locationLabelView;

  private View saveLayoutView;

  private View confirmView;

  private View cancelView;

  private View addVideoTextView;

  /**
   * A missing id makes findRequiredView throw IllegalStateException, with the description string
   * naming the field or method, and a view of the wrong class makes castView throw. A layout
   * change that drops or retypes one of these views therefore fails at bind time, not later as a
   * null field.
   */
  @UiThread
  public PublishDiaryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that only need a field use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", CommonDiaryActionBar.class);
    target.preVideoView = Utils.findRequiredViewAsType(source, R.id.pre_video_view, "field 'preVideoView'", PrePublishVideoView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'dragView'", DragLayout.class);
    // The one local variable view is reused for every view that needs both a field and a listener:
    // it is found untyped, cast for the field, saved in this binding's own field, and only then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.direction, "field 'direction' and method 'addDirection'");
    target.direction = Utils.castView(view, R.id.direction, "field 'direction'", ScrollEditText.class);
    directionView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs
    // addDirection once; its debounce state is shared by all such listeners, so a tap on another
    // bound view at the same moment is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDirection();
      }
    });
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.addCustomTag = Utils.findRequiredViewAsType(source, R.id.add_custom_tag, "field 'addCustomTag'", TextView.class);
    target.customFlowTag = Utils.findRequiredViewAsType(source, R.id.custom_flow_tag, "field 'customFlowTag'", TagFlowLayout.class);
    // clickView is stored as a plain View with no cast, because the activity field asks for no
    // narrower type.
    view = Utils.findRequiredView(source, R.id.click_view, "field 'clickView' and method 'toAddTag'");
    target.clickView = view;
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddTag();
      }
    });
    target.tvAddHint = Utils.findRequiredViewAsType(source, R.id.tv_add_hint, "field 'tvAddHint'", TextView.class);
    // ivRight and rlTag below also call toAddTag, so three separate touch targets reach the same
    // handler, each through its own listener instance.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'toAddTag'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tag, "field 'rlTag' and method 'toAddTag'");
    target.rlTag = Utils.castView(view, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
    rlTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddTag();
      }
    });
    target.ivRelevance = Utils.findRequiredViewAsType(source, R.id.iv_relevance, "field 'ivRelevance'", ImageView.class);
    target.productDesc = Utils.findRequiredViewAsType(source, R.id.product_desc, "field 'productDesc'", TextView.class);
    target.tvNoRelevance = Utils.findRequiredViewAsType(source, R.id.tv_no_relevance, "field 'tvNoRelevance'", TextView.class);
    target.productPicture = Utils.findRequiredViewAsType(source, R.id.product_picture, "field 'productPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel_relevance_product, "field 'cancelRelevanceProduct' and method 'cancelRelevanceProduct'");
    target.cancelRelevanceProduct = Utils.castView(view, R.id.cancel_relevance_product, "field 'cancelRelevanceProduct'", DeleteView.class);
    cancelRelevanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRelevanceProduct();
      }
    });
    target.layoutRelevanceProduct = Utils.findRequiredViewAsType(source, R.id.layout_relevance_product, "field 'layoutRelevanceProduct'", RelativeLayout.class);
    target.relevanceProduct = Utils.findRequiredViewAsType(source, R.id.relevance_product, "field 'relevanceProduct'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.relevance_list, "field 'relevanceList' and method 'relevanceItemClick'");
    target.relevanceList = Utils.castView(view, R.id.relevance_list, "field 'relevanceList'", NoScrollListView.class);
    // The relevance list gets an item-click listener instead of a debounced click listener. The
    // AdapterView cast is backed by the castView check on the line above, and parent, view,
    // position and id pass unchanged to relevanceItemClick.
    relevanceListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.relevanceItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.load_more, "field 'loadMore' and method 'loadMore'");
    target.loadMore = Utils.castView(view, R.id.load_more, "field 'loadMore'", TextView.class);
    loadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadMore();
      }
    });
    target.relevanceLayout = Utils.findRequiredViewAsType(source, R.id.relevance_layout, "field 'relevanceLayout'", LinearLayout.class);
    target.orderListLoading = Utils.findRequiredViewAsType(source, R.id.order_list_loading, "field 'orderListLoading'", YMTLoadingLayout.class);
    // deleteDiary is reached only through this debounced listener, so a quick double tap on delete
    // calls it once.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteDiary'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteDiary();
      }
    });
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteLayout'", LinearLayout.class);
    // ivLocation and locationLabel both call switchLocation, so the icon and its label behave as
    // one control.
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'switchLocation'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_label, "field 'locationLabel' and method 'switchLocation'");
    target.locationLabel = Utils.castView(view, R.id.location_label, "field 'locationLabel'", TextView.class);
    locationLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchLocation();
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_layout, "field 'saveLayout' and method 'saveClick'");
    target.saveLayout = Utils.castView(view, R.id.save_layout, "field 'saveLayout'", LinearLayout.class);
    saveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    // confirm, cancel and tv_video_describe get listeners but no activity field, since their
    // descriptions name only a method; unbind therefore clears only this binding's references to
    // them.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'publish'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_describe, "method 'addVideoText'");
    addVideoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVideoText();
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, or the fields and
   * listeners below stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind target is null, so a second call throws here before anything else is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the activity's fields releases its references to the views, so they can be
    // collected even if the activity outlives its layout.
    target.actionBar = null;
    target.preVideoView = null;
    target.dragView = null;
    target.direction = null;
    target.ivTag = null;
    target.addCustomTag = null;
    target.customFlowTag = null;
    target.clickView = null;
    target.tvAddHint = null;
    target.ivRight = null;
    target.rlTag = null;
    target.ivRelevance = null;
    target.productDesc = null;
    target.tvNoRelevance = null;
    target.productPicture = null;
    target.cancelRelevanceProduct = null;
    target.layoutRelevanceProduct = null;
    target.relevanceProduct = null;
    target.relevanceList = null;
    target.loadMore = null;
    target.relevanceLayout = null;
    target.orderListLoading = null;
    target.delete = null;
    target.deleteLayout = null;
    target.ivLocation = null;
    target.locationLabel = null;
    target.tvSave = null;
    target.saveLayout = null;
    target.bottomLayout = null;

    // Each listener is removed before its reference is dropped, because every anonymous listener
    // captures target; a view still holding one would keep the activity reachable.
    directionView.setOnClickListener(null);
    directionView = null;
    clickView.setOnClickListener(null);
    clickView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    rlTagView.setOnClickListener(null);
    rlTagView = null;
    cancelRelevanceView.setOnClickListener(null);
    cancelRelevanceView = null;
    ((AdapterView<?>) relevanceListView).setOnItemClickListener(null);
    relevanceListView = null;
    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    locationLabelView.setOnClickListener(null);
    locationLabelView = null;
    saveLayoutView.setOnClickListener(null);
    saveLayoutView = null;
    // The three method-only views are detached the same way, even though no activity field refers
    // to them.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    addVideoTextView.setOnClickListener(null);
    addVideoTextView = null;

    // Clearing target last is what makes the check at the top of unbind fail on a repeat call.
    this.target = null;
  }
}
