/*
 * Shows up to four thumbnails of collected products or diary entries, and opens the item that is
 * tapped. setProduct or setDiary fills the parallel ids and pics lists (and, for products, the
 * entity list) from the given data and sets isProduct. Each then calls refreshImages, which loads
 * each picture into a slot and stores the matching id as that slot's view tag. click reads the tag
 * back, so it acts only on slots filled by the latest refresh, and uses isProduct to choose
 * between a product detail page and a diary. initViews must run before either setter, because it
 * binds the four image views and builds the display options.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.mine.collect.model.CollectedProductListEntity;
import com.mimevio.shop.reconstract.mine.collect.model.MineProductEntity;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.model.DiaryDataItem;
import com.mimevio.shop.reconstract.mine.model.MineDiaryDataResult;
import com.mimevio.shop.reconstract.mine.views.SimpleAutoScaleImageView;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.UrlOpener;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Function : 收藏主页精选区域的折线包括4个子视图
 */

public class CollectItemView extends YMTLinearLayout {


    /**
     * The four slots are bound by ButterKnife in initViews; slot n shows item n-1 of the current
     * list.
     */
    @BindView(R.id.sasiv_mine_collect_data_view_img1)
    SimpleAutoScaleImageView img1_SASIV;
    @BindView(R.id.sasiv_mine_collect_data_view_img2)
    SimpleAutoScaleImageView img2_SASIV;
    @BindView(R.id.sasiv_mine_collect_data_view_img3)
    SimpleAutoScaleImageView img3_SASIV;
    @BindView(R.id.sasiv_mine_collect_data_view_img4)
    SimpleAutoScaleImageView img4_SASIV;


    /**
     * Shared by every slot: a placeholder drawable when the URI is empty or loading fails, corners
     * rounded by 4 dp converted to pixels, and caching in memory and on disc.
     */
    DisplayImageOptions displayOptions;


    /**
     * ids and pics are parallel: index i of both comes from the same source item, and
     * refreshImages relies on this when it pairs a picture with its tag.
     */
    List<String> ids = new ArrayList<>();
    List<String> pics = new ArrayList<>();    //图片
    /**
     * Filled only by setProduct; findProductById searches it to recover the entity behind a tapped
     * id.
     */
    List<MineProductEntity> products = new ArrayList<>();

    /**
     * Set by whichever setter ran last; it decides how click reads a slot's tag.
     */
    boolean isProduct;      //是否是收藏的商品

    CollectManager collectManager = CollectManager.getInstance();


    public CollectItemView(Context context) {
        super(context);
    }

    public CollectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    protected void initViews() {

        contentView = inflate(mContext, R.layout.layout_mine_collect_line_data_view, this);
        // Binding must follow inflation, since the four image fields are looked up inside the
        // inflated layout.
        ButterKnife.bind(this);
        img1_SASIV.setScaleRatio(1);
        img2_SASIV.setScaleRatio(1);
        img3_SASIV.setScaleRatio(1);
        img4_SASIV.setScaleRatio(1);

        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.img_default_holder)
                .showImageOnFail(R.drawable.img_default_holder)
                .displayer(new RoundedBitmapDisplayer(DensityUtils.dip2px(4.0F)))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

    }


    @OnClick({R.id.sasiv_mine_collect_data_view_img1, R.id.sasiv_mine_collect_data_view_img2, R.id.sasiv_mine_collect_data_view_img3,
            R.id.sasiv_mine_collect_data_view_img4})
    public void click(View view) {
        // A null tag marks a slot with no item, so taps on empty slots do nothing.
        if (view.getTag()!=null) {
            String id = view.getTag().toString();
            if (isProduct) {  // 商品点击
                // When the lookup returns null the detail page is skipped, but the tap is still
                // logged below.
                MineProductEntity product = findProductById(id);
                if (product != null) {
                    ProductActions.openProductDetail(view.getContext(), product.getId(), false, product.showSnapshot, product.version);
                }

                PersonalTrackingLogger.getInstance().showProductsFromPersonal(id);

            } else {
                // For diaries the tag is the NoteId, which is passed straight to the diary opener.
                UrlOpener.openDiary(mContext, id, null);
            }

        }
    }


    /**
     * Linear scan that returns the first entity whose id equals the tag; with duplicate ids the
     * earliest one wins, and no match returns null.
     */
    private MineProductEntity findProductById(String id) {
        for (MineProductEntity entity : products) {
            if (entity.getId().equals(id)) {
                return entity;
            }
        }
        return null;
    }


    /**
     * 更新商品收藏列表
     */
    public void setProduct(CollectedProductListEntity productList) {

        // All three lists are cleared before refilling, so items from an earlier call never
        // linger; productList.list must be non-null, which CollectLineView checks before calling.
        isProduct = true;
        ids.clear();
        pics.clear();
        products.clear();
        for (MyCollectDataItem myCollectDataItem : productList.list) {
            ids.add(myCollectDataItem.prodInfo.id);
            pics.add(myCollectDataItem.prodInfo.pic);
            products.add(myCollectDataItem.prodInfo);
        }

        refreshImages();

    }


    /**
     * 更新日记列表
     */
    public void setDiary(MineDiaryDataResult diary) {

        // products is left as it is here; click never reads it while isProduct is false.
        isProduct = false;
        ids.clear();
        pics.clear();

        // Result is cast through a raw List, so an element of any other type fails with
        // ClassCastException when the loop assigns item. Each diary adds its NoteId and its first
        // picture.
        for (DiaryDataItem item : (List<DiaryDataItem>) (List) diary.Result) {
            ids.add(item.NoteId);
            pics.add(item.getFirstPic());
        }

        refreshImages();

    }


    /**
     * 刷新UI显示的图片
     */
    private void refreshImages() {

        if (pics == null) {
            return;
        }

        // Only the first four items are used. With six items, slots 1 to 4 show items 0 to 3.
        // Slots beyond the item count get a null bitmap and no tag. An empty list clears every
        // slot.
        img1_SASIV.setTag(null);
        img2_SASIV.setTag(null);
        img3_SASIV.setTag(null);
        img4_SASIV.setTag(null);
        // The tags were cleared first, so a slot left empty below cannot keep an id from a
        // previous list.
        if (pics.isEmpty()) {
            img1_SASIV.setImageBitmap(null);
            img2_SASIV.setImageBitmap(null);
            img3_SASIV.setImageBitmap(null);
            img4_SASIV.setImageBitmap(null);
        } else if (pics.size() == 1) {
            ImageLoader.getInstance().displayImage(pics.get(0), img1_SASIV, displayOptions);
            img2_SASIV.setImageBitmap(null);
            img3_SASIV.setImageBitmap(null);
            img4_SASIV.setImageBitmap(null);

            img1_SASIV.setTag(ids.get(0));
        } else if (pics.size() == 2) {
            // Example: with two pictures, slots 1 and 2 load pics 0 and 1 and get ids 0 and 1 as
            // tags, while slots 3 and 4 are blanked.
            ImageLoader.getInstance().displayImage(pics.get(0), img1_SASIV, displayOptions);
            ImageLoader.getInstance().displayImage(pics.get(1), img2_SASIV, displayOptions);
            img3_SASIV.setImageBitmap(null);
            img4_SASIV.setImageBitmap(null);

            img1_SASIV.setTag(ids.get(0));
            img2_SASIV.setTag(ids.get(1));
        } else if (pics.size() == 3) {
            ImageLoader.getInstance().displayImage(pics.get(0), img1_SASIV, displayOptions);
            ImageLoader.getInstance().displayImage(pics.get(1), img2_SASIV, displayOptions);
            ImageLoader.getInstance().displayImage(pics.get(2), img3_SASIV, displayOptions);
            img4_SASIV.setImageBitmap(null);

            img1_SASIV.setTag(ids.get(0));
            img2_SASIV.setTag(ids.get(1));
            img3_SASIV.setTag(ids.get(2));
        } else if (pics.size() >= 4) {
            ImageLoader.getInstance().displayImage(pics.get(0), img1_SASIV, displayOptions);
            ImageLoader.getInstance().displayImage(pics.get(1), img2_SASIV, displayOptions);
            ImageLoader.getInstance().displayImage(pics.get(2), img3_SASIV, displayOptions);
            ImageLoader.getInstance().displayImage(pics.get(3), img4_SASIV, displayOptions);

            img1_SASIV.setTag(ids.get(0));
            img2_SASIV.setTag(ids.get(1));
            img3_SASIV.setTag(ids.get(2));
            img4_SASIV.setTag(ids.get(3));
        }
    }


}
