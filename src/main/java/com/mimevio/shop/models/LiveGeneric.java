/*
 * Wraps one live activity as a string-keyed DataMap and exposes typed getters over the constant
 * keys, converting scalars through Convert and casting list values to IDataList. Start and end
 * times are read from the same keys either as raw strings or as Dates.
 */
package com.mimevio.shop.models;

import com.momock.data.DataMap;
import com.momock.data.IDataList;
import com.momock.util.Convert;

import java.util.Date;

public class LiveGeneric extends DataMap<String, Object> {
	/**
	 * Values stored under ActivityState: 1 for HISTORY, 0 for IN_PROCESS and -1 for COMMING.
	 */
	public static final int LIVE_STATE_HISTORY = 1;
	public static final int LIVE_STATE_IN_PROCESS = 0;
	public static final int LIVE_STATE_COMMING = -1;

	public static final String ActivityId = "ActivityId";
	public static final String ActivityTemplateId = "ActivityTemplateId";
	public static final String ActivityTemplateName = "ActivityTemplateName";
	public static final String ShopAddress = "ShopAddress";
	public static final String ActivityState = "ActivityState";
	public static final String ActivityStatusText = "ActivityStatusText";
	public static final String ActivityName = "ActivityName";
	public static final String ActivityContent = "ActivityContent";
	public static final String ActivityPicture = "ActivityPicture";
	public static final String Seller = "Seller";
	public static final String SellerId = "SellerId";
	public static final String StartTime = "StartTime";
	public static final String EndTime = "EndTime";
	public static final String Products = "Products";
	public static final String Brands = "Brands";
	public static final String FollowUserNum = "FollowUserNum";
	public static final String Comment = "Comment";
	public static final String Action = "Action";
	public static final String DefaultFeeRate = "DefaultFeeRate";
	public static final String AddTime = "AddTime";
	public static final String ProductPics = "ProductPics";

	public String getLiveId() {
		return Convert.toString(getProperty(ActivityId));
	}

	/**
	 * Unchecked cast: at run time only the IDataList type is checked, so a list holding other
	 * element types fails later, where an element is used as a String.
	 */
	public IDataList<String> getProductPics() {
		return (IDataList<String>) getProperty(ProductPics);
	}
	
	/**
	 * Stores the int as given; getLiveState reads it back through Convert.toInteger rather than a
	 * direct cast.
	 */
	public void setLiveState(int state) {
		setProperty(ActivityState, state);
	}

	public int getLiveState() {
		return Convert.toInteger(getProperty(ActivityState));
	}

	public String getLiveAddress() {
		return Convert.toString(getProperty(ShopAddress));
	}

	public String getLiveTitle() {
		return Convert.toString(getProperty(ActivityName));
	}

	public String getLiveDescription() {
		return Convert.toString(getProperty(ActivityContent));
	}

	public String getLiveStartTime() {
		return Convert.toString(getProperty(StartTime));
	}

	public String getLiveEndTime() {
		return Convert.toString(getProperty(EndTime));
	}
	
	/**
	 * Reads the same StartTime key as getLiveStartTime but converts it with Convert.toDate, so the
	 * stored value must be in a form that conversion accepts.
	 */
	public Date getLiveStartTimeByDate() {
		return Convert.toDate(getProperty(StartTime));
	}

	public Date getLiveEndTimeByDate() {
		return Convert.toDate(getProperty(EndTime));
	}

	/**
	 * Same unchecked cast as getProductPics, with ProductGeneric as the assumed element type.
	 */
	public IDataList<ProductGeneric> getProducts() {
		return (IDataList<ProductGeneric>) getProperty(Products);
	}

	public String getLivePicUrl() {
		return Convert.toString(getProperty(ActivityPicture));
	}

	public String getSellerName() {
		return Convert.toString(getProperty(Seller));
	}

	public String getSellerId() {
		return Convert.toString(getProperty(SellerId));
	}

	public IDataList<String> getBrands() {
		return (IDataList<String>) getProperty(Brands);
	}
}
