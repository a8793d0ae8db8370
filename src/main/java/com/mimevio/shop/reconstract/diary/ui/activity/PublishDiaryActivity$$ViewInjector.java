/*
 * Binds the views of PublishDiaryActivity's layout to the activity's fields and connects their
 * click and item-click listeners to its handler methods, through ButterKnife's Injector interface.
 * inject looks up each id inside source with the Finder, casts the view to the field's type and
 * stores it on the target. It then attaches a listener that calls the matching activity method.
 * reset nulls the same fields so the activity stops referring to the views. inject must run after
 * the layout is in place, because every lookup is required. The field lists of inject and reset
 * mirror each other, so a field added to one belongs in the other.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimevio.shop.R;

/**
 * Bounding T by the activity lets the same injector fill subclasses of it, since every assignment
 * goes through the typed target.
 */
public class PublishDiaryActivity$$ViewInjector<T extends PublishDiaryActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup uses findRequiredView, so a missing id fails here with the description string
     * naming the field and method, instead of leaving a null field to fail later. The lookups do
     * not depend on each other's order, and the local view is reused for each one.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancelButton' and method 'cancel'");
        target.cancelButton = finder.castView(view, R.id.cancel, "field 'cancelButton'");
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap on cancel opens one confirmation dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.cancel();
            }
        });
        // The pictures grid is an AdapterView, so it gets an item-click listener instead of a
        // click listener, and all four callback arguments are passed through unchanged to
        // addOrUpdateImage.
        view = finder.findRequiredView(source, R.id.pictures, "field 'pictures' and method 'addOrUpdateImage'");
        target.pictures = finder.castView(view, R.id.pictures, "field 'pictures'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(android.widget.AdapterView<?> p0, android.view.View p1, int p2, long p3) {
                target.addOrUpdateImage(p0, p1, p2, p3);
            }
        });
        // The text box's click goes to addDirection, which only counts taps for analytics, so the
        // listener does not get in the way of typing.
        view = finder.findRequiredView(source, R.id.direction, "field 'directionTxt' and method 'addDirection'");
        target.directionTxt = finder.castView(view, R.id.direction, "field 'directionTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.addDirection();
            }
        });
        view = finder.findRequiredView(source, R.id.location_label, "field 'locationLabel'");
        target.locationLabel = finder.castView(view, R.id.location_label, "field 'locationLabel'");
        view = finder.findRequiredView(source, R.id.location_switch, "field 'locationSwitch'");
        target.locationSwitch = finder.castView(view, R.id.location_switch, "field 'locationSwitch'");
        view = finder.findRequiredView(source, R.id.product_picture, "field 'productPicture'");
        target.productPicture = finder.castView(view, R.id.product_picture, "field 'productPicture'");
        // This delete view serves as both a field, whose visibility initProductView toggles, and a
        // button that opens the unlink-product dialog.
        view = finder.findRequiredView(source, R.id.cancel_relevance_product, "field 'cancelRelevanceProduct' and method 'cancelRelevanceProduct'");
        target.cancelRelevanceProduct = finder.castView(view, R.id.cancel_relevance_product, "field 'cancelRelevanceProduct'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.cancelRelevanceProduct();
            }
        });
        view = finder.findRequiredView(source, R.id.delete, "field 'deleteDiary' and method 'deleteDiary'");
        target.deleteDiary = finder.castView(view, R.id.delete, "field 'deleteDiary'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.deleteDiary();
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
        target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
        view = finder.findRequiredView(source, R.id.add_custom_tag, "field 'add_custom_tag'");
        target.add_custom_tag = finder.castView(view, R.id.add_custom_tag, "field 'add_custom_tag'");
        view = finder.findRequiredView(source, R.id.product_desc, "field 'productDesc'");
        target.productDesc = finder.castView(view, R.id.product_desc, "field 'productDesc'");
        view = finder.findRequiredView(source, R.id.relevance_product, "field 'relevanceProduct'");
        target.relevanceProduct = finder.castView(view, R.id.relevance_product, "field 'relevanceProduct'");
        // Taps on rows of the related-products list reach relevanceItemClick with the row view and
        // position, which the activity uses to pick the product and update the row checkboxes.
        view = finder.findRequiredView(source, R.id.relevance_list, "field 'relevanceList' and method 'relevanceItemClick'");
        target.relevanceList = finder.castView(view, R.id.relevance_list, "field 'relevanceList'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(android.widget.AdapterView<?> p0, android.view.View p1, int p2, long p3) {
                target.relevanceItemClick(p0, p1, p2, p3);
            }
        });
        view = finder.findRequiredView(source, R.id.load_more, "field 'loadMore' and method 'loadMore'");
        target.loadMore = finder.castView(view, R.id.load_more, "field 'loadMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.loadMore();
            }
        });
        view = finder.findRequiredView(source, R.id.relevance_layout, "field 'relevanceLayout'");
        target.relevanceLayout = finder.castView(view, R.id.relevance_layout, "field 'relevanceLayout'");
        view = finder.findRequiredView(source, R.id.custom_flow_tag, "field 'customFlowTag'");
        target.customFlowTag = finder.castView(view, R.id.custom_flow_tag, "field 'customFlowTag'");
        // The icon, the row (rlTag) and the overlay view (clickView) below are all bound to
        // toAddTag, so a tap on any of the three opens the tag editor.
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'toAddTag'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.toAddTag();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_tag, "field 'rlTag' and method 'toAddTag'");
        target.rlTag = finder.castView(view, R.id.rl_tag, "field 'rlTag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.toAddTag();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_no_relevance, "field 'tvNoRelevance'");
        target.tvNoRelevance = finder.castView(view, R.id.tv_no_relevance, "field 'tvNoRelevance'");
        view = finder.findRequiredView(source, R.id.layout_relevance_product, "field 'layoutRelevanceProduct'");
        target.layoutRelevanceProduct = finder.castView(view, R.id.layout_relevance_product, "field 'layoutRelevanceProduct'");
        view = finder.findRequiredView(source, R.id.delete_layout, "field 'deleteLayout'");
        target.deleteLayout = finder.castView(view, R.id.delete_layout, "field 'deleteLayout'");
        view = finder.findRequiredView(source, R.id.note_location, "field 'noteLocation'");
        target.noteLocation = finder.castView(view, R.id.note_location, "field 'noteLocation'");
        view = finder.findRequiredView(source, R.id.tv_add_hint, "field 'tvAddHint'");
        target.tvAddHint = finder.castView(view, R.id.tv_add_hint, "field 'tvAddHint'");
        view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'");
        target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
        view = finder.findRequiredView(source, R.id.iv_tag, "field 'ivTag'");
        target.ivTag = finder.castView(view, R.id.iv_tag, "field 'ivTag'");
        // clickView is declared as a plain View, so it is assigned directly without castView.
        view = finder.findRequiredView(source, R.id.click_view, "field 'clickView' and method 'toAddTag'");
        target.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.toAddTag();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_relevance, "field 'ivRelevance'");
        target.ivRelevance = finder.castView(view, R.id.iv_relevance, "field 'ivRelevance'");
        view = finder.findRequiredView(source, R.id.order_list_loading, "field 'orderListLoading'");
        target.orderListLoading = finder.castView(view, R.id.order_list_loading, "field 'orderListLoading'");
        // The confirm button has a method binding only and no field, which is why reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.confirm, "method 'publish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.publish();
            }
        });
    }

    /**
     * reset clears every field that inject assigned, in the same order, but it leaves the
     * listeners attached to the views themselves.
     */
    @Override public void reset(T target) {
        target.cancelButton = null;
        target.pictures = null;
        target.directionTxt = null;
        target.locationLabel = null;
        target.locationSwitch = null;
        target.productPicture = null;
        target.cancelRelevanceProduct = null;
        target.deleteDiary = null;
        target.actionBar = null;
        target.add_custom_tag = null;
        target.productDesc = null;
        target.relevanceProduct = null;
        target.relevanceList = null;
        target.loadMore = null;
        target.relevanceLayout = null;
        target.customFlowTag = null;
        target.ivRight = null;
        target.rlTag = null;
        target.tvNoRelevance = null;
        target.layoutRelevanceProduct = null;
        target.deleteLayout = null;
        target.noteLocation = null;
        target.tvAddHint = null;
        target.ivLocation = null;
        target.ivTag = null;
        target.clickView = null;
        target.ivRelevance = null;
        target.orderListLoading = null;
    }
}
