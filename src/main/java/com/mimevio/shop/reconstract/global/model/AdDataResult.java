/*
 * Models a result whose items describe one ad image, its jump URL, display seconds and cached file
 * path.
 */
package com.mimevio.shop.reconstract.global.model;

import android.text.TextUtils;

import com.tortanix.framework.http.model.BaseResult;

import java.io.Serializable;

public class AdDataResult extends BaseResult<AdDataResult.AdDataItem> {


	public class AdDataItem implements Serializable {

		/**
		 * 数据版本号
		 */
		public int Version;
		/**
		 * 广告位Id
		 */
		public int AdId;

		/**
		 * 跳转地址
		 */
		public String AdJumpUrl;

		/**
		 * 广告图片地址
		 */
		public String AdImgUrl;

        /**
         * 广告图显示时间
         */
        public int Seconds=5;

        /**
         * 缓存到文件中的地址
         */
        public String CachePath;

		public boolean Hashow;


		/**
		 * True when Seconds is 0 or AdImgUrl is null or empty; a negative Seconds does not count.
		 */
		public boolean haShutdown(){
			return (Seconds == 0||TextUtils.isEmpty(AdImgUrl));
		}

	}

}
