/*
 * Shows a horizontal row of product cards, optionally led by one header and closed by one trailing
 * "more" slot, and leaves card creation and binding to a subclass. The inner adapter stores the
 * header's data as element 0 of its own list, so adapter positions equal list indices, and
 * toDataPosition maps them back to the caller's list. The trailing slot lies past that list and is
 * either a subclass view bound through bindMoreView or a fixed image, depending on
 * isDoShowMoreMySelf. Cards and the slot get a width of the screen width divided by 3.5.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.common.YMTViewHolder;
import com.tortanix.framework.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class HProductRecyclerView<ProductView extends View, ProductViewData> extends HRecyclerView {

    /**
     * Assigned by init while the superclass constructor runs; with no initializers those values
     * survive, whereas adding one such as = null would run afterwards and erase them.
     */
    private InnerAdapter adapter;
    private int screenWidth;

    public HProductRecyclerView(Context context) {
        super(context);
    }

    public HProductRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HProductRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract ProductView createProductView(ViewGroup parent, int viewType);

    /**
     * postion counts the header; toDataPosition turns it into an index of the list passed to
     * setListData.
     */
    public abstract void bindProductView(ProductView productView, ProductViewData data, int postion);

    /**
     * getItemCount uses the answer captured at construction, while isMorePosition asks again on
     * every call.
     */
    public abstract boolean isAddMorePicEnabled();

    public abstract boolean isDoShowMoreMySelf();

    /**
     * Called only when both trailing-slot options are on, with postion equal to the list size.
     */
    public abstract void bindMoreView(ProductView productView, int postion);

    /**
     * Runs inside the superclass constructor, before any subclass field is initialised, so both
     * abstract flags must be answerable without instance state.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        screenWidth = DensityUtils.getScreenWidth(getContext());
        adapter = new InnerAdapter(context);
        adapter.setAddMorePic(isAddMorePicEnabled());
        adapter.setDoShowMoreMySelf(isDoShowMoreMySelf());
        setAdapter(adapter);
    }

    /**
     * Replaces the list and re-inserts any header data at index 0; a null list throws from addAll.
     */
    public void setListData(List<ProductViewData> data) {
        if (adapter != null) {
            adapter.setProductList(data);
        }
    }

    /**
     * Each call overwrites the stored header and inserts its data at index 0 again, so a second
     * call leaves two header entries in the list.
     */
    public void addHeaderView(View view, ProductViewData headerData) {
        if (view != null && adapter != null) {
            adapter.addHeadeView(view, headerData);
        }
    }

    /**
     * Clears the list, header entry included; the stored header stays, so the next setListData
     * restores it.
     */
    public void clearData() {
        if (adapter != null) {
            adapter.cleanData();
        }
    }

    @Override
    public void setOnItemClickListener(RecyclerViewOnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    public boolean isHeaderPosition(int position) {
        return adapter != null && adapter.getItemViewType(position) == InnerAdapter.VIEW_TYPE_HEADER;
    }

    /**
     * With a header and five products the list holds six entries and, with the slot on,
     * getItemCount is seven; position 6 is the first to pass the size test, and the type test
     * agrees when isDoShowMoreMySelf still gives the value captured at construction.
     */
    public boolean isMorePosition(int position) {
        return adapter != null && isAddMorePicEnabled() && position >= adapter.getItemRealCount() && (isDoShowMoreMySelf() ? adapter.getItemViewType(position) == InnerAdapter.VIEW_TYPE_PRODUCT : adapter.getItemViewType(position) == InnerAdapter.VIEW_TYPE_MORE);
    }

    /**
     * Example: with a header the adapter list is [header, d0, d1, d2, ...], so adapter position 3
     * maps to 2, which is d2; position 0 maps to -1.
     */
    public int toDataPosition(int position) {
        return adapter != null && adapter.hasHeaderView() ? position - 1 : position;
    }

    private class InnerAdapter extends RecyclerView.Adapter {
        private static final int VIEW_TYPE_PRODUCT = 0;
        private static final int VIEW_TYPE_HEADER = 0x80000000;
        private static final int VIEW_TYPE_MORE = 0x00000001;

        private List<ProductViewData> productList = new ArrayList<ProductViewData>();
        private View headerView;
        private ProductViewData headerData;
        private Context mContext;
        private boolean showMorePic = false;
        private boolean doShowMoreMySelf = false;

        public InnerAdapter(Context context) {
            mContext = context;
        }

        public void addHeadeView(View view, ProductViewData data) {
            headerView = view;
            headerData = data;

            if (hasHeaderView()) {
                productList.add(0, headerData);
                notifyItemInserted(0);
            }
        }

        public boolean hasHeaderView() {
            return headerView != null && headerData != null;
        }

        public boolean hasFooterView() {
            return showMorePic;
        }

        public void setAddMorePic(boolean showMorePic) {
            this.showMorePic = showMorePic;
        }

        public void setDoShowMoreMySelf(boolean isEnabled) {
            doShowMoreMySelf = isEnabled;
        }

        public void cleanData() {
            productList.clear();
            notifyDataSetChanged();
        }

        public void setProductList(List<ProductViewData> data) {
            productList.clear();
            productList.addAll(data);
            if (hasHeaderView()) {
                productList.add(0, headerData);
            }
            notifyDataSetChanged();
        }

        public ProductViewData getItem(int position) {
            return position >= 0 && position < getItemRealCount() ? productList.get(position) : null;
        }

        @Override
        public int getItemViewType(int position) {
            // -1 survives only for negative positions; onCreateViewHolder sends it to the default
            // product branch.
            int val = -1;
            if (position >= 0 && position < getItemRealCount()) {
                val = VIEW_TYPE_PRODUCT;
                if (hasHeaderView() && position == 0) {
                    val = VIEW_TYPE_HEADER;
                }
            } else if (position >= getItemRealCount()) {
                if (doShowMoreMySelf) {
                    val = VIEW_TYPE_PRODUCT;
                } else {
                    val = VIEW_TYPE_MORE;
                }
            }
            return val;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            YMTViewHolder holder;
            switch (viewType) {
                case VIEW_TYPE_HEADER:
                    holder = new YMTViewHolder(headerView);
                    break;
                case VIEW_TYPE_MORE:
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(R.drawable.ic_brand_detail_category_default_more);
                    holder = new YMTViewHolder(imageView);
                    break;
                case VIEW_TYPE_PRODUCT:
                default:
                    View view = createProductView(parent, viewType);
                    holder = new YMTViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            getView(holder, position);

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            int size = productList != null ? productList.size() : 0;
            // An empty list with the slot on still gives a count of 1, and position 0 is then the
            // trailing slot.
            return showMorePic ? size + 1 : size;
        }

        public int getItemRealCount() {
            return productList != null ? productList.size() : 0;
        }

        private void getView(RecyclerView.ViewHolder holder, int position) {
            if (position >= 0 && position < getItemRealCount()) {
                // The header keeps its own layout params; only cards are resized.
                if (!hasHeaderView() || position != 0) {
                    int pos = position;
                    ProductView productView = (ProductView) holder.itemView;

                    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    // Example: on a 1080 px screen 1080 / 3.5 = 308.57, rounded to 309 px, so
                    // about three and a half cards fit.
                    lp.width = Math.round(screenWidth / 3.5f);
                    productView.setLayoutParams(lp);

                    ProductViewData data = getItem(pos);
                    bindProductView(productView, data, pos);
                }
            } else if (position >= getItemRealCount()) {
                if (doShowMoreMySelf) {
                    View moreView = holder.itemView;

                    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    lp.width = Math.round(screenWidth / 3.5f);

                    moreView.setLayoutParams(lp);

                    // The cast holds because onCreateViewHolder built this view with
                    // createProductView, as getItemViewType returns the product type here.
                    bindMoreView((ProductView) moreView, position);
                } else {
                    ImageView moreView = (ImageView) holder.itemView;

                    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    lp.width = Math.round(screenWidth / 3.5f);

                    moreView.setLayoutParams(lp);
                }
            }
        }
    }


}
