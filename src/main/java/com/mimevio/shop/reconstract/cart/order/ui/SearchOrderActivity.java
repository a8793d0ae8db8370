/*
 * Lets the user type an order-search keyword. It shows stored recent words as tappable tags and,
 * while the user types, a list of related products fetched from the order API. The keyword field
 * is shared by the text listener, the history tags and every search path. Typing a non-blank word
 * requests related products, and clearing the box brings the recent-words panel back. Each search
 * route (search button, keyboard search action, product row, or a history tag once its request
 * succeeds) saves the keyword, opens the result screen and finishes this screen.
 */
package com.mimevio.shop.reconstract.cart.order.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.adapter.SearchOrderRelatedProductAdapter;
import com.mimevio.shop.reconstract.cart.order.manager.OrderApiManager;
import com.mimevio.shop.reconstract.cart.order.manager.OrderUtils;
import com.mimevio.shop.reconstract.cart.order.model.OrderRelatedProductResult;
import com.mimevio.shop.reconstract.widgets.EnhanceEditText;
import com.mimevio.diary.view.FlowLayout;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderActivity extends BaseActivity {
    @BindView(R.id.eet_search_input)
    EnhanceEditText eetSearchInput;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_title_search)
    RelativeLayout rlTitleSearch;
    @BindView(R.id.iv_search_condition_recent_delete)
    ImageView ivSearchConditionRecentDelete;
    @BindView(R.id.rl_search_condition_fragment_tips_recent_search)
    RelativeLayout rlSearchRecentSearch;
    @BindView(R.id.fl_search_condition_fragment_recent_search_container)
    FlowLayout fl;
    @BindView(R.id.rl_search_recent)
    RelativeLayout rlSearchRecent;
    @BindView(R.id.lv_search_related_product)
    ListView lvSearchRelatedProduct;
    @BindView(R.id.rl_search_related_product)
    LinearLayout rlSearchRelatedProduct;
    @BindView(R.id.iv_return)
    ImageView ivReturn;

    /**
     * Current search word. It starts empty, so search() rejects it until the user types or taps a
     * tag. search(), openRelatedProduct and showRelatedProducts read this field, not their
     * callers' values.
     */
    private String keyword = "";
    private SearchOrderRelatedProductAdapter relatedProductAdapter;
    /**
     * Last related-product reply. Every successful reply overwrites it, including replies for a
     * word the box no longer holds.
     */
    private OrderRelatedProductResult relatedProductResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initViews and initListeners, because both use the bound view
        // fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order_layout);
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    private void initViews() {
        loadRecentSearches();
        initAdapter();
        refreshRecentVisibility();
    }

    /**
     * Adds one tag per stored word, in stored order. Blank entries are skipped, so an empty slot
     * makes no tag.
     */
    private void loadRecentSearches() {
        String[] wordsArray = OrderUtils.getRecentWordsArray();
        for (int i = 0; i < wordsArray.length; i++) {
            if (StringUtils.isBlank((Object) wordsArray[i])) {
                continue;
            }
            addHistoryWordView(wordsArray[i]);
        }
    }

    private void addHistoryWordView(final String word) {
        // attachToRoot is false so the tag gets the flow layout's params without being added
        // twice; the explicit addView below attaches it.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_search_hot_words_item,
                fl, false);
        tv.setText(word);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap logs an analytics event and a history query, then sets the keyword. The
                // search itself only runs when the related-product request succeeds with the jump
                // flag; on failure nothing opens.
                UmengEventUtil.onEvent(v.getContext(), "b_btn_history_tag_f_s_c_click");
                // 上报历史事件
                SearchTracker.getInstance().trackHistoryQuery(word);
                keyword = word;
                loadRelatedProducts(keyword, true);
            }
        });
        fl.addView(tv);
    }

    private void initAdapter() {
        relatedProductAdapter = new SearchOrderRelatedProductAdapter(this);
        lvSearchRelatedProduct.setAdapter(relatedProductAdapter);
    }

    private void initListeners() {
        eetSearchInput.setAfterTextChangedListener(new EnhanceEditText.AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(String text) {
                keyword = text;
                // Blank text, for example after the last character is deleted, hides the related
                // list and restores the recent panel.
                if (StringUtils.isBlank((Object) text)) {
                    refreshRecentVisibility();
                } else {
                    // Each keystroke starts a request and nothing cancels the previous one; a reply
                    // for a word that no longer matches the box is ignored.
                    loadRelatedProducts(keyword, false);
                    rlSearchRecent.setVisibility(View.INVISIBLE);
                }
            }
        });
        eetSearchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        eetSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, so other editor actions keep their
                // default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    handled = true;
                }
                return handled;
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        ivSearchConditionRecentDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClearHistory();
            }
        });
        lvSearchRelatedProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each adapter item's data is a product wrapped by showRelatedProducts. The tap
                // searches with the current keyword plus that product's id.
                OrderRelatedProductResult.OrderRelatedProduct product =
                        (OrderRelatedProductResult.OrderRelatedProduct) relatedProductAdapter.getItem(position).getData();
                openRelatedProduct(product.productId);
            }
        });

        //返回
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the recent panel when at least one stored word exists, blank ones included. The
     * related-product list is hidden in either case.
     */
    private void refreshRecentVisibility() {
        int len = OrderUtils.getRecentWordsArray().length;
        if (OrderUtils.getRecentWordsArray().length >= 1) {
            rlSearchRecent.setVisibility(View.VISIBLE);
        } else {
            rlSearchRecent.setVisibility(View.INVISIBLE);
        }
        rlSearchRelatedProduct.setVisibility(View.INVISIBLE);
    }

    private void search() {
        // Guards the button and keyboard paths; openRelatedProduct skips this check and calls
        // doSearch directly.
        if (StringUtils.isBlank((Object) keyword)) {
            AndroidUtils.showAppToast("搜索关键字不能为空");
        } else {
            doSearch(keyword, "");
        }
    }

    private void openRelatedProduct(String productId) {
        doSearch(keyword, productId);
    }

    private void doSearch(String keyword, String productId) {
        // The word is saved before the result screen opens. finish() means going back from results
        // skips this screen.
        OrderUtils.addRecentWord(keyword);
        OrderUtils.openSearchResult(this, keyword, productId);
        finish();
    }

    /**
     * Only the confirm button acts. It clears the stored words, the tag views and the panel state
     * together, so they stay consistent.
     */
    private void confirmClearHistory() {
        DialogCreator.createConfirmDialog("哈尼,确定要删除搜索历史吗?", "取消", "删除", new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View v, DialogCreator.ClickType clickType) {
                switch (clickType) {
                    case CONFIRM:
                        OrderUtils.clearRecentWords();
                        fl.removeAllViews();
                        refreshRecentVisibility();
                        break;
                    default:
                        break;
                }
            }
        }).show(this);
    }

    /**
     * With jumpToResultActivity true, the reply is not displayed; success just runs search() on
     * the keyword field. Otherwise a non-null reply is shown only if word still equals keyword.
     * Example: type "ab", then "abc"; if the "ab" reply lands last, it is dropped.
     */
    private void loadRelatedProducts(final String word, final boolean jumpToResultActivity) {
        OrderApiManager.getInstance().searchRelatedProducts(word, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                relatedProductResult = (OrderRelatedProductResult) result;
                if (jumpToResultActivity) {
                    search();
                } else if (relatedProductResult != null && word.equals(keyword)) {
                    showRelatedProducts(relatedProductResult.list);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // A failure runs only the base handling; both panels keep their current
                // visibility.
                super.onFailed(error);
            }
        });
    }

    private void showRelatedProducts(List<OrderRelatedProductResult.OrderRelatedProduct> relatedProducts) {
        // Each product is wrapped as a list item of view type 0, and the adapter also gets the
        // current keyword. A null or empty list leaves both panels hidden, showing only the search
        // bar.
        if (relatedProducts != null && relatedProducts.size() > 0) {
            List<ListItem> adapterItem = new ArrayList<>();
            for (int i = 0; i < relatedProducts.size(); i++) {
                adapterItem.add(new ListItem(0, relatedProducts.get(i)));
            }
            relatedProductAdapter.setKeyword(keyword);
            relatedProductAdapter.setmAdapterDataItemList(adapterItem);
            rlSearchRelatedProduct.setVisibility(View.VISIBLE);
            rlSearchRecent.setVisibility(View.INVISIBLE);
        } else {
            // The adapter's own list is cleared in place and then notified, so stale rows from an
            // earlier word disappear.
            relatedProductAdapter.getmAdapterDataItemList().clear();
            relatedProductAdapter.notifyDataSetChanged();
            rlSearchRelatedProduct.setVisibility(View.INVISIBLE);
            rlSearchRecent.setVisibility(View.INVISIBLE);
        }
    }
}
