/*
 * Hosts a two-tab screen, category and brand, where each tab is a RelativeLayout whose tag string
 * picks the fragment to show. onCreate binds the views, then selects the category tab through the
 * same onTabChange path a click uses, so the first fragment is created in one place. selectTab
 * updates the radio buttons and logs the tab. showFragment then hides whatever is on screen and
 * shows, or adds, the fragment stored under that tag, so fragments are reused across switches.
 * currentFragment is the only state shared between calls and records which fragment the next
 * switch must hide.
 */
package com.mimevio.shop.reconstract.nhome.category.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.category.fragment.CategoryBrandFragment;
import com.mimevio.shop.reconstract.nhome.category.fragment.CategoryFragment;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreUtils;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.mimevio.shop.ui.activity.BaseActivity;

public class CategoryActivity extends BaseActivity {

    /**
     * Fragment shown last. It is null until the first switch, including after recreation, which is
     * when showFragment falls back to hiding restored fragments by tag.
     */
    private Fragment currentFragment;

    @BindView(R.id.category_txt)
    RadioButton categoryTxt;

    @BindView(R.id.category_line)
    RadioButton categoryLine;

    @BindView(R.id.brand_txt)
    RadioButton brandTxt;

    @BindView(R.id.brand_line)
    RadioButton brandLine;

    @BindView(R.id.category_layout)
    RelativeLayout categoryLayout;

    @BindView(R.id.brand_layout)
    RelativeLayout brandLayout;

    @BindView(R.id.tbmv_community_header_message)
    ActionBarMoreView msgView;
    @BindView(R.id.fl_category_fragment_container)
    FrameLayout fragmentContainer;//fragment容器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since the tab layouts' tags and the radio buttons are read
        // through bound fields.
        initDefaultTab();
        msgView.setActionItems(ActionBarMoreUtils.getCategoryList());
        beginPage("classification_index", "classification_index");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClassificationLog.getInstance().trackIndexPage();
    }

    private void initDefaultTab() {
        onTabChange(categoryLayout);
    }

    @OnClick({R.id.category_layout, R.id.brand_layout})
    public void onTabChange(View v) {
        // The layout's tag is both the selection key and the fragment tag in the FragmentManager,
        // so the two tab layouts need distinct tags matching the strings selectTab compares.
        String tag = (String) v.getTag();
        selectTab(tag);
    }

    @OnClick(R.id.iv_category_back)
    public void goBack(View view) {
        finish();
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
        // The underline buttons mirror the text buttons; for an unrecognised tag neither branch
        // runs, so both keep their previous states.
        categoryLine.setChecked(categoryTxt.isChecked());
        brandLine.setChecked(brandTxt.isChecked());
        showFragment(tag);
    }

    private void showFragment(String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        } else {
            // After recreation both tab fragments may already be restored and visible.
            for (Object t : new Object[]{categoryLayout.getTag(), brandLayout.getTag()}) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag((String) t);
                if (restored != null) {
                    transaction.hide(restored);
                }
            }
        }
        // Looks up by tag first, so a fragment added earlier or restored by the system is reused
        // instead of a duplicate being added.
        currentFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (currentFragment == null) {
            if (categoryLayout.getTag().equals(tag))
                currentFragment = new CategoryFragment();
            else if (brandLayout.getTag().equals(tag))
                currentFragment = new CategoryBrandFragment();
            if (currentFragment != null) {
                transaction.add(R.id.fl_category_fragment_container, currentFragment, tag);
            }
        }
        transaction.show(currentFragment);
        // Allows committing after state is saved, at the cost that this transaction may be lost if
        // the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }
}
