/*
 * Displays one note search result and handles taps on its content, author, comment and favourite
 * areas. initViews inflates the layout and sets a 1:1 image ratio. onClick reads the diary,
 * position and keyword fields, so the caller must set them before any tap. Comment and favourite
 * taps first pass isLoggedIn. Favourite taps then call CollectFacade with a FavoriteCallBack,
 * whose successful result updates the icon, the count and diary.isFavorite.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.CollectFacade;
import com.mimevio.shop.reconstract.diary.model.DiaryCollectModel;
import com.mimevio.shop.reconstract.mine.collect.model.GlobalDiaryEntity;
import com.mimevio.shop.reconstract.mine.views.SimpleAutoScaleImageView;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.mimevio.shop.ui.view.CircleImageView;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.UrlOpener;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 搜索笔记结果的单独view
 */

public class SearchNoteItemView extends YMTLinearLayout {
    @BindView(R.id.sasiv_search_note_item_pic)
    SimpleAutoScaleImageView pic_SASIV;
    @BindView(R.id.tv_search_note_item_desc)
    TextView desc_TV;
    @BindView(R.id.civ_search_note_item_avatar)
    CircleImageView avatar_CIV;
    @BindView(R.id.tv_search_note_owner_name)
    TextView ownerName_TV;

    @BindView(R.id.iv_search_note_favorite_img)
    ImageView favorite_IV;
    @BindView(R.id.tv_search_note_item_favorite_counts)
    TextView favoriteCounts_TV;

    @BindView(R.id.rl_search_note_owner)
    RelativeLayout owner_RL;
    @BindView(R.id.rl_search_note_favorite)
    RelativeLayout favorite_RL;
    @BindView(R.id.ll_search_note_comment)
    LinearLayout comment_LL;
    @BindView(R.id.ll_search_note_item_content)
    LinearLayout content_LL;


    /**
     * The note shown here, plus its list index and the search keyword, used for click tracking and
     * navigation; diary is read on every handled tap.
     */
    GlobalDiaryEntity diary;
    int position;
    String keyword;

    public SearchNoteItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    boolean pending = false;
    private CollectFacade favoriteManager = CollectFacade.getInstance();

    //是否可以发送请求
    private boolean isLoggedIn() {
        // Returns true only when already logged in; otherwise it opens the login flow as a side
        // effect and returns false, so the guarded action is dropped rather than resumed.
        boolean res = false;
        if (!AccountController.getInstance().isLoggedIn()) {
            AccountController.getInstance().gotoLogin(mContext, false);
        } else {
            res = true;
        }

        return res;
    }


    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_search_note_item_view, this);
        ButterKnife.bind(this);
        pic_SASIV.setScaleRatio(1.0f);

    }

    @OnClick({R.id.ll_search_note_item_content, R.id.rl_search_note_owner, R.id.rl_search_note_comment,
            R.id.rl_search_note_favorite})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_note_item_content:
                SearchTracker.getInstance().trackNoteClick(diary.id, String.valueOf(position), keyword);
                UmengEventUtil.onEvent(mContext, "b_btn_note_f_s_n_r_click");
                UrlOpener.openDiary(mContext, diary.id, "");
                break;
            case R.id.rl_search_note_owner:
                // noteSource 0 opens the buyer home and 3 opens the seller home with the nickname;
                // any other value does nothing. userId is turned into a string by concatenation.
                if (diary.noteSource == 0) {

                    WebNavigator.getInstance().openBuyerHome(mContext, diary.userId + "");
                } else if (diary.noteSource == 3) {
                    WebNavigator.getInstance().openSellerHome(mContext, diary.userId + "",
                            diary.nickName);
                }
                break;
            case R.id.rl_search_note_comment:
                if (isLoggedIn()) {
                    UrlOpener.openDiary(mContext, diary.id, "", true);
                }
                break;
            case R.id.rl_search_note_favorite:
                if (isLoggedIn()) {
                    // Chooses cancel or add from the cached isFavorite; the display only changes
                    // when the callback succeeds.
                    if (diary.isFavorite) {
                        favoriteManager.cancelFavoriteNote(diary.id, "", new FavoriteCallBack());
                    } else {
                        favoriteManager.addFavoriteNote(diary.id, "", new FavoriteCallBack());
                    }
                }
                break;
        }
    }

    private void updateFavorite(boolean state, long count) {
        // Re-enables the favourite area and stores the new state both as its tag and in
        // diary.isFavorite, so the next tap sends the right request; the count shown is the one
        // the server returned.
        favorite_RL.setClickable(true);
        AndroidUtils.setLikeState(favorite_IV, state);
        favorite_RL.setTag(state);
        favoriteCounts_TV.setText(String.valueOf(count));
        diary.isFavorite = state;
    }

    private class FavoriteCallBack extends MessageCallback {
        @Override
        public void onSuccess(Object object) {
            // Assumes the payload is a DiaryCollectModel.Data; a false IsSuccess is routed to
            // onFailed, so both failure paths show a toast.
            final DiaryCollectModel.Data data = (DiaryCollectModel.Data) object;
            if (data.IsSuccess) {
                updateFavorite(data.IsFav, data.FavCount);
            } else {
                onFailed("操作失败");
            }
        }


        @Override
        public void onFailed(String error) {
            AndroidUtils.showToastText(mContext, error);
        }
    }
}
