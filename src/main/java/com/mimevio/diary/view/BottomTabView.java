/*
 * Horizontal bar of four equal-width text tabs, all inflated from the same tab layout and added in
 * a fixed order: filter, tag, sticker, crop. A tap on one of the first three tabs recolors the
 * tabs to highlight it and then reports its index to the single OnChoiceListener; the crop tab
 * reports 3 without moving the highlight. Each tap also sends tracking events. A listener must be
 * set with setOnChoice before the first tap, as the click handlers call it without a null check.
 */
package com.mimevio.diary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.diary.R;
import com.mimevio.diary.diaryutils.ShequActionTracker;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.List;

public class BottomTabView extends LinearLayout {

    private TextView filterTab;
    private TextView tagTab;
    private TextView stickerTab;
    private TextView cropTab;

    /**
     * Holds the tab labels in insertion order, so a list index equals the position passed to
     * setStatus and onChoice.
     */
    private List<TextView> tabs = new ArrayList<>();

    private OnChoiceListener choiceListener;

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        // With weight sum 4 and each tab weighted 1, every tab gets a quarter of the width.
        setWeightSum(4);

        initTabs();
    }

    private void initTabs(){
        // Inflating with a null parent drops the layout root's own params; each add method
        // supplies its own weighted params instead.
        addFilterTab(LayoutInflater.from(getContext()).inflate(R.layout.tab_view_layout, null));
        addTagTab(LayoutInflater.from(getContext()).inflate(R.layout.tab_view_layout, null));
        addStickerTab(LayoutInflater.from(getContext()).inflate(R.layout.tab_view_layout, null));
        addCropTab(LayoutInflater.from(getContext()).inflate(R.layout.tab_view_layout, null));

        // Highlights the filter tab at start, matching an initial selection of index 0.
        setStatus(0);
    }


    /**
     * Every tab gets the normal color first, then tab i gets the highlight; an i outside 0 to 3
     * throws IndexOutOfBoundsException.
     */
    private void setStatus(int i){
        for(TextView t: tabs){
            t.setTextColor(getResources().getColor(R.color.color_c5));
        }
        tabs.get(i).setTextColor(getResources().getColor(R.color.color_c9));
    }


    private void addFilterTab(View tabView){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        addView(tabView, params);
        // Each tab inflates the same layout, so its label is always found under tv_filter.
        filterTab = (TextView) tabView.findViewById(R.id.tv_filter);
        filterTab.setText("滤镜");
        tabs.add(filterTab);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight changes before the listener hears of the choice.
                setStatus(0);
                choiceListener.onChoice(0);
                ShequActionTracker.getInstance().trackEditSticker();
                UmengEventUtil.onEvent(getContext(), "b_btn_sticker_f_l_j_b_q_click");
            }
        });
    }

    private void addTagTab(View tabView){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        addView(tabView, params);
        tagTab = (TextView) tabView.findViewById(R.id.tv_filter);
        tagTab.setText("标签");
        tabs.add(tagTab);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(1);
                choiceListener.onChoice(1);
                ShequActionTracker.getInstance().trackEditTag();
                UmengEventUtil.onEvent(getContext(), "b_btn_tag_f_l_j_b_q_click");
            }
        });
    }

    private void addStickerTab(View tabView){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        addView(tabView, params);
        stickerTab = (TextView) tabView.findViewById(R.id.tv_filter);
        stickerTab.setText("贴纸");
        tabs.add(stickerTab);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(2);
                choiceListener.onChoice(2);
                ShequActionTracker.getInstance().trackEditFilter();
                UmengEventUtil.onEvent(getContext(), "b_btn_filter_f_l_j_b_q_click");
            }
        });
    }

    private void addCropTab(View tabView){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        addView(tabView, params);
        cropTab = (TextView) tabView.findViewById(R.id.tv_filter);
        cropTab.setText("裁剪");
        tabs.add(cropTab);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setStatus call here, so the previously highlighted tab stays highlighted
                // after choosing crop.
                choiceListener.onChoice(3);
                ShequActionTracker.getInstance().trackEditCut();
                UmengEventUtil.onEvent(getContext(), "b_btn_tag_f_l_j_b_q_click");
            }
        });
    }


    public interface OnChoiceListener{
        void onChoice(int position); //位置
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnChoice(OnChoiceListener listener){
        this.choiceListener = listener;
    }







}
