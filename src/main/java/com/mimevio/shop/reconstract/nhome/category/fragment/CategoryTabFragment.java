/*
 * Hosts the category screen's two tabs, category and brand, and shows one child fragment at a time
 * in a single container. A click on either tab layout reaches onTabChange, which reads the clicked
 * view's tag. selectTab uses that tag to check the text and underline buttons and log the tab,
 * then showTabFragment hides the current child and shows or creates the child registered under the
 * same tag. currentFragment is the state carried between switches. The views must be bound in
 * onCreateView before onViewCreated selects the default tab.
 */
package com.mimevio.shop.reconstract.nhome.category.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreUtils;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;

/**
 * <p/>
 * 分类页面
 */
public class CategoryTabFragment extends BaseFragment {

    /**
     * 分类tab
     */
    @BindView(R.id.category_txt)
    RadioButton categoryTxt;
    /**
     * 分类tab线
     */
    @BindView(R.id.category_line)
    RadioButton categoryLine;

    /**
     * 品牌tab
     */
    @BindView(R.id.brand_txt)
    RadioButton brandTxt;
    /**
     * 品牌tab线
     */
    @BindView(R.id.brand_line)
    RadioButton brandLine;

    /**
     * 分类标签页
     */
    @BindView(R.id.category_layout)
    RelativeLayout categoryLayout;

    /**
     * 品牌标签页
     */
    @BindView(R.id.brand_layout)
    RelativeLayout brandLayout;

    /**
     * 消息中心
     */
    @BindView(R.id.tbmv_community_header_message)
    ActionBarMoreView msgView;

    @BindView(R.id.iv_category_back)
    ImageView goBack;


    @BindView(R.id.fl_category_fragment_container)
    FrameLayout fragmentContainer;

    /**
     * The child shown last, which the next switch hides; null until the first tab has been shown.
     */
    private Fragment currentFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_category, container, false);
        // Fills the annotated view fields; every later method reads them, so this must run before
        // onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Selects the category tab each time the view is created, so a child fragment is attached
        // before the user taps anything.
        recordPause();

        //分类时隐藏该功能
        goBack.setVisibility(View.INVISIBLE);
        //消息中心
        msgView.setActionItems(ActionBarMoreUtils.getCategoryList());

        initPage("classification_index", "classification_index", true);

    }

    // 默认选中分类标签页
    private void recordPause() {
        onTabChange(categoryLayout);
    }

    /**
     * 切换标签页
     */
    @OnClick({R.id.category_layout, R.id.brand_layout})
    public void onTabChange(View view) {
        // The tab layouts' tags act as keys: the tag decides the checked tab and is also the tag
        // the child fragment is stored under.
        selectTab((String) view.getTag());
    }


    private void selectTab(String tag) {

        if (tag.equals("tab_category_main")) {
            categoryTxt.setChecked(true);
            brandTxt.setChecked(false);

            ClassificationLog.getInstance().trackIndexTab("category");
        } else if (tag.equals("tab_category_brand")) {
            categoryTxt.setChecked(false);
            brandTxt.setChecked(true);

            ClassificationLog.getInstance().trackIndexTab("brand");
        }

        // Each underline button copies its text button, so a tag matching neither branch leaves
        // both pairs as they were.
        categoryLine.setChecked(categoryTxt.isChecked());
        brandLine.setChecked(brandTxt.isChecked());

        showTabFragment(tag);

    }

    private void showTabFragment(String fragTag) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }

        // Reuses a child already added under this tag, for example one kept by the child fragment
        // manager, so switching back does not add a second copy.
        currentFragment = getChildFragmentManager().findFragmentByTag(fragTag);
        if (currentFragment == null) {
            // The fragment class follows from which layout owns the tag: categoryLayout's tag
            // gives CategoryFragment, brandLayout's tag gives CategoryBrandFragment.
            if ((categoryLayout.getTag()).equals(fragTag))
                currentFragment = new CategoryFragment();
            else if ((brandLayout.getTag()).equals(fragTag))
                currentFragment = new CategoryBrandFragment();
            if (currentFragment != null) {
                ft.add(R.id.fl_category_fragment_container, currentFragment, fragTag);
            }
        }

        ft.show(currentFragment);
        // Commits even after the state has been saved, so no exception is thrown, but the switch
        // may not survive a restore.
        ft.commitAllowingStateLoss();
    }
}
