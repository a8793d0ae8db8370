/*
 * Turns home-page section data into typed list rows for the boss-purchasing adapter. deliverSingle
 * picks a bind method by the data's runtime class. That method rejects null or empty content,
 * marks the adapter's view type as refreshed, and appends rows through the BaseDataManager
 * helpers, so the layout follows the order in which data arrives. Titles are type 15, go-to
 * entries type 14, and dividers type 16 carrying an Integer mode. The helpers that inspect or
 * remove the trailing divider keep sections from ending up with doubled spacing. Recorded type
 * positions let later panic-buy data replace its row in place instead of appending again.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.nhome.adapter.HomeBossAdapter;
import com.mimevio.shop.reconstract.nhome.model.HomeActivityDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBannerDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBargainDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBossPanicBuyDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeDiaryDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessLabelEntity;
import com.mimevio.shop.reconstract.nhome.model.HomeJoinFunDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeLiveDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOperationDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOverseaDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTopicDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeUserPrivilegeDataItem;
import com.mimevio.shop.reconstract.nhome.views.HomeGoToView;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 老板进货view数据装载器
 * </p>
 * 
 */
public class HomeBossItemManager extends BaseDataManager<HomeBossAdapter> {

    /*
     * 最后一次刷新的时间
     */
    private long lastUpdateTime = -1;

    public HomeBossItemManager(HomeBossAdapter adapter) {
        super(adapter);
    }

    @Override
    public void clear() {
        super.clear();
        // Clears the refresh timestamp along with the base list state so a reload starts from the
        // same state as a new manager.
        lastUpdateTime = -1;
    }

    @Override
    public boolean deliverSingle(Object data, boolean isLoadMore) {
        // Any class not matched below, including live data, leaves this false; live data reaches
        // bindLive directly from the loader.
        boolean isSuccess = false;

        if (data instanceof HomeBannerDataItem) {
            isSuccess = bindBanner((HomeBannerDataItem) data);
        } else if (data instanceof HomeActivityDataItem) {
            isSuccess = bindActivity((HomeActivityDataItem) data);
        } else if (data instanceof HomeOperationDataItem) {
            isSuccess = bindOperation((HomeOperationDataItem) data);
        } else if (data instanceof HomeBossPanicBuyDataItem) {
            // isLoadMore decides here whether panic-buy data appends a new row or replaces the one
            // already shown.
            isSuccess = bindPanicBuy((HomeBossPanicBuyDataItem) data, isLoadMore);
        } else if (data instanceof HomeGuessGlobalProductDataItem) {
            // The same flag is passed on as withTitle, so a title row is added only when
            // isLoadMore is true.
            isSuccess = bindGuessProducts((HomeGuessGlobalProductDataItem) data, isLoadMore);
        } else if (data instanceof HomeTopicDataItem) {
            isSuccess = bindTopic((HomeTopicDataItem) data);
        } else if (data instanceof HomeDiaryDataItem) {
            isSuccess = bindDiary((HomeDiaryDataItem) data);
        } else if (data instanceof HomeOverseaDataItem) {
            isSuccess = bindOversea((HomeOverseaDataItem) data);
        } else if (data instanceof HomeJoinFunDataItem) {
            isSuccess = bindJoinFun((HomeJoinFunDataItem) data);
        } else if (data instanceof HomeBargainDataItem) {
            isSuccess = bindBargain((HomeBargainDataItem) data);
        } else if (data instanceof HomeUserPrivilegeDataItem) {
            isSuccess = bindUserPrivilege((HomeUserPrivilegeDataItem) data);
        }

        return isSuccess;
    }

    /**
     * 显示轮播区域
     * 
     * @param item
     * @return
     */
    private boolean bindBanner(HomeBannerDataItem item) {
        if (item == null || item.banner == null || item.banner.isEmpty()) {
            return false;
        }

        // Marks view type 0 as having fresh data before the row is added; the other bind methods
        // do the same for their own type.
        adapter.updateItemViewRefreshDataState(0, true);

        addAdapterItem(new ListItem(0, item));
        // 设置type的添加点：轮播图为0
        putTypeCount(0, getItemCount() - 1);

        return true;
    }

    /**
     * 显示活动区域
     * 
     * @param item
     * @return
     */
    private boolean bindActivity(HomeActivityDataItem item) {
        if (item == null || item.activity == null || item.activity.pic == null || item.activity.spic == null)
            return false;

        adapter.updateItemViewRefreshDataState(1, true);

        addAdapterItem(new ListItem(1, item.activity));
        // 设置type的添加点：活动图为1
        putTypeCount(1, getItemCount() - 1);

        return true;
    }

    /**
     * 显示操作入口区域
     * 
     * @param item
     * @return
     */
    private boolean bindOperation(HomeOperationDataItem item) {
        if (item == null || item.operation == null || item.operation.list == null || item.operation.list.isEmpty()) {
            return false;
        }

        adapter.updateItemViewRefreshDataState(2, true);

        addAdapterItem(new ListItem(2, item.operation));
        // Mode 0 divider; lastIsZeroDivider and removeLastDivider look for this mode.
        addDivider(0);

        return true;
    }

    /**
     * 显示Boss疯抢区域
     * 
     * @param item
     * @return
     */
    private boolean bindPanicBuy(HomeBossPanicBuyDataItem item, boolean isLoadMore) {
        if (item == null || item.panic == null || item.panic.isEmpty()) {
            return false;
        }

        adapter.updateItemViewRefreshDataState(3, true);

        ListItem listItem = new ListItem(3, item.panic);
        listItem.update = isLoadMore;

        if (!isLoadMore) {
            // The index is taken before the append, so it equals the new row's position; later
            // calls depend on it to find the row to replace.
            putTypeCount(3, getItemCount());
            addAdapterItem(listItem);
            addDivider(2);
        } else {
            // 替换已添加的疯抢项
            updateItemAt(getTypeCount(3), listItem);
        }

        return true;
    }

    public boolean bindLive(HomeLiveDataItem item) {
        if (item == null || item.live == null || item.live.lives == null || item.live.lives.isEmpty()) {
            return false;
        }

        adapter.updateItemViewRefreshDataState(4, true);

        addAdapterItem(new ListItem(4, item.live));
        putTypeCount(4, getItemCount() - 1);

        if (item.live.lives.size() >= 0) {
            adapter.updateItemViewRefreshDataState(5, true);

            // The rows built next are subList views of the live list, so posInView writes go into
            // the same entity objects.
            List<HomeLiveDataItem.HomeSingleLiveEntity> items = item.live.lives.subList(0, item.live.lives.size());
            bindLivePairs(items);
        }

        // The entry is always added once the live section passes validation, followed by a mode 0
        // divider that closes the section.
        addGoToEntry(item.live.name, HomeGoToView.GoViewScheme.GO_LIVE, adapter.getPageId());
        addDivider(0);

        return true;
    }

    /**
     * 向adapter中添加具有两个子项的直播数据信息
     * 
     * @param liveItems
     */
    private boolean bindLivePairs(List<HomeLiveDataItem.HomeSingleLiveEntity> liveItems) {
        if (liveItems == null || liveItems.isEmpty()) {
            return false;
        }

        boolean isSuccess = false;

        // 记录每一项在视图中的位置
        int size = liveItems.size();
        int count = 2;
        // Splits the list into rows of at most two; for five entries the rows are [0,1], [2,3] and
        // [4].
        for (int i = 0; i < size; i += count) {
            List<HomeLiveDataItem.HomeSingleLiveEntity> entities = liveItems.subList(i, Math.min(i + count, size));
            for (int j = 0; j < entities.size(); j++) {
                // posInView is the index in the full list, i + j, not the index inside the row.
                entities.get(j).posInView = i + j;
            }
            addAdapterItem(new ListItem(5, entities));

            isSuccess = true;
        }
        // Added only when at least one row was added, because empty input returns early.
        addDivider(2);

        return isSuccess;
    }

    /**
     * 添加产品推荐跳转显示信息
     * 
     * @param name
     * @param pageId
     */
    private void addGoToEntry(String name, HomeGoToView.GoViewScheme scheme, String pageId) {
        HomeGoToView.HomeGoToEntity entity = new HomeGoToView.HomeGoToEntity();
        entity.name = name;
        entity.scheme = scheme;
        entity.pageId = pageId;

        // Go-to rows share type 14 with addBargainGoTo; only the scheme, and for bargains the url,
        // tells them apart.
        addAdapterItem(new ListItem(14, entity));
        addDivider(2);
    }

    /**
     * 砍价团跳转
     */
    private void addBargainGoTo(String url, String pageId) {
        HomeGoToView.HomeGoToEntity entity = new HomeGoToView.HomeGoToEntity();
        entity.name = "更多砍价团商品";
        entity.url = url;
        entity.scheme = HomeGoToView.GoViewScheme.GO_BARGAIN_GROUP;
        entity.pageId = pageId;

        addAdapterItem(new ListItem(14, entity));
        addDivider(2);
    }

    /**
     * 添加全球必买清单的数据
     * 
     * @param item
     */
    public boolean bindTopic(HomeTopicDataItem item) {
        if (item == null || item.topic == null || item.topic.items == null || item.topic.items.isEmpty()) {
            return false;
        }

        HomeTopicDataItem.HomeTopic topic = item.topic;

        if (item.topic.nextupdatetime > 0) {
            // A title is added only when a next-update time is set; removing the trailing mode 0
            // divider first makes the title follow the previous section directly.
            removeLastDivider();
            addTitle("全球必买清单", R.drawable.icon_home_topic, "下次更新" + TimeUtils.getFormatDateFromMills("HH:mm", item.topic.nextupdatetime), true,
                    -1, "buy_list_head_tag");
        }

        // Position assignment runs before the items are added as rows.
        assignPositions(topic.items);
        addItems(topic.items, 9, true, 1);

        // Closes with mode 2 then mode 0, so a following section's removeLastDivider strips only
        // the 0 and keeps the 2.
        addDivider(2);
        addDivider(0);

        return true;
    }

    /**
     * 添加猜你喜欢的数据
     * 
     * @param item
     */
    private boolean bindGuessProducts(HomeGuessGlobalProductDataItem item, boolean withTitle) {
        if (item == null || item.prodList == null || item.prodList.isEmpty()) {
            return false;
        }

        if (withTitle) {
            removeLastDivider();
            addTitle("猜你喜欢", R.drawable.icon_home_guess_like, "", true, R.color.color_c6, "guess_like_head_tag");
        }

        // products is the same list object as item.prodList, so the removals below change the
        // delivered item too.
        List<GlobalProductEntity> products = item.prodList;
        List<HomeGuessLabelEntity> labels = item.labelList;

        // 标签项
        int lastLabelItemIndex = -1;
        ListItem labelListItem = null;

        // 产品项数是否为偶数
        boolean isPair = products != null && !products.isEmpty();
        if (isPair) {
            isPair = products.size() % 2 == 0;
        } else {
            // Reached only for an empty list, which the first check already rejects.
            return false;
        }

        // 添加标签项
        if (labels != null && !labels.isEmpty()) {
            // 标签项插入的行位置
            int splitLabelNums = 10;

            // With labels, an even count loses its last product and one more is moved into the
            // label row, leaving an even count to pair. Example: 10 products become 9, then 8 in 4
            // rows.
            int removeCount = isPair ? 1 : 0;
            for (int i = 0; i < removeCount; i++) {
                products.remove(products.size() - 1);
            }

            // Counts down once per product row; the label row goes before the row where the count
            // reaches 0, so it is the 10th row.
            lastLabelItemIndex = splitLabelNums;

            HomeGuessGlobalProductDataItem labelItem = new HomeGuessGlobalProductDataItem();
            labelItem.labelList = item.labelList;
            labelItem.prodList = new ArrayList<GlobalProductEntity>();
            labelItem.prodList.add(products.remove(products.size() - 1));

            labelListItem = new ListItem(13, labelItem);
        }
        else {
            // Without labels, an odd count above 2 drops its last product so every row holds two;
            // 7 becomes 6. A single product is kept as a one-item row.
            if (!isPair && products.size() > 2) {
                products.remove(products.size() - 1);
            }
        }

        List<ListItem> listItems = new ArrayList<ListItem>();
        for (int i = 0; i < products.size(); i += 2) {
            lastLabelItemIndex--;

            // 将标签item添加到产品列表中
            if (lastLabelItemIndex == 0 && labelListItem != null) {
                listItems.add(labelListItem);
            }

            // 添加两个产品项
            List<GlobalProductEntity> leftProductList = products.subList(i, Math.min(products.size(), i + 2));
            HomeGuessGlobalProductDataItem itemProduct = new HomeGuessGlobalProductDataItem();
            itemProduct.prodList = new ArrayList<GlobalProductEntity>();
            itemProduct.prodList.addAll(leftProductList);
            listItems.add(new ListItem(12, itemProduct));
        }

        // 添加最后的标签项
        if (lastLabelItemIndex > 0 && labelListItem != null) {
            listItems.add(labelListItem);
        }

        // All rows are added in one call after the list is fully built.
        addAdapterItems(listItems);

        return true;
    }

    /**
     * 添加买家秀的数据
     * 
     * @param diaryData
     */
    @SuppressWarnings("unchecked")
    private boolean bindDiary(HomeDiaryDataItem diaryData) {
        // diaryData itself is not null-checked here; only its nested fields are.
        if (diaryData.diary == null || diaryData.diary.items == null || diaryData.diary.items.isEmpty()) {
            return false;
        }

        if (diaryData.diary.nextupdatetime > 0) {
            removeLastDivider();
            addTitle("买家秀", R.drawable.icon_home_wendy_diary, "下次更新" + TimeUtils.getFormatDateFromMills("HH:mm", diaryData.diary.nextupdatetime),
                    true, -1, "note_head_tag");
        }

        // addItems puts mode 1 dividers between entries but not after the last one.
        addItems(diaryData.diary.items, 11, true, 1);

        addDivider(2);
        addDivider(0);
        return true;
    }

    /**
     * 添加洋货集的数据
     * 
     * @param item
     */
    private boolean bindOversea(HomeOverseaDataItem item) {
        if (item == null || item.items == null || item.items.isEmpty()) {
            return false;
        }

        removeLastDivider();
        addTitle("洋货集", R.drawable.icon_oversea_title, "一大波重磅优惠正在逼近", true, -1, "oversea_head_tag");

        // Each oversea entry is followed by its own mode 0 divider, so the section already ends in
        // one.
        for (int i = 0; i < item.items.size(); i++) {
            HomeOverseaDataItem.HomeOverseaEntity overseaItem = item.items.get(i);
            addAdapterItem(new ListItem(8, overseaItem));
            addDivider(0);
        }

        return true;
    }

    /**
     * 添加大家都在买的数据
     * 
     * @param item
     */
    private boolean bindJoinFun(HomeJoinFunDataItem item) {
        if (item == null || item.prodList == null || item.prodList.isEmpty())
            return false;

        removeLastDivider();
        addTitle("大家都在买", R.drawable.icon_home_hot_point, "看看大家正在买什么", true, -1, "join_fun_head_tag");
        // The go-to entry and divider are added even when this returns false; only the return
        // value reports that no items were added.
        boolean hasItem = addGroupedItemsSimple(item.prodList, 2, 10);
        addGoToEntry("更多大家买的商品", HomeGoToView.GoViewScheme.GO_JOIN_FUN, adapter.getPageId());
        addDivider(0);

        return hasItem;
    }

    /**
     * 添加人人都爱砍价团的数据
     * 
     * @param item
     */
    private boolean bindBargain(HomeBargainDataItem item) {
        if (item == null || item.tuanList == null || item.tuanList.isEmpty())
            return false;

        final String CONTENT = "人人都爱·砍价团";

        Spannable text = new SpannableString(CONTENT);
        // The 15dp size is converted to pixels and applied to the whole string.
        text.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(15.0F)), 0, CONTENT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 中间的"·"显示为红色
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#D0021B")), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        addSpannableTitle(text, R.drawable.icon_home_bargain, "超值好货等你来组团", true, -1, "bargain_tag");

        addItems(item.tuanList, 7, true, 1);
        addDivider(2);
        addBargainGoTo(item.url, adapter.getPageId());
        addDivider(0);
        return true;
    }

    /**
     * 用户特权
     * 
     * @param item
     * @return
     */
    private boolean bindUserPrivilege(HomeUserPrivilegeDataItem item) {
        if (item == null || TextUtils.isEmpty(item.bannerPic))
            return false;

        // Ensures exactly one mode 0 divider before the banner instead of stacking a second one
        // after a section that already ended with one.
        if (!lastIsZeroDivider()) {
            addDivider(0);
        }
        addAdapterItem(new ListItem(17, item));
        addDivider(0);

        return true;
    }

    /**
     * 添加模块标题，如"全球必买清单"，"猜你喜欢"等
     * 
     * @param titleName
     *            标题名，如"全球必买清单"
     * @param iconId
     *            图标资源id
     * @param subTitle
     *            子标题，如"猜你喜欢"则此处为空字符串
     * @param isTransparentMode
     *            是否启动透明效果
     * @param bgColor
     *            标题颜色对应的资源id
     * @param sign
     *            标题的标识
     */
    private void addTitle(String titleName, int iconId, String subTitle, boolean isTransparentMode, int bgColor, String sign) {
        HomeTitleDataItem titleData = new HomeTitleDataItem(titleName, iconId, subTitle, bgColor, sign);
        titleData.setTransparentMode(isTransparentMode);
        addAdapterItem(new ListItem(15, titleData));
    }

    /**
     * 添加带有SpannableString的模块标题
     * 
     * @param titleSpannable
     *            标题名
     * @param iconId
     *            图标资源id
     * @param subTitle
     *            子标题
     * @param isTransparentMode
     *            是否启动透明效果
     * @param bgColor
     *            标题颜色对应的资源id
     * @param sign
     *            标题的标识
     */
    private void addSpannableTitle(Spannable titleSpannable, int iconId, String subTitle, boolean isTransparentMode, int bgColor,
            String sign) {
        HomeTitleDataItem titleData = new HomeTitleDataItem(titleSpannable, iconId, subTitle, bgColor, sign);
        titleData.setTransparentMode(isTransparentMode);
        addAdapterItem(new ListItem(15, titleData));
    }

    /**
     * 添加分割线
     * 
     * @param dividerMode
     */
    private void addDivider(int dividerMode) {
        addAdapterItem(new ListItem(16, dividerMode));
    }

    /**
     * 最后一项是否为类型0的分割线
     * 
     * @return
     */
    private boolean lastIsZeroDivider() {
        ListItem lastItem = getLastItem();
        if (lastItem != null && lastItem.getType() == 16) {
            // The data of a type 16 row is the Integer mode stored by addDivider, so the cast
            // holds only for divider rows.
            return (Integer) lastItem.getData() == 0;
        }

        return false;
    }

    /**
     * 去除最后一个分割线
     */
    private void removeLastDivider() {
        ListItem lastItem = getLastItem();
        if (lastItem != null && lastItem.getType() == 16) {
            // Only mode 0 dividers are removed; a trailing mode 2 divider stays.
            if ((Integer) lastItem.getData() == 0) {
                deleteItemAt(getItemCount() - 1);
            }
        }
    }

    /**
     * 添加子项
     * 
     * @param items
     */
    private void addItems(List items, int type, boolean withDivider, int dividerType) {
        // Puts dividers only between items; three items give item, divider, item, divider, item.
        // Null or empty input adds nothing.
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                Object object = items.get(i);
                addAdapterItem(new ListItem(type, object));
                if (withDivider && i != items.size() - 1) {
                    addDivider(dividerType);
                }
            }
        }
    }
}
