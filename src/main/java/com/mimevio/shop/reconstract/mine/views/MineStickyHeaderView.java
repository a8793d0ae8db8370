/*
 * A sticky header with two tabs, diary and favorite, whose current choice lives in a static field
 * that all instances share. initView inflates and binds the layout, labels both tabs with a count
 * of 0, and highlights the stored choice, so a newly created header shows the last tab chosen. A
 * tap logs an event, stores the new choice, updates both highlights and then notifies the optional
 * listener.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.model.NamedCounter;
import com.tortanix.framework.utils.UmengEventUtil;

public class MineStickyHeaderView extends LinearLayout {

    public enum MineStickyType {
        DIARY, FAVORITE
    }

    @BindView(R.id.shiv_mine_diary)
    StickyHeaderItemView diary_SHIV;

    @BindView(R.id.shiv_mine_favorite)
    public StickyHeaderItemView favorite_SHIV;

    /**
     * Static, so the choice carries over to every header created later; it starts as FAVORITE.
     */
    static public MineStickyType selectedType = MineStickyType.FAVORITE;

    OnTabItemClickListener tabItemClickListener;

    private Context context;

    /**
     * The only constructor takes attributes.
     */
    public MineStickyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // Inflated with a null parent, so the LayoutParams passed to addView control the child's
        // size.
        View root = LayoutInflater.from(this.context).inflate(R.layout.layout_mine_sticky_header_view, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(root, lp);

        // Binding must come before bindHeaderData and refreshSelection, because both use the bound
        // tab fields.
        ButterKnife.bind(this, root);
        bindHeaderData();
        refreshSelection();
    }

    public void bindHeaderData() {
        // Both tabs start with a count of 0.
        diary_SHIV.setHeaderData(new NamedCounter("我的笔记", 0));
        favorite_SHIV.setHeaderData(new NamedCounter("我的收藏", 0));
    }

    public void setOnFavoriteItemClickListener(OnTabItemClickListener listener) {
        tabItemClickListener = listener;
    }

    /**
     * Handles taps on both tabs; the view's id selects which type is stored.
     */
    @OnClick({R.id.shiv_mine_favorite, R.id.shiv_mine_diary })
    public void favoriteItemSelected(StickyHeaderItemView view) {
        switch (view.getId()) {
            case R.id.shiv_mine_favorite:
                UmengEventUtil.onEvent(context, "b_btn_like_f_m_h_click");
                selectedType = MineStickyType.FAVORITE;
                break;
            case R.id.shiv_mine_diary:
                UmengEventUtil.onEvent(context, "b_btn_collect_f_m_h_click");
                selectedType = MineStickyType.DIARY;
                break;
        }

        // The highlight is updated before the listener runs, so the listener sees the new state
        // already shown.
        updateSelection(selectedType);

        if (null != tabItemClickListener) {
            tabItemClickListener.onItemClicked(selectedType);
        }
    }

    public void refreshSelection() {
        updateSelection(selectedType);
    }

    /**
     * Exactly one tab is highlighted; with only two enum constants the default branch is not
     * reached, and a null argument throws NullPointerException at the switch.
     */
    public void updateSelection(MineStickyType selectedType) {
        switch (selectedType) {
            case DIARY:
                diary_SHIV.setIsSelected(true);
                favorite_SHIV.setIsSelected(false);
                break;
            case FAVORITE:
                diary_SHIV.setIsSelected(false);
                favorite_SHIV.setIsSelected(true);
                break;
            default:
                diary_SHIV.setIsSelected(true);
                favorite_SHIV.setIsSelected(false);
                break;
        }
    }

    /**
     * Receives the newly selected type after the highlight has changed.
     */
    public interface OnTabItemClickListener {
        public void onItemClicked(MineStickyType selectedType);
    }

}
