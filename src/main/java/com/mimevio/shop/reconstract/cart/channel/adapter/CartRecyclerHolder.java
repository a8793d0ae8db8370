/*
 * Holds one cart row's view and fills it according to the row's item type, using the same
 * numbering 0 to 11 as CartListAdapter. CartRecyclerAdapter sets items to the full row list before
 * each bind call, and bindProduct reads the next row from it to decide dividers. Each branch casts
 * the view or the row data to the type its row kind expects. Guess rows also open product pages
 * and log clicks.
 */
package com.mimevio.shop.reconstract.cart.channel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.base.bussiness.model.ProductInfo;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdItem;
import com.mimevio.shop.reconstract.cart.channel.model.GuessNode;
import com.mimevio.shop.reconstract.cart.channel.view.CartExpireView;
import com.mimevio.shop.reconstract.cart.channel.view.CartMainView;
import com.mimevio.shop.reconstract.cart.channel.view.CartPromEndView;
import com.mimevio.shop.reconstract.cart.channel.view.CartPromStartView;
import com.mimevio.shop.reconstract.cart.channel.view.CartSellerView;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartRecyclerHolder extends RecyclerView.ViewHolder {

    View                 view;
    Context              context;
    /**
     * Must be set before bind, since bindProduct reads its size and the following row.
     */
    List<ListItem> items;

    public CartRecyclerHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        context = itemView.getContext();
    }

    /**
     * Types 0 and 3 both bind as hints; an unknown type leaves the view unchanged.
     */
    public void bind(ListItem entity, int position) {
        switch (entity.getType()) {
            case 0:
                bindHint(entity, position);
                break;
            case 1:
                bindSeller(entity, position);
                break;
            case 2:
                bindProduct(entity, position);
                break;
            case 3:
                bindHint(entity, position);
                break;
            case 4:
                bindExpire(entity);
                break;
            case 5:
                bindSellOut(entity);
                break;
            case 6:
                bindLiveExpire(entity);
                break;
            case 7:
                bindProductExpire(entity);
                break;
            case 8:
                bindGuess(entity);
                break;
            case 9:
                bindPromStart(entity);
                break;
            case 10:
                bindPromEnd(entity);
                break;
            case 11:
                bindSimilarProduct(entity);
                break;
            default:
                break;
        }
    }

    private void bindSimilarProduct(ListItem item) {
        GlobalProductEntity itemModel = (GlobalProductEntity) item.getData();
        String pic = "";
        if (itemModel != null) {
            pic = itemModel.getPic();
        }
        ImageView view = (ImageView) this.view.findViewById(R.id.similar_icon);
        // A null model or a blank picture shows the default placeholder instead of loading an
        // image.
        if (StringUtils.isBlank((Object) pic)) {
            view.setImageResource(R.drawable.img_default_holder);
        } else {
            view.setTag(null);
            ImageLoadUtils.displayImage(pic, view);
        }
    }

    private void bindPromEnd(ListItem entity) {
        ((CartPromEndView) view).setData((CartProdItem.Promotion) entity.getData());
    }


    private void bindPromStart(ListItem entity) {
        ((CartPromStartView) view).setData((CartProdItem.Promotion) entity.getData());
    }

    private void bindGuess(ListItem entity) {
        // A guess row holds two product cards side by side, fed by the left and right nodes of one
        // GuessNode.
        GlobalProductCardView productCardViewLeft = (GlobalProductCardView) view.findViewById(R.id.gpcv_home_guess_product_one);
        GlobalProductCardView productCardViewRight = (GlobalProductCardView) view.findViewById(R.id.gpcv_home_guess_product_two);

        final GuessNode node = (GuessNode) entity.getData();
        productCardViewLeft.bindProduct(node.leftNode);
        productCardViewRight.bindProduct(node.rightNode);

        // Tracking uses the node bound here, not the entity passed to the click. The left card
        // logs before opening the detail page, and the right card logs after.
        productCardViewLeft.setOnCardClickListener(new GlobalProductCardView.IGlobalProductCardClickListener() {
            @Override
            public void onCardClick(View view, ProductInfo entity, String eventName) {
                assert entity != null;
                trackGuessClick(node.leftNode);
                ProductActions.openProductDetail(view.getContext(), entity.getId());
            }
        });
        productCardViewRight.setOnCardClickListener(new GlobalProductCardView.IGlobalProductCardClickListener() {
            @Override
            public void onCardClick(View view, ProductInfo entity, String eventName) {
                assert entity != null;
                ProductActions.openProductDetail(view.getContext(), entity.getId());
                trackGuessClick(node.rightNode);
            }
        });
    }

    private void bindProductExpire(ListItem entity) {
    }

    private void bindLiveExpire(ListItem entity) {
    }

    private void bindSellOut(ListItem entity) {
    }

    private void bindExpire(ListItem entity) {
        ((CartExpireView) view).setData(entity);
    }

    private void bindProduct(ListItem entity, int position) {
        final CartMainView cartMainView = (CartMainView) view;
        // Reads the static flag from CartListAdapter, so the mode is whatever was last set on any
        // adapter.
        cartMainView.setEditMode(CartListAdapter.editMode);
        // Divider example: if the next row is type 10, the top divider hides; if it is type 9, the
        // bottom shows and the top hides; otherwise the top shows and the bottom hides. The last
        // row has no next row, so it takes the last case.
        if (position < items.size() - 1 && items.get(position + 1).getType() == 10) {
            cartMainView.setTopDividerVisible(false);
        } else {
            cartMainView.setTopDividerVisible(true);
        }
        if (position < items.size() - 1 && items.get(position + 1).getType() == 9) {
            cartMainView.setBottomDividerVisible(true);
            cartMainView.setTopDividerVisible(false);
        } else {
            cartMainView.setBottomDividerVisible(false);
        }
        cartMainView.setData((CartProdEntity) entity.getData());
    }

    private void bindSeller(ListItem entity, int position) {
        ((CartSellerView) view).bindData(entity, position);
    }

    private void bindHint(ListItem entity, int position) {
        // The text depends on position, not on type. The first row shows the customs warning, and
        // every other hint row shows the expiry hint.
        if (position == 0) {
            ((TextView) view).setText(context.getString(R.string.warning_customs));
        } else {
            ((TextView) view).setText(context.getString(R.string.cart_expire_hint));
        }
    }


    /**
     * The Umeng event counts every click. The detailed log needs a product; it labels which 0 as
     * complex and any other value as also bought.
     */
    private void trackGuessClick(GlobalProductEntity entity) {
        UmengEventUtil.onEvent(context, "b_btn_guess_f_s_c_click");
        if (entity != null) {
            Map<String, String> map = new HashMap<>();
            map.put("sub_module_name", entity.which == 0 ? "complex" : "also bought");
            map.put("sproductid", entity.id);

            EventLogger.logClick("guess", map, "shoppingcart");
            EventLogger.printEvent(getClass().getName(), map);
        }
    }
}
