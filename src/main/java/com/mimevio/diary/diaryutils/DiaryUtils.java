/*
 * Holds static data and small helpers for the diary editor. The static block fills the watermark
 * list from the assets folder and builds three seven-entry lists: filter effects, colours and
 * filter thumbnails. The effects and thumbnails line up by index, so one filter position selects
 * both. The block calls App.getInstance() when the class is first used. The other methods are
 * independent helpers: price text, decimal input limits, a five-item comma list in preferences, a
 * one-day age check, tag duplicate checks, dialog bundles, draft saving and flattening of order
 * products.
 */
package com.mimevio.diary.diaryutils;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.mimevio.diary.R;
import com.mimevio.diary.dao.DraftDao;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.DraftModel;
import com.mimevio.diary.model.FilterEffect;
import com.mimevio.diary.model.Tag;
import com.mimevio.diary.model.WaterMark;
import com.tortanix.framework.app.App;
import com.tortanix.framework.app.UserSession;
import com.tortanix.framework.model.compat.NoteOrderData;
import com.tortanix.framework.model.compat.OrderProduct;
import com.tortanix.framework.model.compat.SellerOrder;
import com.tortanix.framework.model.compat.SubOrder;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.TimeUtils;

import java.io.Closeable;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class DiaryUtils {

    /**
     * 底部滤镜效果的数据源
     */
    public static List<FilterEffect> filterEffects;
    /**
     * 颜色的数据源
     */
    public static List<Integer> colors;
    /**
     * 底部滤镜效果图片的数据源
     */
    public static List<Integer> filterResIds;

    /**
     * Filled once by the static block with one entry per file in the waterMark assets folder, in
     * the order AssetManager.list returns them.
     */
    public static List<WaterMark> waterMarks = new ArrayList<WaterMark>();

    static {
        //构建水印
        waterMarks.clear();
        AssetManager am = App.getInstance().getAssets();
        String[] imageNames = null;
        try {
            imageNames = am.list("waterMark");
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (String imageName : imageNames) {
            String imgPath = String.format("assets://waterMark/%s", imageName);
            WaterMark waterMark = new WaterMark(imgPath);
            waterMarks.add(waterMark);
        }

        //构造底部滤镜
        filterEffects = new ArrayList<>();
        filterEffects.clear();
        // The list index is the filter position, so index 0 must stay NORMAL, and each entry must
        // match the drawable at the same index in filterResIds.
        FilterEffect filter_0 = new FilterEffect("原图", GPUImageFilterTools.FilterType.NORMAL, 0);
        filterEffects.add(filter_0);
        FilterEffect filter_1 = new FilterEffect("绮丽", GPUImageFilterTools.FilterType.ACV_GAOLENG, 0);
        filterEffects.add(filter_1);
        FilterEffect filter_2 = new FilterEffect("浅滩", GPUImageFilterTools.FilterType.ACV_QINGXIN, 0);
        filterEffects.add(filter_2);
        FilterEffect filter_3 = new FilterEffect("和风", GPUImageFilterTools.FilterType.ACV_WENNUAN, 0);
        filterEffects.add(filter_3);
        FilterEffect filter_4 = new FilterEffect("可可", GPUImageFilterTools.FilterType.ACV_DANHUANG, 0);
        filterEffects.add(filter_4);
        FilterEffect filter_5 = new FilterEffect("午后", GPUImageFilterTools.FilterType.ACV_MORENJIAQIANG, 0);
        filterEffects.add(filter_5);
        FilterEffect filter_6 = new FilterEffect("留声", GPUImageFilterTools.FilterType.ACV_AIMEI, 0);
        filterEffects.add(filter_6);

        //构建颜色资源
        colors = new ArrayList<>();
        colors.clear();
        // All seven colours are fully opaque, with alpha 255.
        colors.add(Color.argb(255, 155, 155, 155));
        colors.add(Color.argb(255, 255, 195, 128));
        colors.add(Color.argb(255, 255, 128, 128));
        colors.add(Color.argb(255, 255, 196, 191));
        colors.add(Color.argb(255, 255, 155, 128));
        colors.add(Color.argb(255, 255, 128, 193));
        colors.add(Color.argb(255, 254, 89, 89));

        //构建底部滤镜图片资源
        filterResIds = new ArrayList<>();
        filterResIds.clear();
        // Thumbnails follow the same order as filterEffects, filter_0 through filter_6.
        filterResIds.add(R.drawable.filter_0);
        filterResIds.add(R.drawable.filter_1);
        filterResIds.add(R.drawable.filter_2);
        filterResIds.add(R.drawable.filter_3);
        filterResIds.add(R.drawable.filter_4);
        filterResIds.add(R.drawable.filter_5);
        filterResIds.add(R.drawable.filter_6);
    }

    /**
     * 格式化价格，按金额区间显示为人民币、万人民币或百万人民币
     */
    public static String formatPrice(String priceStr) {
        if (priceStr == null) {
            return null;
        } else {
            // This default is returned as is when the text does not parse as a float.
            String finalPrice = "0人民币";
            float price = 0f;
            try {
                price = Float.parseFloat(priceStr);
            } catch (Exception e) {
                return finalPrice;
            }
            // Negative values fall through to the millions branch. For example, 25000 gives
            // "2.50万人民币" and 3000000 gives "3百万人民币".
            if (price >= 0 && price < 10000.99) {
                finalPrice = String.format("%.2f", price);
                // Whole amounts drop the ".00": "100" gives "100人民币", while "8.5" gives "8.50人民币".
                if (finalPrice.endsWith(".00")) {
                    finalPrice = finalPrice.substring(0, finalPrice.length() - 3) + "人民币";
                } else {
                    finalPrice = String.format("%.2f", price) + "人民币";
                }
            } else if (price >= 10000.99 && price < 1000000.99) {
                // Example: 12345 / 10000 = 1.2345, which formats as "1.23", giving "1.23万人民币";
                // because the bound is 10000.99, an input of 10000.5 stays in the plain branch as
                // "10000.50人民币".
                price = price / 10000;
                finalPrice = String.format("%.2f", price);
                if (finalPrice.endsWith(".00")) {
                    finalPrice = finalPrice.substring(0, finalPrice.length() - 3) + "万人民币";
                } else {
                    finalPrice = String.format("%.2f", price) + "万人民币";
                }
            } else {
                price = price / 1000000;
                finalPrice = String.format("%.2f", price);
                if (finalPrice.endsWith(".00")) {
                    finalPrice = finalPrice.substring(0, finalPrice.length() - 3) + "百万人民币";
                } else {
                    finalPrice = String.format("%.2f", price) + "百万人民币";
                }
            }
            return finalPrice;
        }
    }


    /**
     * Meant to run after each edit of a text field. It trims at most one trailing character,
     * using the text as it stands after any leading zero is dropped.
     */
    public static void limitDecimalInput(Editable s, int maxInt, int maxDecimal) {
        String temp = s == null ? null : s.toString();
        if (s == null || s.length() == 0)
            return;
        if (temp.length() >= 2) {
            // A leading 0 followed by a digit loses the 0, so "05" becomes "5", while "0.5" is
            // left alone.
            String temp_sub = temp.substring(0, 2);
            if (Pattern.compile("[0][0-9]").matcher(temp_sub).matches()) {
                s.delete(0, 1);
                temp = s.toString();
            }
        }
        // len is measured after that deletion, so the trims below work on the updated text.
        int len = temp.length();
        if (temp.contains(".")) {
            // The digits after the point may not exceed maxDecimal: with maxDecimal 2, "1.234"
            // gives 5 - 1 = 4 > 3, so the last character is cut, leaving "1.23".
            if (temp.length() - temp.indexOf(".") > maxDecimal + 1)
                s.delete(len - 1, len);
        } else {
            // Without a point the whole text is the integer part: with maxInt 5, "123456" is cut
            // to "12345".
            if (len > maxInt)
                s.delete(len - 1, len);
        }
        if (temp.endsWith(".")) {
            String sub = temp.substring(0, len - 1);
            // A second point typed at the end is removed, so "1.2." becomes "1.2"; the length
            // check skips this when a trim above has already shortened the text.
            if (sub.contains(".") && s.length() == len) {
                s.delete(len - 1, len);
            }
        }
    }

    /**
     * 追加缓存值，已有5个时移除最早的一个
     */
    public static void appendCachedValue(String key, String cachedVal) {
        String cacheList = PreferenceUtil.getString3(key, "");
        // Values are kept as one comma-separated string under the key.
        if (TextUtils.isEmpty(cacheList)) {
            PreferenceUtil.putString(key, cachedVal);
        } else {
            String[] tagVals = cacheList.split(",");
            // At exactly five values the oldest, before the first comma, is dropped, so
            // "a,b,c,d,e" plus "f" becomes "b,c,d,e,f". Duplicates are not filtered, and a value
            // that contains a comma later reads back as two values.
            if (5 == tagVals.length) {
                int pos = cacheList.indexOf(",");
                cacheList = cacheList.substring(pos + 1, cacheList.length());
            }
            cacheList += "," + cachedVal;
            PreferenceUtil.putString(key, cacheList);
        }
    }

    public static List<String> getCachedList(String key) {
        String cacheList = PreferenceUtil.getString3(key, "");
        if (!TextUtils.isEmpty(cacheList)) {
            // Arrays.asList gives a fixed-size list, so callers cannot add to or remove from it;
            // the empty case returns a resizable ArrayList.
            return Arrays.asList(cacheList.split(","));
        }
        return new ArrayList<>();
    }


    /**
     * 判断日期与当前时间是否相差超过一天
     */
    public static boolean isDateExpired(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long savedTime = 0;
        try {
            // An unparsable date leaves savedTime at 0, the epoch, so the method reports it as
            // expired.
            savedTime = simpleDateFormat.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long curTime = TimeUtils.getServerTimeMillis();
        // abs makes future dates count too; a gap of exactly 86,400,000 ms returns false.
        long timeInterval = Math.abs(savedTime - curTime);
        long oneDayMills = 24 * 60 * 60 * 1000;
        if (timeInterval > oneDayMills) {
            return true;
        } else {
            return false;
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && collection.size() > 0;
    }

    public static boolean isTagDuplicate(Tag tag, List<Tag> tagList) {
        // A list holding exactly 20 tags returns true, with a toast, before any comparison is
        // made.
        if (tagList.size() == 20) {
            AndroidUtils.showAppToast(App.getInstance().getString(R.string.custom_tag_hint));

            return true;
        }
        // 检测重复
        if (tag.TagValId == null) {
            Tag curTag;
            for (Iterator<Tag> iter = tagList.iterator(); iter.hasNext(); ) {
                curTag = iter.next();
                if (TextUtils.equals(curTag.TagVal.trim(), tag.TagVal.trim())) {
                    return true;
                }
            }
        } else {
            Tag curTag;
            for (Iterator<Tag> iter = tagList.iterator(); iter.hasNext(); ) {
                curTag = iter.next();
                if (TextUtils.equals(curTag.TagValId, tag.TagValId)
                        && curTag.ImageTagType == tag.ImageTagType) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Bundle buildDialogBundle(String infoKey, String cancelBtnText, String okBtnText) {
        Bundle bundle4Dialog = new Bundle();
        // Null or empty button texts fall back to 取消 and 确定.
        final String cancelStr = TextUtils.isEmpty(cancelBtnText) ? "取消" : cancelBtnText;
        final String okStr = TextUtils.isEmpty(okBtnText) ? "确定" : okBtnText;
        bundle4Dialog.putString(DialogCreator.infoKey, infoKey);
        bundle4Dialog.putString(DialogCreator.cancelKey, cancelStr);
        bundle4Dialog.putString(DialogCreator.submitKey, okStr);
        return bundle4Dialog;
    }


    /**
     * Prints the stack trace on failure, unlike DiaryNavigator.closeQuietly, which ignores the
     * exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveDraft(Activity activity, Diary diary) {

        DraftDao<DraftModel> draftDao = new DraftDao<>(activity, DraftModel.class);
        DraftModel draftModel = new DraftModel();

        //更新草稿
        if (diary.saveTime > 0) {
            // A diary saved before is found by its saveTime, so its old row is deleted and
            // replaced rather than kept as a second draft.
            draftDao.deleteBySaveTime(diary.saveTime);
        }
        // saveTime is renewed before toJson runs, so the stored JSON and timeStamp carry the same
        // value that the next save will delete by.
        diary.saveTime = System.currentTimeMillis();
        draftModel.timeStamp = diary.saveTime;
        draftModel.userId = UserSession.getInstance().getAccountInfo().getUserId();
        draftModel.content = JsonUtils.toJson(diary);
        draftDao.saveDraft(draftModel);

    }

    public static List<OrderProduct> flattenOrderProducts(List<NoteOrderData> orders) {
        List<OrderProduct> products = new ArrayList<>();
        // Walks orders, then seller orders, then sub-orders, then products; each product is
        // changed in place to carry its order, sub-order and seller ids, and the results follow
        // that nesting order.
        for (NoteOrderData order : orders) {
            List<SellerOrder> sellerOrder = order.sellerOrderList;
            String oid = order.id;
            for (SellerOrder seller : sellerOrder) {
                String sellerId = seller.sellerInfo.id;
                for (SubOrder subOrder : seller.subOrderList) {
                    String subid = subOrder.id;
                    List<OrderProduct> product = subOrder.prodList;
                    for (OrderProduct oProducts : product) {
                        oProducts.orderId = oid;
                        oProducts.subOrderId = subid;
                        oProducts.sellerId = sellerId;
                    }
                    products.addAll(product);
                }
            }
        }
        return products;
    }

}
