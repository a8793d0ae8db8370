/*
 * Renders a full-width "more" row, 85dp tall, for use in a list; its image and its label both lead
 * to one click handler. setEntity stores a HomeGoToEntity and, from its scheme, a link item.
 * onGoClick later branches on that scheme to open a web page, start JoinFunActivity or dispatch a
 * live entry, logging the click each time. initViews registers the view with SkinManager, and
 * applySkin then swaps the button image and the row background from skin files. A click does
 * nothing until setEntity has accepted an entity.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.EntryNavigator;
import com.mimevio.shop.reconstract.nhome.entity.ActivityLinkItem;
import com.mimevio.shop.reconstract.nhome.joinfun.JoinFunActivity;
import com.mimevio.shop.reconstract.skin.AppSkinEntity;
import com.mimevio.shop.reconstract.skin.SkinCallback;
import com.mimevio.shop.reconstract.skin.SkinManager;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTRelativeLayout;

/**
 * 更多按钮
 */
public class HomeGoToView extends YMTRelativeLayout implements SkinCallback<AppSkinEntity.MoreBtnSkin> {
    /**
     * Set only by setEntity after its checks pass; onGoClick reads it to choose a branch.
     */
    private HomeGoToEntity entity;
    @BindView(R.id.tv_home_live_view_goto) TextView tvGoTo;
    @BindView(R.id.iv_home_live_view_goto_bg) ImageView backImage;
    /**
     * Non-null only for the GO_LIVE scheme, because getJumpDispatch returns null for the other
     * constants.
     */
    private ActivityLinkItem jumpDispatch = null;

    public HomeGoToView(Context context) {
        super(context);
    }

    public HomeGoToView(Context context, AttributeSet attr) {
        super(context, attr);
    }


    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_live_goto_view, this);
        ButterKnife.bind(this);
        setBackgroundColor(getResources().getColor(R.color.color_c12));
        // AbsListView.LayoutParams are the type an adapter child of a list or grid needs, so the
        // row is sized as a list item: full width and 85dp high.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(85.0F)));
        backImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onGoClick();
            }
        });
        tvGoTo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onGoClick();
            }
        });

        // Registering under the "more_btn_tag" key is how applySkin later receives a MoreBtnSkin.
        SkinManager.getInstance().registerSkinCallback("more_btn_tag", this);
    }

    public void setEntity(HomeGoToEntity entity) {
        // Returns on a missing or empty name, and also while tvGoTo is still unbound, so an entity
        // passed before initViews is dropped and the earlier state is kept.
        if (entity == null || entity.name == null || TextUtils.isEmpty(entity.name) || tvGoTo == null) {
            return;
        }
        this.entity = entity;
        tvGoTo.setText(entity.name);
        // For example, a GO_LIVE entity stores the fixed link item built in GoViewScheme, while
        // GO_BARGAIN_GROUP or GO_JOIN_FUN stores null.
        jumpDispatch = entity.scheme.getJumpDispatch();
    }

    @Override
    public void applySkin(AppSkinEntity.MoreBtnSkin skinEntity) {
        if (skinEntity != null) {
            // When the skin URI is empty, the default bg_home_go_to drawable is used instead of a
            // loaded image.
            if (!TextUtils.isEmpty(SkinManager.getSkinUri(skinEntity.btnPic)) && backImage != null) {
                ImageLoadUtils.displayImage2(SkinManager.getSkinUri(skinEntity.btnPic), backImage);
            } else {
                backImage.setImageResource(R.drawable.bg_home_go_to);
            }
            // The row background is replaced only when a skin file path exists and decodes into a
            // Drawable; otherwise the background set in initViews stays.
            if (!TextUtils.isEmpty(SkinManager.getSkinFilePath(skinEntity.backPic))) {
                Drawable buttonDrawable = Drawable.createFromPath(SkinManager.getSkinFilePath(skinEntity.backPic));
                if (buttonDrawable != null)
                    setBackgroundDrawable(buttonDrawable);
            }
        }
    }

    /**
     * 跳转
     */
    private void onGoClick() {
        if (entity == null) {
            return;
        }

        switch (entity.scheme) {
            case GO_BARGAIN_GROUP:
                if (!TextUtils.isEmpty(entity.url)) {
                    WebNavigator.getInstance().openUrlWithTitle(mContext, entity.url, "");
                }
                // This uses the view's own inherited pageId, not entity.pageId. The URL opens even
                // when no pageId is set, but the tracking call is then skipped.
                if (!TextUtils.isEmpty(pageId)) {
                    HomePageLog.getInstance().trackMoreKjtClick(pageId);
                }
                break;
            case GO_JOIN_FUN:
                HomePageLog.getInstance().trackMoreOthersBuyClick();
                Intent intent = new Intent();
                intent.setClass(mContext, JoinFunActivity.class);
                // String concatenation turns the value into text, so a null pageId is sent as the
                // text "null".
                intent.putExtra("pageId", entity.pageId + "");
                mContext.startActivity(intent);
                break;
            case GO_LIVE:
                // setEntity sets jumpDispatch only for GO_LIVE, so this guard holds back both the
                // tracking and the dispatch until a live entity has been given.
                if (jumpDispatch != null) {
                    HomeTrackingFactory.getListener().onHomeBossLiveMoreClick(this.pageId);
                    EntryNavigator.dispatchEntryClick(mContext, jumpDispatch);
                }
                break;

        }
    }

    public enum GoViewScheme {
        GO_LIVE,
        GO_BARGAIN_GROUP,
        GO_JOIN_FUN;

        /**
         * Builds the link item for GO_LIVE with type 2, href "1", an empty title and share link,
         * and no picture. The other constants fall through the switch and get null.
         */
        public ActivityLinkItem getJumpDispatch() {
            ActivityLinkItem jumpDispatch = null;
            switch (this) {
                case GO_LIVE:
                    jumpDispatch = new ActivityLinkItem() {
                        @Override
                        public int getType() {
                            return 2;
                        }

                        @Override
                        public String getHref() {
                            return "1";
                        }

                        @Override
                        public String getTitle() {
                            return "";
                        }

                        @Override
                        public String getShareLink() {
                            return "";
                        }

                        public String getPicUrl() {
                            return null;
                        }
                    };
                    break;
            }
            return jumpDispatch;
        }
    }

    /**
     * Data carrier filled by callers: name becomes the label, scheme picks the click branch, url
     * is read only for GO_BARGAIN_GROUP and pageId only for GO_JOIN_FUN.
     */
    public static class HomeGoToEntity {
        public String name;
        public GoViewScheme scheme;
        public String url;
        public String pageId;
    }
}
