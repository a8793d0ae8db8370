/*
 * Renders one filter group: a title and a grid of BrandInfo options whose visible count can fold.
 * setFilterData pushes the choice mode, viewFrom and the max choice count into the
 * ProdFilterGridAdapter. It then forces open mode when an enabled option is already checked,
 * applies the fold mode and installs a choice listener. viewFrom and the fold mode take effect
 * only through setFilterData, so they must be set before it. Each choice goes to a tracker picked
 * by the group's type and viewFrom, and in half and close modes a tap on the whole view toggles
 * the fold.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.adapter.ProdFilterGridAdapter;
import com.mimevio.shop.reconstract.live.manager.FilterTracker;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.FilterChoiceMode;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.List;

public class ProdFilterItemView extends YMTLinearLayout {

    @BindView(R.id.tv_prod_filter_group_name)
    TextView groupName_TV;
    @BindView(R.id.fgv_prod_filter_group_content)
    GridView gridView;
    @BindView(R.id.prod_filter_fold)
    ImageView fold_MG;
    @BindView(R.id.rela_fold)
    RelativeLayout fold_RL;

    private ProdFilterGridAdapter gridAdapter;

    /**
     * True shows the shortened grid and false shows every item, per updateHalfFold and
     * updateCloseFold; taps flip it.
     */
    private boolean expanded = false;

    /**
     * Defaults to half. It is read by applyFoldMode and again on every fold tap, so setFoldMode
     * alone does not redraw.
     */
    private FoldMode foldMode = FoldMode.half;

    private FilterChoiceMode choiceMode = FilterChoiceMode.check;

    private int viewFrom;

    /**
     * No cap unless setMaxChoiceCount is called.
     */
    private int maxChoiceCount = Integer.MAX_VALUE;

    private String pageType;

    public enum FoldMode {
        open, half, close
    }

    private ProdFilterEntity.FilterDetail filterDetail;

    public ProdFilterItemView(Context context) {
        super(context);
    }

    public ProdFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        contentView = inflate(mContext, R.layout.item_layout_live_prod_filter, this);
        ButterKnife.bind(this);
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        gridAdapter = new ProdFilterGridAdapter(mContext);
        gridView.setAdapter(gridAdapter);

    }

    public ProdFilterGridAdapter.FilterSelectCheckListener checkListener = new ProdFilterGridAdapter.FilterSelectCheckListener() {
        @Override
        public boolean onSelectCheck(FilterItemTextView itemTextView) {
            return false;
        }
    };

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setFilterData(ProdFilterEntity.FilterDetail filterDetail) {
        // Null is ignored and the previous group stays shown. The adapter gets its mode, source
        // and cap before the options, and checkOpenIfChecked must run before setupChoiceListener
        // applies the fold mode.
        if (filterDetail != null) {
            this.filterDetail = filterDetail;
            groupName_TV.setText(this.filterDetail.name);
            gridAdapter.setChoiceMode(choiceMode);
            gridAdapter.setFilterViewFrom(viewFrom);
            gridAdapter.setMaxChoiceCount(maxChoiceCount);
            gridAdapter.setBrands(this.filterDetail.list);
            checkOpenIfChecked(this.filterDetail.list);
            setupChoiceListener();
        }
    }

    /**
     * The first option that is both checked and enabled switches the group to open mode, and
     * nothing here switches it back; list must not be null.
     */
    private void checkOpenIfChecked(List<BrandInfo> list) {
        BrandInfo brand;
        for (int i = 0; i < list.size(); i++) {
            brand = list.get(i);
            if (brand.isChecked && brand.isEnable) {
                setFoldMode(ProdFilterItemView.FoldMode.open);
                break;
            }
        }
    }

    private void setupChoiceListener() {
        // Applies the fold state first, then replaces the adapter's choice listener.
        applyFoldMode();
        gridAdapter.setOnChoiceListener(new ProdFilterGridAdapter.OnChoiceListenner() {
            @Override
            public void onChoice(BrandInfo item) {
                // Type 1 goes to the category tracker, 2 to brand, 3 to price range, 5 to country
                // and 6 to shipping; other types are not tracked. For brand and price, viewFrom 1
                // or 2 picks a fixed page name, and for shipping only viewFrom 1 does; otherwise
                // pageType is passed.
                switch (filterDetail.type) {
                    case 1:
                        SearchTracker.getInstance().trackCategoryFilter(item.id, pageType);
                        break;
                    case 2:
                        if (viewFrom == 1) {
                            FilterTracker.trackBrandFilter(item.id, "live_list_2");
                        } else if (viewFrom == 2) {
                            FilterTracker.trackBrandFilter(item.id, "seller_live");
                        } else {
                            SearchTracker.getInstance().trackBrandFilter(item.id, pageType);
                        }
                        break;
                    case 3:
                        if (viewFrom == 1) {
                            FilterTracker.trackPriceRangeFilter(item.id, "live_list_2");
                        } else if (viewFrom == 2) {
                            FilterTracker.trackPriceRangeFilter(item.id, "seller_live");
                        } else {
                            SearchTracker.getInstance().trackPriceRangeSelect(item.id, pageType);
                        }

                        break;
                    case 5:
                        SearchTracker.getInstance().trackCountryFilterSelect(item.id, pageType);

                        break;
                    case 6:
                        if (viewFrom == 1) {
                            SearchTracker.getInstance().trackShippingFilterSelect(item.id, "live_list_2");
                        } else {
                            SearchTracker.getInstance().trackShippingFilterSelect(item.id, pageType);
                        }
                        break;
                }

            }
        });
    }

    private void applyFoldMode() {
        // Both fold modes start shortened (expanded true) and make the whole view a toggle. Open
        // mode hides the fold control and removes any toggle.
        switch (foldMode) {
            case open:
                fold_RL.setVisibility(View.GONE);
                setOnClickListener(null);
                break;
            case half:
                expanded = true;
                updateHalfFold(expanded);
                fold_RL.setVisibility(View.VISIBLE);
                bindFoldToggle();
                break;
            case close:
                expanded = true;
                updateCloseFold(expanded);
                fold_RL.setVisibility(View.VISIBLE);
                bindFoldToggle();
                break;
        }
    }

    private void bindFoldToggle() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                if (foldMode == FoldMode.half) {
                    updateHalfFold(expanded);
                } else {
                    updateCloseFold(expanded);
                }
            }
        });
    }

    private void updateHalfFold(boolean isOpen) {
        // The shortened grid shows at most 6 items; a list of 10 shows 6 and a list of 4 shows all
        // 4.
        final int defaultNoExpandNum = 6;
        if (isOpen) {
            fold_MG.setImageResource(R.drawable.expanded_arrow);
            int count = filterDetail.list.size() > defaultNoExpandNum ? defaultNoExpandNum : filterDetail.list.size();
            gridAdapter.setItemCount(count);
        } else {
            fold_MG.setImageResource(R.drawable.expanded_arrow_up);
            gridAdapter.setItemCount(filterDetail.list.size());
        }
    }

    private void updateCloseFold(boolean isOpen) {
        if (isOpen) {
            fold_MG.setImageResource(R.drawable.expanded_arrow);
            // When folded, close mode shows no items, leaving only the title and the fold control.
            gridAdapter.setItemCount(0);
        } else {
            fold_MG.setImageResource(R.drawable.expanded_arrow_up);
            gridAdapter.setItemCount(filterDetail.list.size());
        }
    }

    public void setChoiceMode(FilterChoiceMode choiceMode) {
        // Unlike setViewFrom, this updates the adapter at once; setFilterData pushes the mode
        // again.
        this.choiceMode = choiceMode;
        gridAdapter.setChoiceMode(choiceMode);
    }

    public void setViewFrom(int viewFrom) {
        this.viewFrom = viewFrom;
    }

    public void setFoldMode(FoldMode foldMode) {
        this.foldMode = foldMode;
    }

    public void setMaxChoiceCount(int maxChoiceCount) {
        this.maxChoiceCount = maxChoiceCount;
        gridAdapter.setMaxChoiceCount(maxChoiceCount);
    }

    public void setCheckListener(ProdFilterGridAdapter.FilterSelectCheckListener checkListener) {
        // Does nothing while gridAdapter is null.
        if (gridAdapter != null) {
            gridAdapter.setSelectCheckListener(checkListener);
        }
    }

}
