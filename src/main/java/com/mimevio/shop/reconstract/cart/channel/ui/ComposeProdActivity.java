/*
 * Buys a bundle of products passed in the intent without going through the cart. It reads the
 * product list, fetches details for their ids and turns each detail into a display entity. The
 * purchase count comes from the intent. After the list is shown it fetches the total price, but
 * only when every product has a catalog id. The settle button validates the products through
 * CartManager and, when the check code is 1 or 2, opens the order page. initList must run before
 * loadProductDetails because the id collection reads intentProds.
 */
package com.mimevio.shop.reconstract.cart.channel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.adapter.CartProdAdapter;
import com.mimevio.shop.reconstract.cart.channel.manager.CartManager;
import com.mimevio.shop.reconstract.cart.channel.model.CartCheckData;
import com.mimevio.shop.reconstract.cart.channel.model.CartPriceData;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.model.SimpleEntity;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderProd;
import com.mimevio.shop.reconstract.cart.pay.ui.CartSaveOrderActivity;
import com.mimevio.shop.reconstract.live.manager.ProductApiManager;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.IntentKeys;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.web.bridge.params.JBizParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 合单商品购买
 */

public class ComposeProdActivity extends BaseActivity {

    /**
     * 待购买的商品
     */
    private List<JBizParams.JPackage.Product> intentProds;

    @BindView(R.id.prod_list)
    ListView prodList;

    private CartProdAdapter prodAdapter;

    /**
     * 转换后用于展示的商品
     */
    private List<CartProdEntity> selectedProds;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    @BindView(R.id.tv_fare_warn)
    TextView tvFareWarn;

    @BindView(R.id.tv_settle_accounts)
    TextView tvSettleAccounts;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_prod_layout);
        ButterKnife.bind(this);
        initList();
        loadProductDetails();
    }

    @OnClick({R.id.iv_back,
            R.id.tv_settle_accounts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_settle_accounts:
                checkAndSubmit();
                break;

            default:
                break;
        }
    }


    /**
     * 初始化列表
     */
    private void initList() {
        // start only launches this page with a non-empty list under this key.
        intentProds = (List<JBizParams.JPackage.Product>) getIntent().getSerializableExtra(IntentKeys.KEY_DATA);
        prodAdapter = new CartProdAdapter(this);
        prodList.setAdapter(prodAdapter);
    }

    /**
     * 调用接口获取商品详情，并展示到界面
     */
    public void loadProductDetails() {
        showLoading();
        List<String> productIds = collectProductIds();
        ProductApiManager.getInstance().getLiveDetailProducts(productIds, new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                cancelLoading();
                // selectedProds must be set before loadCartPrice, which builds its parameters from
                // it. The adapter gets both the entities and the raw details.
                selectedProds = toCartProdEntities((List<ProductDetailEntity>) o);
                prodAdapter.setData(selectedProds, (List<ProductDetailEntity>) o);
                loadCartPrice();
            }

            @Override
            public void onFailed(final HttpError error) {
                // On failure the loading is dismissed and selectedProds keeps its earlier value.
                cancelLoading();
                super.onFailed(error);
            }
        });
    }

    /**
     * 提取出商品id
     */
    private List<String> collectProductIds() {
        // One id per intent product, in intent order; duplicates are kept.
        List<String> ids = new ArrayList<String>();
        for (JBizParams.JPackage.Product prod : intentProds) {
            ids.add(prod.id);
        }
        return ids;
    }

    /**
     * 转换为显示用的实体
     */
    private List<CartProdEntity> toCartProdEntities(List<ProductDetailEntity> prodDetails) {
        List<CartProdEntity> cartProdEntities = new ArrayList<>();
        for (ProductDetailEntity prod : prodDetails) {
            CartProdEntity entity = new CartProdEntity();
            entity.id = prod.id;
            entity.description = prod.title;
            // The first picture's small image and the first original price string are used. A
            // price of "12.50" becomes 12.5.
            if (ListUtils.isNotEmpty(prod.picList)) {
                entity.pic = prod.picList.get(0).small;
            }
            if (prod.price != null && ListUtils.isNotEmpty(prod.price.original)) {
                entity.price = Double.parseDouble(prod.price.original.get(0));
            }
            entity.purchaseNum = getPurchaseCount(prod.id);
            if (prod.price != null) {
                entity.priceType = prod.price.type;/*获取产品的价格类型*/
            }
            entity.tariffType = prod.tariffType;
            // Single-catalog when the sku list is empty or has one entry. catalogId is filled only
            // for exactly one sku, so a product with three skus keeps its catalogId as
            // constructed, and loadCartPrice then skips the price request.
            entity.isSingleCatalog = !ListUtils.isNotEmpty(prod.skus) || prod.skus.size() <= 1;
            if (entity.isSingleCatalog && ListUtils.isNotEmpty(prod.skus)) {
                entity.catalogId = prod.skus.get(0).id;
            }
            cartProdEntities.add(entity);
        }
        return cartProdEntities;
    }

    /**
     * 取得购买数量
     */
    private int getPurchaseCount(String prodId) {
        // Returns the count of the first intent product with a matching id, or 0 when none
        // matches.
        for (JBizParams.JPackage.Product prod : intentProds) {
            if (TextUtils.equals(prodId, prod.id)) {
                return prod.count;
            }
        }
        return 0;
    }

    /**
     * 获取购物车价格计算
     */
    public void loadCartPrice() {
        List<SimpleEntity> params = buildSimpleEntities();
        // The check runs before showLoading, so an early return shows no spinner. The settle
        // button is enabled only in showPrice, so it keeps its earlier state.
        for (SimpleEntity param : params) {
            // 有商品未确定规格时不获取总价
            if (TextUtils.isEmpty(param.catalog)) {
                return;
            }
        }
        showLoading();
        CartManager.getInstance().fetchPrice(params, new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                cancelLoading();
                CartPriceData result = (CartPriceData) o;
                showPrice(result);
            }

            @Override
            public void onFailed(final HttpError error) {
                cancelLoading();
                super.onFailed(error);
            }
        });

    }

    private void showPrice(CartPriceData data) {
        // For example, a price of 12.5 shows as 12.50 after the money icon. The discount is
        // appended as is, without this formatting.
        String totalPrice = "总价：" + getString(R.string.money_icon) + String.format(Locale.CHINA, "%.2f", data.price);
        tvTotalPrice.setText(totalPrice);
        tvSettleAccounts.setEnabled(true);

        String disCount = getResources().getString(R.string.money_icon) + data.discountAmount;
        tvFareWarn.setText(String.format(Locale.CHINA, "优惠：%s元", disCount));
    }

    private List<SimpleEntity> buildSimpleEntities() {
        List<SimpleEntity> params = new ArrayList<>();
        for (CartProdEntity prod : selectedProds) {
            params.add(new SimpleEntity(prod.catalogId, prod.purchaseNum));
        }
        return params;
    }

    /**
     * 校验商品，校验通过后打开下单页
     */
    private void checkAndSubmit() {
        showLoading();
        CartManager.getInstance().checkProds(buildCheckParams(), new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                cancelLoading();
                CartCheckData result = (CartCheckData) o;
                // Any code other than 1 or 2 shows the message and stops. Code 2 shows the message
                // and still opens the order page, and code 1 opens it silently.
                if (result.code != 1 && result.code != 2) {
                    AndroidUtils.showAppToast(result.msg);
                    return;
                }
                if (result.code == 2) {
                    AndroidUtils.showAppToast(result.msg);
                }
                CartSaveOrderActivity.start(ComposeProdActivity.this, buildSaveOrderProds());
            }

            @Override
            public void onFailed(final HttpError error) {
                cancelLoading();
                super.onFailed(error);
            }
        });
    }

    /**
     * 构建订单提交参数
     */
    public ArrayList<SaveOrderProd> buildSaveOrderProds() {
        ArrayList<SaveOrderProd> saveProds = new ArrayList<>();
        // Reads the adapter's products, not selectedProds, and maps each one to a single
        // SaveOrderProd with piece, skuId and price.
        for (CartProdEntity prod : prodAdapter.getProds()) {
            SaveOrderProd params = new SaveOrderProd();
            params.piece = prod.purchaseNum;
            params.skuId = prod.catalogId;
            params.price = prod.price;
            saveProds.add(params);
        }
        return saveProds;
    }

    /**
     * 构建校验参数
     */
    private List<String> buildCheckParams() {
        List<String> params = new ArrayList<>();
        for (CartProdEntity prod : selectedProds) {
            // Each entry joins catalog id, count and price with commas. For example, catalog c1,
            // count 2 and price 12.5 give "c1,2,12.5".
            params.add(prod.catalogId + "," + prod.purchaseNum + "," + prod.price);
        }
        return params;
    }

    @OnItemClick(R.id.prod_list)
    public void selectItem(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's adapter at the tapped position, and its id opens the
        // product detail page.
        CartProdEntity entity = (CartProdEntity) prodList.getItemAtPosition(position);
        assert entity != null;
        ProductActions.openProductDetail(this, entity.id);
    }

    public static void start(Context context, List<JBizParams.JPackage.Product> products) {
        // Nothing is launched unless ListUtils.isNotEmpty accepts the list. The cast means the
        // list object itself must be Serializable at runtime.
        if (ListUtils.isNotEmpty(products)) {
            Intent intent = new Intent(context, ComposeProdActivity.class);
            intent.putExtra(IntentKeys.KEY_DATA, (Serializable) products);
            context.startActivity(intent);
        }
    }

}
