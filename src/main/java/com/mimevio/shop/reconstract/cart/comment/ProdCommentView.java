/*
 * Edits one product's evaluation (an OrderComment.ProdEval) inside a vertical LinearLayout. The
 * star rating, comment text, pictures and sync flag are written straight into that evaluation
 * object. Pictures are shown in a DragLayout through CommentPicAdapter. Adding or tapping a
 * picture first stores this cell's catalogId in preferences, then starts the album or preview
 * activity. Their results come back as EventBus events, and each handler acts only when the stored
 * catalogId matches, so several cells on one screen ignore each other's results. setData must run
 * before any rating, text or event callback, because all of them dereference prodEval.
 */
package com.mimevio.shop.reconstract.cart.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.diary.model.PhotoEvent;
import com.mimevio.diary.model.PhotoItem;
import com.mimevio.diary.recylerbase.drag.DragLayout;
import com.mimevio.diary.recylerbase.drag.DragDelegate;
import com.mimevio.diary.ui.activity.PhotoAlbumActivity;
import com.mimevio.diary.view.ScrollEditText;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.comment.event.PicDeleteEvent;
import com.mimevio.shop.reconstract.cart.comment.manager.CommentPicAdapter;
import com.mimevio.shop.reconstract.settings.manager.LengthCounterWatcher;
import com.mimevio.shop.reconstract.widgets.YMTRatingBar;
import com.tortanix.framework.model.compat.OrderComment;
import com.tortanix.framework.model.compat.Pic;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.SimpleTextWatcher;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ListUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing DragDelegate lets photoLayout call back into addPhotoItem and onClickPhotoItem when
 * its add cell or a photo cell is tapped.
 */
public class ProdCommentView extends LinearLayout implements DragDelegate {

    @BindView(R.id.iv_prod)
    ImageView ivProd;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rate_bar)
    YMTRatingBar rateBar;
    @BindView(R.id.et_comment)
    ScrollEditText etComment;
    @BindView(R.id.tv_num_calculator)
    TextView tvNumCalculator;
    @BindView(R.id.photo_layout)
    DragLayout photoLayout;
    @BindView(R.id.iv_sync)
    ImageView ivSync;
    @BindView(R.id.tv_sync)
    TextView tvSync;
    @BindView(R.id.divider)
    View divider;

    /**
     * The model is shared by reference, so whoever holds the same OrderComment sees every edit
     * made here without a separate save step.
     */
    private OrderComment.ProdEval prodEval;
    /**
     * Holds the list reference taken from prodEval at setData time; the event handlers mutate
     * prodEval.picList itself.
     */
    private List<Pic> picList;
    private CommentPicAdapter adapter;
    /**
     * Every instance has the same tag, so the tag alone cannot tell cells apart; the catalogId
     * stored in preferences does that.
     */
    private String tag = ProdCommentView.class.getName();
    /**
     * Remembers the user's sync choice so refreshSync can restore it when the evaluation becomes
     * syncable again; it starts true, so a newly qualifying evaluation is synced by default.
     */
    private boolean syncState = true;

    public ProdCommentView(Context context) {
        this(context, null, 0);
    }

    public ProdCommentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProdCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        setOrientation(VERTICAL);
        // Passing this as the root attaches the layout's children to this view and returns this
        // view, so the next line binds this view's own fields.
        View root = inflate(getContext(), R.layout.prod_comment_cell, this);
        ButterKnife.bind(root);
        adapter = new CommentPicAdapter(photoLayout);
        photoLayout.setDragAdapter(adapter);
        photoLayout.setDelegate(this);
        // The hosting context must be an Activity, or the cast throws.
        photoLayout.bindActivity((Activity) getContext());
        // The listener is attached after this call, so this initial value does not reach
        // prodEval.evaluation; the model keeps its own value until the user changes the rating.
        rateBar.setStar(5.0f);
        rateBar.setOnRatingChangeListener(new YMTRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int star) {
                prodEval.evaluation = star;
            }
        });
        // Shows the text length against a limit of 500 in tvNumCalculator.
        etComment.addTextChangedListener(new LengthCounterWatcher(tvNumCalculator, 500));
        etComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                // Each edit copies the full text into the model and rechecks sync eligibility,
                // which may depend on the content.
                prodEval.content = charSequence.toString();
                refreshSync();
            }
        });
    }

    @Override
    public void addPhotoItem(DragLayout dragLayout, View child, int position, List data) {
        // The album allowance is six minus the tapped position; for example, position 2 lets the
        // album pick up to 4.
        int maxCount = 6 - position;
        openAlbum(maxCount);
    }

    @Override
    public void onDeletePhotoItem(DragLayout dragLayout, View child, int position, Object data, List data2) {

    }

    @Override
    public void onClickPhotoItem(DragLayout dragLayout, View child, int position, Object data, List data2) {
        openPreview(position);
    }

    private void openPreview(int initPos) {
        // A separate preference key from openAlbum's, so the preview and album flows each keep
        // their own target cell.
        PreferenceUtil.putString("sp://catalog_id_delete", prodEval.catalogId);
        Intent intent = new Intent(getContext(), CommentPreviewActivity.class);
        // The cast fails at runtime unless the list object is Serializable.
        intent.putExtra("extra_data", (Serializable) prodEval.picList);
        intent.putExtra("extra_code", initPos);
        intent.putExtra("del_tag", tag);
        getContext().startActivity(intent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so events posted while the view is
        // detached are not received.
        EventBus.getDefault().register(this);
    }


    public void setData(@NonNull OrderComment.ProdEval prodEval) {
        this.prodEval = prodEval;
        this.picList = prodEval.picList;
        // The layout is given the same list object the model holds.
        photoLayout.setData(picList);
        ImageLoadUtils.displayOriginalSize(prodEval.url, ivProd);
    }

    /**
     * Hides the sync icon and text when syncAble is true and shows them when it is false.
     */
    public void setSyncMode(boolean syncAble) {
        tvSync.setVisibility(syncAble ? GONE : VISIBLE);
        ivSync.setVisibility(syncAble ? GONE : VISIBLE);
    }

    /**
     * Receives the album result; mode 2 matches the mode openAlbum sends, and an empty selection
     * is ignored.
     */
    public void onEventMainThread(@NonNull PhotoEvent photoEvent) {
        if (photoEvent.mode == 2 && ListUtils.isNotEmpty(photoEvent.checkList)) {
            String catalogId = PreferenceUtil.getString("sp://catalog_id_photo", null);
            if (StringUtils.isSame(catalogId, prodEval.catalogId)) {
                List<PhotoItem> data = photoEvent.checkList;
                List<Pic> picList = new ArrayList<>();
                // Each picked item becomes a Pic with only its url set to a local image URI;
                // CommentTask later uploads exactly such non-http urls.
                for (PhotoItem datum : data) {
                    Pic pic = new Pic();
                    pic.url = datum.getImageUri();
                    picList.add(pic);
                }
                prodEval.picList.addAll(picList);
                // A fresh adapter, which re-reads the layout's add flag, maximum count and cell
                // size, is installed before the grown list is shown.
                adapter = new CommentPicAdapter(photoLayout);
                photoLayout.setDragAdapter(adapter);
                photoLayout.setData(prodEval.picList);
                refreshSync();
            }

        }

    }

    /**
     * Acts only when the event carries this class's tag and the delete key holds this cell's
     * catalogId.
     */
    public void onEventMainThread(@NonNull PicDeleteEvent delEvent) {
        if (StringUtils.isSame(delEvent.tag, tag)
                && StringUtils.isSame(PreferenceUtil.getString("sp://catalog_id_delete", null), prodEval.catalogId)) {
            Pic pic = null;
            // Finds the first picture whose url matches the event; any later duplicates stay, and
            // if there is no match nothing changes.
            for (Pic picItem : prodEval.picList) {
                if (StringUtils.isSame(picItem.url, delEvent.picUrl)) {
                    pic = picItem;
                    break;
                }
            }
            if (pic == null) return;
            int position = prodEval.picList.indexOf(pic);
            if (position > -1) {
                prodEval.picList.remove(position);
            }
            // The adapter is rebuilt the same way as after adding photos, then the shortened list
            // is shown and sync eligibility is rechecked.
            adapter = new CommentPicAdapter(photoLayout);
            photoLayout.setDragAdapter(adapter);
            photoLayout.setData(prodEval.picList);
            refreshSync();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private void openAlbum(int maxCount) {
        PreferenceUtil.putString("sp://catalog_id_photo", prodEval.catalogId);
        Intent intent = new Intent(getContext(), PhotoAlbumActivity.class);
        // Mode 2 is the value the PhotoEvent handler checks for when the result comes back.
        intent.putExtra("data://diary//max//count", maxCount);
        intent.putExtra("data://diary//mode", 2);
        getContext().startActivity(intent);
    }

    @OnClick({R.id.iv_sync, R.id.tv_sync})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sync:
            case R.id.tv_sync:
                toggleSync();
                break;
        }
    }

    /**
     * The icon toggles only when the evaluation qualifies for syncing; otherwise a toast is shown
     * and the icon stays as it is.
     */
    private void toggleSync() {
        if (prodEval.syncAble()) {
            ivSync.setSelected(!ivSync.isSelected());
        } else {
            AndroidUtils.showAppToast("快来挑战社区门槛：15个字+晒图");
        }
        // tvSync is selected exactly when refreshSync last found the evaluation syncable, so the
        // user's choice is remembered only while it qualifies.
        if (tvSync.isSelected()) {
            syncState = ivSync.isSelected();
        }
        prodEval.syncToSocial = ivSync.isSelected();
    }

    /**
     * Example: the user turns sync off, so syncState is false; deleting the last photo makes the
     * evaluation unqualified and clears both views; re-adding a photo selects tvSync and restores
     * the icon to off. In every branch, syncToSocial ends up mirroring the icon.
     */
    public void refreshSync() {
        if (!prodEval.syncAble()) {
            ivSync.setSelected(false);
            tvSync.setSelected(false);
        } else {
            tvSync.setSelected(true);
            ivSync.setSelected(syncState);
        }
        prodEval.syncToSocial = ivSync.isSelected();
    }
}
