/*
 * Holds one favorite entry, either a product or a live item, with its server fields and three
 * display helpers. getWrappedProductDesc builds a list of badges followed by the title.
 * SpannedgetDescriptionWithReplay returns the title as styled text with a replay icon in front
 * when IsReplay is set. getCombineBrands joins Brands into one line.
 */
package com.mimevio.shop.reconstract.mine.model;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.model.ConfigValue;
import com.mimevio.shop.reconstract.live.model.LiveDataItem;
import com.tortanix.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyFavoriteDataItem implements Serializable {
    public String Id; //商品或直播Id
    public int Type;
    public String AddTime; //收藏时间
    public String Title; //商品名称
    public String Description; //描述信息
    public String Price; //商品金额
    public String VipPrice; //vip商品金额
    public String NoteVersion;
    public String ProductId;
    public String StartTime; //开始时间
    public String EndTime; //结束时间
    public String CommentNum; //评论次数
    public String CollectionNum; //收藏次数
    public int Status; //直播状态
    public boolean IsReplay; //是否为回放而且存在回放链接
    public String Flag;
    public String SellerName; //卖家名称
    public String SellerId; //商家id
    public String PicUrl; //图片URL
    public String BeginTime; //开始显示时间
    public String ExpireTime; //购买过期时间
    public boolean BeConcerned; //是否关注

    public boolean FreeShipping;//是否包邮
    public boolean FreeTax;//是否包税

    public int FavType;

    public int StockNum;//库存
    public int SellStatus;//售卖状态
    public int LocalReturn;//是否本地退货
    public int DeliveryType;
    public List<String> Brands;//商品品牌
    public String CountryName;//所属国家名称

    public String NewGuestPrice;//免单专享价格

    public int HasSuccessOrder;

    public List<LiveDataItem.LivingProduct> ProductList;//商品信息

    /**
     * Return product desc wrapped by icon tips.
     */
    public ArrayList<ConfigValue> getWrappedProductDesc() {

        // Stays empty when Title is blank, so no badges appear without a title even if IsReplay or
        // the free flags are set.
        ArrayList<ConfigValue> tipBadges = new ArrayList<>();

        if (!StringUtils.isBlank((Object) Title)) {

            if (IsReplay) {
                tipBadges.add(new ConfigValue(R.drawable.icon_replay));
            }

            // Tests the combined case first so that both flags give one postage-and-tax icon
            // rather than two; e.g. FreeShipping true and FreeTax false adds only
            // icon_mode_postage.
            if (FreeShipping && FreeTax) {
                tipBadges.add(new ConfigValue(R.drawable.icon_mode_postage_tax));
            } else if (FreeShipping) {
                tipBadges.add(new ConfigValue(R.drawable.icon_mode_postage));
            } else if (FreeTax) {
                tipBadges.add(new ConfigValue(R.drawable.icon_mode_tax));
            }

            // The title is added last, after the replay and shipping or tax icons.
            tipBadges.add(new ConfigValue(Title));
        }

        return tipBadges;
    }

    public Spanned SpannedgetDescriptionWithReplay(Context context) {
        // The prefix "replaceAB" is 9 characters: indexes 0 to 7 ("replace") take the replay icon
        // and 7 to 9 ("AB") take the spacer image, so the title starts at index 9.
        String text = "replaceAB" + (Title == null ? "" : Title);
        SpannableString replayTagSpannable = new SpannableString(text);
        // Without replay the prefix is dropped and the title is shown as it is; a null Title is
        // treated as empty.
        if (!IsReplay) {
            replayTagSpannable = new SpannableString(Title == null ? "" : Title);
        } else {
            ImageSpan replayTagIcon = new ImageSpan(context, R.drawable.icon_replay, ImageSpan.ALIGN_BOTTOM);
            ImageSpan replayTagiconSpace = new ImageSpan(context, R.drawable.z_space, ImageSpan.ALIGN_BOTTOM);
            // An ImageSpan draws its image in place of the characters it covers, so the prefix
            // letters are not shown.
            replayTagSpannable.setSpan(replayTagIcon, 0, 7, 24);
            replayTagSpannable.setSpan(replayTagiconSpace, 7, 9, 24);
        }
        return replayTagSpannable;
    }

    public String getCombineBrands() {
        // Uses a comma and a space as the separator, e.g. [A, B] gives "A, B"; a null list and an
        // empty list both give "".
        return Brands == null ? "" : TextUtils.join(", ", Brands);
    }
}
