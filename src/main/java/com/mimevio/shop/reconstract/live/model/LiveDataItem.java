/*
 * Describes one activity entry in a listing: seller, timing, country, follow state, brand data and
 * a preview list of products. Nested types cover those products and the activity's own name and
 * picture. SpannedgetDescriptionWithReplay renders ActivityInfo for display and, only for replay
 * entries, puts a replay icon in front of it.
 */
package com.mimevio.shop.reconstract.live.model;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.mimevio.shop.R;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class LiveDataItem implements Serializable {
	/**
	 * 10 M2C，20活动场
	 */
	public String Flag;
	/**
	 * Seller
	 */
	public String Seller;
	/**
	 * ProductList
	 */
	public List<LivingProduct> ProductList;
    /**
     *品牌list
     */
    public List<String> Brands;

	public String SellerLogo;
	/**
	 * SellerLevel
	 */
	public int SellerLevel;
	/**
	 * SellerId
	 */
	public String SellerId;
	/**
	 * StartTime
	 */
	public String StartTime;
	/**
	 * Country
	 */
	public String Country;
	/**
	 * CountryId
	 */
	public String CountryId;
	/**
	 * ActivityId
	 */
    public String ActivityId;
    /**活动场名*/
    public String ActivityName;
	/**
	 * FollowUserNum
	 */
	public String FollowUserNum;
	/**
	 * BeConcerned
	 */
	public boolean BeConcerned;
	/**
	 * ActivityInfo
	 */
	public String ActivityInfo;
    /**结束时间*/
    public String EndTime;

	public int HasSuccessOrder;

    public List<BrandInfo> BrandList;

    public String ShopAddress;

	/**
	 * IsReplay.
	 */
	public boolean IsReplay;

    /**活动场信息*/
	public ActivityLive ActivityLive;

    public int PriceType;

    /**判断是否有优惠券*/
    public boolean HasCoupons;

	public class LivingProduct implements Serializable {
		/**
		 * ProductId
		 */
		public String ProductId;
		/**
		 * PicUrl
		 */
		public String PicUrl;
        /**
         * Price
         */
        public String Price;
		/**
		 * VipPrice
		 */
		public String VipPrice;
        /**
         * 商品状态 4：无货币发售（马上发售）
         */
        public int SellStatus;

        /**最新专享价*/
        public String NewGuestPrice;

        /**价格保留两位小数*/
        public String getFormatPrice() {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // Price must parse as a double, so a null Price throws NullPointerException and
            // non-numeric text throws NumberFormatException. For example, "12.5" becomes "12.50"
            // and "3" becomes "3.00".
            return decimalFormat.format(Double.parseDouble(Price));
        }
	}

    public class ActivityLive implements Serializable{
        public int Id;
        /**活动场名*/
        public String ActivityLiveName;
        /**活动场名Pic*/
        public String ActivityLivePic;
    }
	

	/**
	 * Plain ActivityInfo text unless the item is a replay; in that case the
	 * "replaceAB" prefix is covered with images. A null ActivityInfo is treated as empty.
	 */
	public Spanned SpannedgetDescriptionWithReplay(Context context) {
		// The nine-character prefix "replaceAB" is placeholder text that the two image spans below
		// cover in the replay case.
		String replacementText = "replaceAB" + (ActivityInfo == null ? "" : ActivityInfo);
		SpannableString htmlDescription = new SpannableString(replacementText);
		// Non-replay items drop the prefixed string and return just the description.
		if (IsReplay == false) {
			htmlDescription = new SpannableString(ActivityInfo == null ? "" : ActivityInfo);
			return htmlDescription;
		} else {
			// 先用占位图片覆盖占位文本
			ImageSpan imgSpan = new ImageSpan(context,

			R.drawable.icon_replay, ImageSpan.ALIGN_BOTTOM);
			ImageSpan z_space = new ImageSpan(context,

            R.drawable.z_space, ImageSpan.ALIGN_BOTTOM);

			// Characters 0 to 7, "replace", display the replay icon, and characters 7 to 9, "AB",
			// display the spacer image. These offsets only line up while the prefix stays exactly
			// "replaceAB".
			htmlDescription.setSpan(imgSpan, 0, 7, 24);
			htmlDescription.setSpan(z_space, 7, 9, 24);
			return htmlDescription;
		}
	}
	
	
    
}
