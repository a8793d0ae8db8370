/*
 * Bottom editing panel of the image beautify screen: it inflates its layout, binds child views
 * with ButterKnife, fills a horizontal filter list and a horizontal watermark list, and wires
 * their taps plus the bottom tab bar. Filter and sticker taps are forwarded to the hosting
 * BeautifyActivity, so the view's context must be that activity or the casts throw
 * ClassCastException. A tab change shows the matching child of the toolbar area, reloads
 * watermarks for the sticker tab and records the tab in currentTab. Every tab tap, repeated or
 * not, is also posted as an EventType on the default EventBus.
 */
package com.mimevio.diary.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.diary.adapter.FilterAdapter;
import com.mimevio.diary.adapter.WaterMarkAdapter;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.diary.diaryutils.WaterMarkLoader;
import com.mimevio.diary.model.EventType;
import com.mimevio.diary.model.WaterMark;
import com.mimevio.diary.recylerbase.BaseRecyclerAdapter;
import com.mimevio.diary.ui.activity.BeautifyActivity;
import com.mimevio.shop.R;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BeautifyView extends RelativeLayout {

    @BindView(R.id.list_water_mark)
    RecyclerView listWaterMark; //水印列表

    @BindView(R.id.tv_tag_hint)
    TextView tvTagHint; //标签提示

    @BindView(R.id.tag_layout)
    RelativeLayout tagLayout;

    @BindView(R.id.list_filter)
    RecyclerView listFilter; //滤镜列表

    //编辑工具栏
    @BindView(R.id.toolbar_area)
    RelativeLayout toolbarArea;

    @BindView(R.id.line)
    View line;

    //底部tab
    @BindView(R.id.bottom_view)
    BottomTabView bottomView;

    private FilterAdapter filterAdapter;
    private WaterMarkAdapter waterMarkAdapter;

    /**
     * Index of the tab whose toolbar is showing; it starts at 0 to match the first toolbar child
     * and the tab bar's initial highlight.
     */
    private int currentTab = 0; //默认滤镜tab
    private int screenWidth = DensityUtils.getScreenWidth(getContext());


    public BeautifyView(Context context) {
        this(context, null);
    }

    public BeautifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so views are inflated and wired however the view is
     * created.
     */
    public BeautifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }


    private void initViews(){
        // Inflation must come before binding, since ButterKnife looks the bound ids up among the
        // children just added; the adapters must exist before bindListeners sets click listeners
        // on them.
        inflate(getContext(), R.layout.process_img_bottom_layout, this);

        ButterKnife.bind(this);

        initFilterList();
        initWaterMarkList();

        bindListeners();
    }


    private void initFilterList(){
        listFilter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        listFilter.addItemDecoration(new YMTItemDecoration(getResources().getDimensionPixelSize(R.dimen.listview_divider_height_5)));
        filterAdapter = new FilterAdapter(listFilter);
        filterAdapter.setData(DiaryUtils.filterResIds);
        filterAdapter.setSelected(0);
        listFilter.setAdapter(filterAdapter);

    }

    private void initWaterMarkList(){
        listWaterMark.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        listWaterMark.addItemDecoration(new YMTItemDecoration(getResources().getDimensionPixelSize(R.dimen.listview_divider_height_5)));
        waterMarkAdapter = new WaterMarkAdapter(listWaterMark);
        // Starts with cached marks so the list has content at once; loadWaterMarks later replaces
        // them with fetched ones.
        waterMarkAdapter.setData(WaterMarkLoader.loadCachedMarks());
        waterMarkAdapter.setSelected(0);
        listWaterMark.setAdapter(waterMarkAdapter);
    }

    private void bindListeners(){
        waterMarkAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup vg, View parent, int pos) {
                // The selection highlight moves only when the activity reports that the sticker
                // was added; a false return leaves the previous item selected.
                if(((BeautifyActivity)getContext()).addSticker(pos)){
                    UmengEventUtil.onEvent(getContext(), "b_btn_sticker_choose_f_f_l_j_b_q_click");
                    waterMarkAdapter.setSelected(pos);
                }
            }
        });

        bottomView.setOnChoice(new BottomTabView.OnChoiceListener() {
            @Override
            public void onChoice(int position) {
                //切换到不同的编辑tab
                if(currentTab != position && position != 3 ){ //不重复点击
                    showToolbarItem(position);
                    loadWaterMarks(position);
                    currentTab = position;
                }

                EventBus.getDefault().post(new EventType(position));
            }
        });

        filterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup vg, View parent, int pos) {
                // Selection is updated before the activity applies the filter at the same index.
                filterAdapter.setSelected(pos);
                UmengEventUtil.onEvent(getContext(), "b_btn_filter_choose_f_l_j_b_q_click");
                ((BeautifyActivity)getContext()).applyFilter(pos);
            }
        });
    }


    /**
     * Only position 2 starts a fetch; the anonymous loader subclass hands its result straight to
     * the watermark adapter, replacing the current data.
     */
    public void loadWaterMarks(int position){
        if(position == 2){
            new WaterMarkLoader(getContext()) {
                @Override
                public void onMarksLoaded(List<WaterMark> marks) {
                    waterMarkAdapter.setData(marks);
                }
            }.fetchMarks();
        }
    }


    private void showToolbarItem(int position){
        //通过动画显示选中项的工具条，隐藏非选中项
        int childCount = toolbarArea.getChildCount();
        // Toolbar children are matched to tabs by index, so their order must follow the tab order;
        // a position with no matching child hides every toolbar.
        for(int i=0; i<childCount; i++){
            View toolbar = toolbarArea.getChildAt(i);
            if(i == position){
                showWithAnimation(toolbar);
            }else{
                toolbar.setVisibility(GONE);
            }
        }
    }


    private void showWithAnimation(View showToolbar){
        if(null != showToolbar){
            Animation pushLeftIn = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
            // The fixed 300 ms overrides the duration set in the animation resource; visibility is
            // set right after starting so the toolbar is shown while it slides in.
            pushLeftIn.setDuration(300);
            pushLeftIn.setRepeatMode(0);
            showToolbar.startAnimation(pushLeftIn);
            showToolbar.setVisibility(VISIBLE);
        }
    }


    /**
     * Moves the highlight and scrolls to it without calling applyFilter, so it only syncs the list
     * with a filter chosen elsewhere.
     */
    public void selectFilter(int position){
        filterAdapter.setSelected(position);
        listFilter.smoothScrollToPosition(position);
    }

    public void updateTagHint(boolean hasTag){
        String hintStrHas = getContext().getString(R.string.add_tag_hint_has);
        String hintStr = getContext().getString(R.string.add_tag_hint);

        tvTagHint.setText(hasTag ? hintStrHas : hintStr);
    }


}
