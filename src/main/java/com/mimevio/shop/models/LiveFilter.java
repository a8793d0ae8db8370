/*
 * Groups two filter records parsed from JSON: CountryFilter filters by country and KindFilter
 * filters by category. Each key string is kept as a public constant next to the field it names, so
 * code can use the same key outside the annotation. Fields are package-private, so classes in this
 * package can read them without the accessors.
 */
package com.mimevio.shop.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveFilter {

	/**
	 * Not Serializable, unlike KindFilter, so it cannot be written through Java serialization.
	 */
	public static class CountryFilter {
		public static final String CountryId = "CountryId";
		@SerializedName(value = CountryId)
		String countryId;

		public static final String CountryName = "CountryName";
		@SerializedName(value = CountryName)
		String countryName;

		public static final String IsHasAct = "IsHasAct";
		@SerializedName(value = IsHasAct)
		boolean hasAct;

		public static final String CountryGroupDesc = "CountryGroupDesc";
		@SerializedName(value = CountryGroupDesc)
		String countryGroupDesc;

        /**
         * The activity count is kept as the server's string and is not parsed into a number.
         */
        public String getInProgressActivityCount() {
            return inProgressActivityCount;
        }

        public void setInProgressActivityCount(String inProgressActivityCount) {
            this.inProgressActivityCount = inProgressActivityCount;
        }

		@SerializedName("InProgressActivityCount")
		String inProgressActivityCount;

		public String getCountryGroupDesc() {
			return countryGroupDesc;
		}

		public void setCountryGroupDesc(String countryGroupDesc) {
			this.countryGroupDesc = countryGroupDesc;
		}

		public String getCountryId() {
			return countryId;
		}

		public void setCountryId(String countryId) {
			this.countryId = countryId;
		}

		public String getCountryName() {
			return countryName;
		}

		public void setCountryName(String countryName) {
			this.countryName = countryName;
		}

		public boolean getHasAct() {
			return hasAct;
		}

		public void setHasAct(boolean hasAct) {
			this.hasAct = hasAct;
		}

	}

	/**
	 * Implements Serializable because LiveItem, which is itself Serializable, holds a list of
	 * these, and Java serialization needs every element to be serializable too.
	 */
	public static class KindFilter implements Serializable {
		private static final long serialVersionUID = -4071831227819949888L;

		public static final String CategoryId = "CategoryId";
		@SerializedName(value = CategoryId)
		String categoryId;

		public static final String CategoryName = "CategoryName";
		@SerializedName(value = CategoryName)
		String categoryName;

		public static final String IconUrl = "IconUrl";
		@SerializedName(value = IconUrl)
		String iconUrl;

		/**
		 * Same key text as CountryFilter.IsHasAct, defined separately so each class stands on its
		 * own.
		 */
		public static final String IsHasAct = "IsHasAct";

		@SerializedName(value = IsHasAct)
		boolean hasAct;

		public String getCategoryId() {
			return categoryId;
		}

		public void setCategoryId(String categoryId) {
			this.categoryId = categoryId;
		}

		public String getCategoryName() {
			return categoryName;
		}

		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public boolean isHasAct() {
			return hasAct;
		}

		public void setHasAct(boolean hasAct) {
			this.hasAct = hasAct;
		}

	}

}
