/*
 * The price-range section of a product filter panel: a grid of preset ranges above min and max
 * input fields. Picking a preset writes its bounds into both fields, and typing in either field
 * clears the preset choice. isFillingPrice keeps the first from setting off the second. Each
 * instance subscribes to the default EventBus while attached. RESET clears the inputs, and CONFIRM
 * normalises them, stores the typed range in the list's input-type entry and sends tracking.
 * setChoiceMode and setViewFrom must come before setFilterDetail, which copies them into the grid
 * adapter.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.PriceFilterEvent;
import com.mimevio.shop.reconstract.live.adapter.ProdFilterGridAdapter;
import com.mimevio.shop.reconstract.live.manager.FilterTracker;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.FilterChoiceMode;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.widgets.FixedGridView;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.utils.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 价格区间view
 */
public class PriceFilterItemView extends LinearLayout {
    @BindView(R.id.tv_prod_filter_group_name)
    TextView tv_prod_filter_group_name;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.edit_minPrice)
    EditText editMinPrice;
    @BindView(R.id.edit_maxPrice)
    EditText editMaxPrice;
    @BindView(R.id.fgv_prod_filter_group_content)
    FixedGridView fgvProdFilterGroupContent;
    View rootView;

    private ProdFilterGridAdapter gridAdapter;
    private ProdFilterEntity.FilterDetail filterDetail;
    private FilterChoiceMode choiceMode;
    private int viewFrom;//view来自哪一页，2表示卖家直播

    /**
     * Posts the delayed focus requests from the touch listeners on the thread that created the
     * view.
     */
    Handler handler = new Handler();
    Context context;
    private String pageType;

    public PriceFilterItemView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PriceFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        // This constructor registers at once and onAttachedToWindow registers again. The catch in
        // registerEventBus absorbs the exception the bus throws for a duplicate registration.
        registerEventBus();
    }

    private void init() {
        rootView = inflate(context, R.layout.include_price_filter_item_view, this);
        ButterKnife.bind(this);

        gridAdapter  = new ProdFilterGridAdapter(context);
        fgvProdFilterGroupContent.setAdapter(gridAdapter);
        initListeners();
    }

    public void setViewFrom(int viewFrom) {
        this.viewFrom = viewFrom;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setFilterDetail(ProdFilterEntity.FilterDetail filterDetail) {
        this.filterDetail = filterDetail;
        // filterDetail and its list must be non-null here, or this method throws.
        tv_prod_filter_group_name.setText(filterDetail.name);
        gridAdapter.setChoiceMode(choiceMode);
        gridAdapter.setFilterViewFrom(viewFrom);
        gridAdapter.setBrands(filterDetail.list);
        gridAdapter.setItemCount(filterDetail.list.size() - 1);
    }

    private void initListeners() {
        editMinPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed by the user clears the grid selection. Text written by onChoice does
                // not, because isFillingPrice is true during that write. Clearing a field to empty
                // leaves the selection alone.
                if (!isFillingPrice && s.length() > 0) {
                    clearSelection();
                }
            }
        });
        editMaxPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFillingPrice && s.length() > 0)
                    clearSelection();
            }
        });
        gridAdapter.setOnChoiceListener(new ProdFilterGridAdapter.OnChoiceListenner() {
            @Override
            public void onChoice(BrandInfo brand) {
                // A preset name such as "100-200" splits into min 100 and max 200. A name that
                // does not give exactly two parts, like "100-" (trailing empty part dropped),
                // leaves both fields unchanged.
                String[] prices = brand.name.split("-");
                if (prices.length == 2) {
                    // The flag brackets both setText calls so the watchers do not clear the preset
                    // that was just chosen.
                    isFillingPrice = true;
                    String min = prices[0], max = prices[1];
                    editMinPrice.setText(min);
                    editMaxPrice.setText(max);
                    isFillingPrice = false;
                }
            }
        });
        editMinPrice.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {//延迟获取焦点
                // Every touch posts a new focus request 500 ms later. Returning false lets the
                // EditText handle the touch as usual.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editMinPrice.setFocusable(true);
                        editMinPrice.setFocusableInTouchMode(true);
                        editMinPrice.requestFocus();
                    }
                }, 500);
                return false;
            }
        });
        editMaxPrice.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editMaxPrice.setFocusable(true);
                        editMaxPrice.setFocusableInTouchMode(true);
                        editMaxPrice.requestFocus();
                    }
                }, 500);
                return false;
            }
        });
    }

    /**
     * Read by both text watchers and set only around the preset fill in onChoice.
     */
    boolean isFillingPrice = false;

    public void clearSelection() {
        gridAdapter.clearChecked();
    }

    public void setChoiceMode(FilterChoiceMode choiceMode) {
        this.choiceMode = choiceMode;
    }

    public void registerEventBus() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterEventBus() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared on the default bus, so every attached instance reacts.
     */
    public void onEventMainThread(PriceFilterEvent priceFilterEvent) {
        // Any instruct other than RESET and CONFIRM is ignored.
        switch (priceFilterEvent.instruct) {
            case PriceFilterEvent.RESET:
                resetPrice();
                break;
            case PriceFilterEvent.CONFIRM:
                applyPrice();
                break;
        }
    }

    private void applyPrice() {
        // Blank fields count as 0.
        int min = parsePrice(editMinPrice), max = parsePrice(editMaxPrice);

        // Both fields empty or zero counts as a reset. Tracking below still runs, with "0-0" as
        // the typed range when no preset is checked.
        if (min == 0 && max == 0) {
            resetPrice();
        } else {
            // A min with no max becomes an open range. For example, min 50 and an empty max gives
            // 50 to 99999999.
            if (max == 0) {
                max = 99999999;
                editMaxPrice.setText(String.valueOf(max));
            }
            // Reversed bounds are swapped in the fields. For example, min 300 and max 100 become
            // 100 and 300.
            if (max < min) {
                editMinPrice.setText(String.valueOf(max));
                editMaxPrice.setText(String.valueOf(min));
            }

            // Re-reads the fields so min and max reflect the fill-in and the swap above.
            min = parsePrice(editMinPrice);
            max = parsePrice(editMaxPrice);

            for (BrandInfo brandInfo : filterDetail.list) {
                if (brandInfo.isInputType) {
                    // The input-type entry carries the typed range and counts as checked only when
                    // no preset is checked, so a preset wins over typed text.
                    brandInfo.name = min + "-" + max;
                    brandInfo.isChecked = getChoicePrice() == null;
                }
            }
        }

        // Tracking reports the checked preset's name if there is one, and otherwise the typed
        // range.
        BrandInfo choicePrice = getChoicePrice();
        if (choicePrice != null) {
            SearchTracker.getInstance().trackPriceRangeSelect(choicePrice.name, pageType);
            // viewFrom 2 marks the seller live page, which also gets its own filter tracking.
            if(viewFrom == 2)
                FilterTracker.trackPriceRangeFilter(choicePrice.name, "seller_live");
        } else {
            SearchTracker.getInstance().trackPriceRangeInput(min + "-" + max, pageType);
            if(viewFrom == 2)
                FilterTracker.trackInputPriceFilter(min + "-" + max, "seller_live");
        }
    }

    /**
     * Returns the first checked preset, skipping the input-type entry, or null when none is
     * checked.
     */
    private BrandInfo getChoicePrice() {
        for (BrandInfo brandInfo : filterDetail.list) {
            if (!brandInfo.isInputType && brandInfo.isChecked)
                return brandInfo;
        }
        return null;
    }

    private int parsePrice(EditText editText) {
        int i;
        if (StringUtils.isNotBlank(editText.getText().toString()))
            i = Integer.parseInt(editText.getText().toString());
        else
            i = 0;
        return i;
    }


    private void resetPrice() {
        editMinPrice.getText().clear();
        editMaxPrice.getText().clear();

        // The fields are cleared even before any filterDetail has been set.
        if (filterDetail == null || filterDetail.list == null) {
            return;
        }
        for (BrandInfo brandInfo : filterDetail.list) {
            if (brandInfo.isInputType)
                brandInfo.isChecked = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ties the bus subscription to window attachment so detached views stop reacting to shared
        // events.
        registerEventBus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEventBus();
    }
}
