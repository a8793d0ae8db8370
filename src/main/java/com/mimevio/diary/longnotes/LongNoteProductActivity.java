/*
 * Lets the user pick products from their recent orders and returns the selection to the caller.
 * onCreate binds the views, reads any products already linked from the launching intent, shows
 * them in the list, and requests the first page of orders. Each page is flattened into products
 * and appended. A "更多商品" footer then asks for the next page starting at cursorId, until a page
 * comes back shorter than requested. Tapping a row toggles its check mark and the adapter's
 * selection; confirm returns adapter.getProducts() with RESULT_OK, while back finishes without
 * setting a result.
 */
package com.mimevio.diary.longnotes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.mimevio.diary.adapter.RelevanceProductAdapter;
import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.shop.R;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.model.compat.NoteOrderData;
import com.tortanix.framework.model.compat.OrderProduct;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class LongNoteProductActivity extends BaseActivity {

    /**
     * 获取订单数据的游标ID。
     */
    private String cursorId = "0";

    private int offset = 0;

    /**
     * Filled from the intent; defaults to Integer.MAX_VALUE when the caller omits the extra.
     */
    private int relativeProductCount = Integer.MAX_VALUE;

    private RelevanceProductAdapter adapter;

    /**
     * Products the caller passed in, shown before any order page arrives; setupProductList
     * replaces null with an empty list.
     */
    private List<OrderProduct> relevantProducts;

    /**
     * Load-more button at the end of the list; once it is removed, no more pages can be requested.
     */
    private TextView footerView;

    @BindView(R.id.rl_empty_layout)
    RelativeLayout emptyLayout;

    @BindView(R.id.lv_long_note_product_list)
    ListView productList;

    @BindView(R.id.ymtll_long_note_product)
    YMTLoadingLayout loadingLayout;

    @BindView(R.id.btn_long_note_confirm)
    TextView tvConfirm;

    /**
     * Only the first successful response decides whether emptyLayout is shown; later empty pages
     * leave it as it is.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_note_product);

        ButterKnife.bind(this);

        readIntentData();

        setupProductList();

        // The footer also requests 10, so the short-page check in loadProducts uses the same size
        // for every page.
        final int pageSize = 10;
        loadProducts(pageSize);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnSelectedProducts();
            }
        });
    }

    private void readIntentData() {
        Intent intent = getIntent();
        relativeProductCount = intent.getIntExtra("long_note_relative_product_count", Integer.MAX_VALUE);
        // Yields null when the extra is absent; setupProductList handles that case.
        relevantProducts = (List<OrderProduct>) intent.getSerializableExtra("data://long_note_relative_product");
    }

    private void setupProductList() {
        if (relevantProducts == null) {
            relevantProducts = new ArrayList<>();
        }
        adapter = new RelevanceProductAdapter(this);
        // The initial products fill the adapter; loaded pages are appended later through addItems.
        adapter.setProducts(relevantProducts);
        productList.setAdapter(adapter);
        footerView = new TextView(this);
        footerView.setText("更多商品");
        footerView.setTextColor(getResources().getColor(R.color.load_color_selector_red));
        footerView.setMinimumHeight(DensityUtils.dpToPx(40.0F));
        footerView.setLayoutParams(new AbsListView.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setGravity(Gravity.CENTER);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadProducts(10);
            }
        });


        productList.addFooterView(footerView);
    }

    @OnClick(R.id.iv_include_titlebar_back)
    public void finishActivity() {
        finish();
    }

    /**
     * Flips the row's check image and passes the same new state to the adapter, so the visible
     * mark and the adapter's selection stay in step.
     */
    @OnItemClick(R.id.lv_long_note_product_list)
    public void relevanceItemClick(final AdapterView<?> adapterView,
                                   final View view, final int position, final long l) {
        ImageView checkedBtn = ((ImageView) view.findViewById(R.id.cell_check_btn));
        boolean isSelect = checkedBtn.isSelected();
        checkedBtn.setSelected(!isSelect);
        adapter.selectItem(position, !isSelect);
    }

    /**
     * Shows the spinner and points retry at the same page size before calling the service.
     * cursorId only advances on success, so a retry asks again for the same orders.
     */
    private void loadProducts(final int pageSize) {
        loadingLayout.showLoading();
        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadProducts(pageSize);
            }
        });

        DiaryApiService.getInstance().loadRecentOrders(new MessageCallback() {
            @Override
            public void onSuccess(Object result) {
                List<NoteOrderData> orderDataList = (List<NoteOrderData>) result;
                // One order can yield several products, so the end-of-data test below counts
                // orders, not products.
                final List<OrderProduct> products = DiaryUtils.flattenOrderProducts(orderDataList);

                loadingLayout.hideAll();
                // An empty or null result still continues to the size check below.
                if (products == null || products.isEmpty()) {
                    if (firstLoad) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        firstLoad = false;
                    }
                } else {
                    if (firstLoad) {
                        emptyLayout.setVisibility(View.GONE);
                        firstLoad = false;
                    }
                }
                if (products != null) {
                    adapter.addItems(products);
                }
                // Example: asking for 10 orders and getting 7 removes the footer. A null products
                // list is not added to the adapter.
                if (!ListUtils.isNotEmpty(orderDataList) || orderDataList.size() < pageSize) {
                    // The footer stays only while full pages keep arriving.
                    productList.removeFooterView(footerView);
                }

                //更新cursor
                updateCursorId(orderDataList);
            }

            @Override
            public void onFailed(String errorMsg) {
                // cursorId is left unchanged, so the retry button reloads the page that failed.
                super.onFailed(errorMsg);
                loadingLayout.showRetry();
            }
        }, pageSize, cursorId);
    }

    /**
     * 更新游标ID，以便加载更老的订单数据。
     * @param orderDataList 数据列表。
     */
    private void updateCursorId(List<NoteOrderData> orderDataList) {
        // The cursor becomes the id of the page's last order. A null or empty page leaves it
        // unchanged.
        if (ListUtils.isNotEmpty(orderDataList)) {
            NoteOrderData lastOne = orderDataList.get(orderDataList.size() - 1);
            cursorId = lastOne.id;
        }
    }

    /**
     * adapter is set in onCreate, so confirm always sets RESULT_OK. The list goes back under the
     * same extra key the caller used to pass products in.
     */
    private void returnSelectedProducts() {
        if (adapter != null) {
            ArrayList<OrderProduct> products = adapter.getProducts();

            Intent intent = new Intent();

            intent.putExtra("data://long_note_relative_product", products);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
