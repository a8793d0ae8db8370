/*
 * Shows a product's pictures in a ViewPager whose pages are, in order: an optional thumbnail-grid
 * page when there are more than three pictures, one page per picture, and an optional trailing
 * more-detail page. bindPics copies the URLs, decides which extra pages exist and inflates them,
 * then setupPager builds a fresh adapter over that state. The page listener keeps the counter text
 * in step, flips the trailing hint between slide and release as the user drags past the last
 * picture, and on release calls the ProductDetailCallback. Taps on the grid or on a picture open a
 * full-screen gallery whose paging moves this pager back through scrollToPage.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.live.adapter.ImageGridAdapter;
import com.mimevio.shop.reconstract.live.ui.ProductDetailCallback;
import com.mimevio.shop.reconstract.widgets.FixedGridView;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.preview.GalleryShowFragment;
import com.tortanix.framework.ui.preview.PageChangeCallback;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductPicViewPagerNew extends YMTLinearLayout {

    @BindView(R.id.vp_product_detail_pic)
    ViewPager productPic_VP;
    @BindView(R.id.tv_product_detail_pic_count)
    TextView picCount_TV;

    private List<String> picUrls = new ArrayList<>();
    private ProductPicPagerAdapter pagerAdapter;
    /**
     * Held weakly so this view does not keep the callback alive; onPageScrollStateChanged skips
     * the call once it has been collected.
     */
    private WeakReference<ProductDetailCallback> updateListener;

    /**
     * True when more than three pictures are bound; the grid page then comes first and shifts
     * every picture page by one.
     */
    private boolean showPicPreview;
    /**
     * True when the pager ends with the extra page whose release triggers
     * ProductDetailCallback.onLoadFinished.
     */
    private boolean showMoreDetail;

    /**
     * 当前显示更多详情状态
     */
    private int showMoreState = 1;

    /**
     * 图片预览视图
     */
    private View previewView;
    private FixedGridView previewGrid;
    private ImageGridAdapter previewGridAdapter;

    /**
     * 更多详情
     */
    private ImageView showMoreInfoArrow;
    private TextView showMoreInfoTip;
    private View showMoreInfoView;
    /**
     * Sent as sproductid with the pager, grid and detail events.
     */
    private String productId;

    public ProductPicViewPagerNew(Context context) {
        super(context);
    }

    public ProductPicViewPagerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Inflates into this layout with the application context; ButterKnife.bind then fills
        // productPic_VP and picCount_TV through ProductPicViewPagerNew_ViewBinding, so the layout
        // must hold both ids.
        contentView = inflate(MimevioApplication.getInstance2(), R.layout.layout_product_detail_pic_vp_new, this);
        ButterKnife.bind(this);
    }

    public void setUpdateProductInfoListener(ProductDetailCallback productDetailCallback) {
        updateListener = new WeakReference<>(productDetailCallback);
    }

    /**
     * Only this method builds the adapter, so paging and scrollToPage have no effect before it
     * runs; calling it again rebuilds the pager from the new list.
     */
    public void bindPics(List<String> picUrls, String productId, boolean showMoreDetail) {
        // Replaces the earlier URLs, so a second bind lists only the new pictures.
        this.picUrls.clear();
        this.picUrls.addAll(picUrls);
        this.productId = productId;
        this.showMoreDetail = showMoreDetail;
        // The grid page therefore always has at least four URLs, which showPreviewGrid needs for
        // subList(0, 4).
        this.showPicPreview = this.picUrls.size() > 3;   // 点大于3张，显示预览
        if (showPicPreview) {
            showPreviewGrid();
            // With the grid page first, the counter shows only the total, e.g. "7"; without it the
            // counter starts at the first picture, e.g. "1/3".
            picCount_TV.setText(String.format("%d", this.picUrls.size()));
        } else {
            picCount_TV.setText(String.format("%d/%d", 1, this.picUrls.size()));
        }

        if (showMoreDetail) {
            // Inflated without a parent because the adapter adds it as its last page; the arrow
            // and tip are kept for updateShowMoreInfo.
            showMoreInfoView = LayoutInflater.from(MimevioApplication.getInstance2()).inflate(R.layout.layout_swapleft_show_more_info, null);
            showMoreInfoArrow = (ImageView) ButterKnife.findById(showMoreInfoView, R.id.iv_swap_left_show_more_info);
            showMoreInfoTip = (TextView) ButterKnife.findById(showMoreInfoView, R.id.tv_swap_left_show_more_info);
        }

        setupPager();
    }

    /**
     * Inflates a new grid page on each bind but reuses one ImageGridAdapter until reset clears it.
     */
    private void showPreviewGrid() {
        previewView = LayoutInflater.from(MimevioApplication.getInstance2()).
                inflate(R.layout.layout_product_pic_preview, null);
        previewGrid = (FixedGridView) ButterKnife.findById(previewView, R.id.fgv_product_pics_preview);
        if (previewGridAdapter == null) {
            previewGridAdapter = new ImageGridAdapter(mContext);
        }
        previewGrid.setAdapter(previewGridAdapter);
        //3列展示 最多三行 2列展示最多两行
        if (picUrls.size() > 6) {
            previewGrid.setNumColumns(3);
            previewGridAdapter.setImageUrls(picUrls.subList(0, Math.min(9, picUrls.size())));
        } else {
            previewGrid.setNumColumns(2);
            previewGridAdapter.setImageUrls(picUrls.subList(0, 4));
        }

        previewGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid lists pictures from index 0 in order, so the tapped cell's position is
                // also the picture's index in the gallery.
                reportPreviewClick(position, productId);
                GalleryShowFragment.newInstance(new GalleryShowFragment.GalleryBuilder()
                        .setPicUrls(picUrls)
                        .setIndex(position)
                        .setPageChangeCallback(new PageChangeCallback() {
                            @Override
                            public void onPageSelected(final int pageIndex) {
                                // Keeps the pager on the picture the user has paged to in the
                                // gallery.
                                scrollToPage(pageIndex);
                            }
                        })).showFromContext(mContext);
            }
        });
    }

    private void setupPager() {
        // The adapter copies picUrls and both flags, so it reflects only this bind; later changes
        // to the list need another setupPager.
        pagerAdapter = new ProductPicPagerAdapter(picUrls, showPicPreview, showMoreDetail);
        pagerAdapter.setOuterView(previewView, showMoreInfoView, this);
        productPic_VP.setAdapter(pagerAdapter);
        // Nearby pages stay attached instead of being recreated through instantiateItem on every
        // swipe.
        productPic_VP.setOffscreenPageLimit(3);

        productPic_VP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position count-2 is the last picture; while it is dragged toward the more-detail
                // page, an offset past 0.2 of a page switches to release (state 2), and below that
                // back to slide (state 1). E.g. 3 pictures with detail on: count 4, last picture
                // at position 2.
                if (showMoreDetail && position == pagerAdapter.getCount() - 2) {
                    if (positionOffset > 0.2f) {
                        setShowMoreState(2);
                    } else {
                        setShowMoreState(1);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the grid page, which has no picture number, so only the total is
                // shown.
                if (showPicPreview && position == 0) {
                    picCount_TV.setText(String.format("%d", picUrls.size()));
                } else if (showMoreDetail && position == pagerAdapter.getCount() - 1) {
                    // The more-detail page is never left selected: landing on it snaps back to the
                    // last picture.
                    productPic_VP.setCurrentItem(pagerAdapter.getCount() - 2);
                } else {
                    // With the grid first, the pager position equals the 1-based picture number,
                    // e.g. 5 pictures at position 2 read "2/5"; without it, position 0 reads
                    // "1/n".
                    int index = showPicPreview ? position : position + 1;
                    picCount_TV.setText(String.format("%d/%d", index, picUrls.size()));
                }
                // Logs the raw pager position, so with the grid page it is one more than the
                // picture's zero-based index.
                Map<String, String> customParem = new HashMap<String, String>();
                customParem.put("sproductid", productId);
                customParem.put("module_index", String.valueOf(position));
                EventLogger.logSlip("product_image", customParem, "product");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Settling here means the user released while the hint was in "release" mode, so
                // more detail is requested.
                if (showMoreState == 2 && state == ViewPager.SCROLL_STATE_SETTLING && updateListener.get() != null) {
                    UmengEventUtil.onEvent(mContext, "b_btn_more_intro_f_p_d_click");
                    reportPicDetailClick(productId);
                    updateListener.get().onLoadFinished();
                }
            }
        });
    }

    /**
     * Maps a zero-based gallery index to a pager item, skipping the grid page when present and
     * clamping to the last page; e.g. grid on and index 2 give item 3. Does nothing before
     * bindPics or after reset, when there is no adapter.
     */
    public void scrollToPage(int index) {
        if (productPic_VP == null || pagerAdapter == null)
            return;
        productPic_VP.setCurrentItem(Math.min((showPicPreview ? 1 : 0) + index, pagerAdapter.getCount() - 1));
    }

    private void reportPreviewClick(int position, String sproductid) {
        Map<String, String> customParem = new HashMap<String, String>();
        customParem.put("action_param", "target:product_image");
        customParem.put("sproductid", sproductid);
        customParem.put("module_index", String.valueOf(position));
        EventLogger.logClick("image_list", customParem, "product");
    }

    /**
     * Only a real change runs updateShowMoreInfo, so the many onPageScrolled calls during one drag
     * start the arrow animation once per crossing of the 0.2 threshold.
     */
    public void setShowMoreState(int state) {
        if (this.showMoreState != state) {
            this.showMoreState = state;
            updateShowMoreInfo();
        }
    }

    /**
     * Needs a prior bind with showMoreDetail true, since only then are the arrow and tip inflated;
     * state 1 shows the slide hint with the arrow at 0 degrees, state 2 the release hint with it
     * turned to 180 degrees over 300 ms.
     */
    private void updateShowMoreInfo() {
        switch (showMoreState) {
            case 1:
                showMoreInfoArrow.animate().rotation(0).setDuration(300);
                showMoreInfoTip.setText(getResources().getString(R.string.product_slide_show_more_info));
                break;
            case 2:
                showMoreInfoArrow.animate().rotation(180).setDuration(300);
                showMoreInfoTip.setText(getResources().getString(R.string.product_release_show_more_info));
                break;
        }
    }

    public void reportPicDetailClick(String productId) {
        Map<String, String> customParem = new HashMap<>();
        customParem.put("sproductid", productId);
        EventLogger.logClick("pic_detail_right", customParem, "product");
    }

    /**
     * Produces pages in the order grid, pictures, more-detail from the flags given; it holds the
     * two outer views and the owning pager view only weakly, so it keeps none of them alive
     * itself.
     */
    static class ProductPicPagerAdapter extends PagerAdapter {
        private List<String> productPics = new ArrayList<>();
        private WeakReference<View> preview_V;
        private WeakReference<View> showMoreInfo_V;
        private WeakReference<ProductPicViewPagerNew> mLocalPVP;

        private boolean showMoreDetail;
        private boolean showPicPreview;

        public ProductPicPagerAdapter(List<String> productPics, boolean showPicPreview, boolean showMoreDetail) {
            if (productPics != null)
                this.productPics.addAll(productPics);
            this.showPicPreview = showPicPreview;
            this.showMoreDetail = showMoreDetail;
        }

        public void setOuterView(View previewView, View showMoreInfoView, ProductPicViewPagerNew tvp) {
            preview_V = new WeakReference<View>(previewView);
            showMoreInfo_V = new WeakReference<View>(showMoreInfoView);
            mLocalPVP = new WeakReference<ProductPicViewPagerNew>(tvp);
        }

        @Override
        public int getCount() {
            // E.g. 5 pictures with both the grid and the more-detail page give 7 pages.
            return productPics.size() + (showPicPreview ? 1 : 0)
                    + (showMoreDetail ? 1 : 0);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            if (showPicPreview
                    && position == 0
                    && preview_V.get() != null) {
                // The grid page is one shared view instance, added as it is rather than inflated
                // per call.
                container.addView(preview_V.get());
                return preview_V.get();
            } else if (showMoreDetail
                    && position == getCount() - 1) {
                container.addView(showMoreInfo_V.get());
                return showMoreInfo_V.get();
            } else {
                // Each picture page is a new ImageView, loaded from its URL at original size and
                // cropped to fill.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLocalPVP.get() != null) {
                            GalleryShowFragment.newInstance(new GalleryShowFragment.GalleryBuilder()
                                    .setPicUrls(productPics)
                                    .setIndex(showPicPreview ? position - 1 : position)
                                    .setPageChangeCallback(new PageChangeCallback() {
                                        @Override
                                        public void onPageSelected(int pageIndex) {
                                            mLocalPVP.get().scrollToPage(pageIndex);
                                        }
                                    })).showFromContext(mLocalPVP.get().mContext);

                        }
                    }
                });
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // E.g. with the grid page, position 1 shows the first URL.
                int adapterPosition = showPicPreview ? position - 1 : position;
                ImageLoadUtils.displayOriginalSize(productPics.get(adapterPosition), imageView);
                container.addView(imageView);
                return imageView;
            }

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            // Detaching the shared grid or more-detail view here lets instantiateItem add it again
            // later.
            container.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 重置
     */
    public void reset() {
        // Leaves picUrls intact; a following bindPics replaces its contents.
        productPic_VP.removeAllViews();
        // With the adapter gone, scrollToPage does nothing until the next bindPics; clearing
        // previewGridAdapter makes the next grid build a fresh ImageGridAdapter.
        pagerAdapter = null;
        previewGrid = null;
        previewGridAdapter = null;
        previewView = null;
    }

}
