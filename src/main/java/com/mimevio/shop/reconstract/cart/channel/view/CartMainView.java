/*
 * Shows one cart product row: a check button, a picture, a normal or an edit sub-view, and stock,
 * countdown and pre-sale lines, with two 1-pixel dividers. setData stores the CartProdEntity and
 * passes it to each child view. setEditMode swaps the two sub-views and decides whether a picture
 * click opens product detail. A click on the check button flips the row's flag, writes it into the
 * entity, recomputes the seller's all-checked flag through CartChannelManager, and posts a
 * CartEvent on the default EventBus.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.manager.CartChannelManager;
import com.mimevio.shop.reconstract.cart.channel.model.CartCheckable;
import com.mimevio.shop.reconstract.cart.channel.model.CartEvent;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartSeller;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 类描述：购物车三类商品View 通用部分
 * <p>
 */
public class CartMainView extends LinearLayout implements CartCheckable {


    private View topDivider;
    private View bottomDivider;

    /**
     * 勾选按钮
     */
    @BindView(R.id.cell_check_btn)
    ImageView cellCheckBtn;

    /**
     * 商品图片
     */
    @BindView(R.id.frame_pic_layout)
    CartImageView framePicLayout;

    /**
     * 常规商品View
     */
    @BindView(R.id.cart_normal_view)
    CartNormalView cartNormalView;

    /**
     * 编辑状态View
     */
    @BindView(R.id.cart_edit_view)
    CartEditView cartEditView;

    @BindView(R.id.tv_time)
    HeaderTimeCounter tvTime;

    @BindView(R.id.tv_stock)
    TextView tvStock;

    @BindView(R.id.tv_pre_sale)
    TextView tvPreSale;

    /**
     * The row's own checked state; setData copies it from the entity, and only changeCheck writes
     * it back to the entity.
     */
    private boolean checked;

    /**
     * Read by the picture listener at click time, so a mode change after setData takes effect
     * without rebinding.
     */
    private boolean editMode;

    /**
     * Set by setData; the click handlers and notifyCheckChanged dereference it, so setData must
     * run before the row is clicked.
     */
    private CartProdEntity prodEntity;

    public CartMainView(Context context) {
        this(context, null);
    }

    public CartMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        initViews();
    }

    private void initViews() {
        // The layout is inflated before ButterKnife.bind so that every bound id can be found; a
        // missing required view makes the bind throw.
        inflate(getContext(), R.layout.cart_prod_main_layout, this);
        topDivider = new View(getContext());
        topDivider.setBackgroundColor(getResources().getColor(R.color.color_c3));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params.leftMargin = DensityUtils.dp2px(50.0F);
        addView(topDivider, params);

        bottomDivider = new View(getContext());
        bottomDivider.setBackgroundColor(getResources().getColor(R.color.color_c16));
        params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        addView(bottomDivider, params);
        ButterKnife.bind(this);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // The two sub-views are never visible together: edit mode shows cartEditView only,
        // otherwise cartNormalView only.
        cartNormalView.setVisibility(editMode ? View.GONE : View.VISIBLE);
        cartEditView.setVisibility(editMode ? VISIBLE : GONE);
    }

    /**
     * Changes only the field and the icon; unlike changeCheck it neither updates the entity nor
     * posts an event.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateCheckIcon();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {

    }

    /**
     * 设置数据
     *
     * @param prodEntity
     */
    public void setData(CartProdEntity prodEntity) {
        this.prodEntity = prodEntity;
        this.checked = prodEntity.checked;
        setChecked(checked);
        bindData();
    }

    /**
     * 数据绑定
     */
    private void bindData() {
        cartEditView.setData(prodEntity);
        framePicLayout.setData(prodEntity);
        cartNormalView.setData(prodEntity);
        framePicLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picture clicks open product detail only outside edit mode.
                if (!editMode)
                    ProductActions.openProductDetail(getContext(), prodEntity.id, false, prodEntity.showSnapshot, prodEntity.version);
            }
        });
        // stockDesc is shown when non-empty, and a full-width comma is appended when a countdown
        // follows (restTime not -1).
        if (!TextUtils.isEmpty(prodEntity.stockDesc)) {
            tvStock.setVisibility(VISIBLE);
            tvStock.setText(prodEntity.restTime == -1 ? prodEntity.stockDesc : prodEntity.stockDesc + "，");
        } else {
            tvStock.setVisibility(GONE);
        }
        if (prodEntity.restTime == -1) {
            tvTime.setVisibility(GONE);
        } else {
            tvTime.setStyle(true, prodEntity.productType);
            tvTime.setVisibility(VISIBLE);
            // End time is server time plus restTime seconds, minus the manager's elapsed
            // milliseconds; for example, restTime 3600 with 5000 ms elapsed gives server time +
            // 3,595,000 ms.
            tvTime.setEndTime(TimeUtils.getServerTimeMillis() + prodEntity.restTime * 1000
                            - CartChannelManager.getInstance().getElapsedMillis());
        }

        tvPreSale.setVisibility(prodEntity.isPreSale ? VISIBLE : GONE);
        tvPreSale.setText(prodEntity.preSaleDesc);
    }

    public void updateCheckIcon() {
        cellCheckBtn.setImageResource(isChecked() ? R.drawable.icon_checked : R.drawable.icon_unchecked);
    }


    private void notifyCheckChanged() {
        HashMap<Integer, List<CartProdEntity>> sellerProductMap = CartChannelManager.getInstance().getSellerProductMap();
        if (prodEntity != null) {
            // The entity is updated before the seller scan, so this product's new state is
            // counted.
            prodEntity.checked = checked;
        }
        if (sellerProductMap != null) {
            CartSeller cartSeller = CartChannelManager.getInstance().getSeller(prodEntity.sellerId);
            // The seller is checked only if none of its non-null products is unchecked; nulls are
            // skipped and an empty list leaves it true. For example, with two of three products
            // checked, checking the third sets it true and unchecking any sets it false.
            boolean isAllChecked = true;
            for (CartProdEntity ep : CartChannelManager.getInstance().getSellerProducts(prodEntity.sellerId)) {
                if (ep != null && !ep.checked) {
                    isAllChecked = false;
                    break;
                }
            }
            cartSeller.checked = isAllChecked;
        }
        updateCheckIcon();
        // Default-bus listeners receive a CartEvent built with 2 after every check change.
        EventBus.getDefault().post(new CartEvent(2));
    }


    @OnClick(R.id.cell_check_btn)
    public void changeCheck() {
        checked = !checked;

        notifyCheckChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pausing and resetting the timer on detach stops the countdown while off-screen; the next
        // bindData gives it a fresh end time.
        tvTime.pauseTimer();
        tvTime.resetTimer();
    }

    /**
     * INVISIBLE rather than GONE keeps the 1-pixel space, so the row height stays the same
     * whichever dividers are shown.
     */
    public void setTopDividerVisible(boolean visible) {
        topDivider.setVisibility(visible ? VISIBLE : View.INVISIBLE);
    }

    public void setBottomDividerVisible(boolean visible) {
        bottomDivider.setVisibility(visible ? VISIBLE : View.INVISIBLE);
    }
}
