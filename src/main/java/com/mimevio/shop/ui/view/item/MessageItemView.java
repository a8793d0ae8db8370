/*
 * List row for a message. The constructor picks one of two layouts, initMessageItemView caches the
 * child views and wires the product-image click, and setData fills the row from a Message. setData
 * also stores mItem, which the click listener reads later. Images come from ImageCache, which
 * returns a drawable to apply now and calls back after a load. The reply and product sections are
 * shown, hidden or filled according to the reply-to type and whether the item is a news product.
 */
package com.mimevio.shop.ui.view.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.cache.ImageCache;
import com.mimevio.shop.model.Message;
import com.mimevio.shop.ui.activity.PreviewActivity;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.PicUrlHelper;
import com.mimevio.shop.util.StringUtil;

public class MessageItemView extends FrameLayout {
	private ImageView mHeaderImageView;
	private TextView mNameTextView;
	private TextView mDateTextView;
	private TextView mContentTextView;
	private View mReplyRootView;
	private ImageView mReplyImageView;
	private TextView mReplyDateTextView;
	private TextView mReplyContentTextView;
	private ImageView mProductImageView;
	private TextView mProductTitleTextView;
	private TextView mProductPriceTextView;
	private TextView mProductStockTextView;
	private TextView mProductTimeTextView;
	private View priceContainer;
	private Message mItem;
	/**
	 * Set by the second constructor; setData branches on its own type parameter, not on this
	 * field.
	 */
	int type = 1;

	public MessageItemView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(
				R.layout.list_message_item, this);
		initMessageItemView();
	}
	
	public MessageItemView(Context context ,int mType) {
		super(context);
		type = mType;
		// Type 2 selects the mine layout. Any other value, like the one-argument constructor, uses
		// the default layout, and the same ids are looked up in either one.
		if(mType ==2){
			LayoutInflater.from(getContext()).inflate(
					R.layout.list_message_item_mine, this);
		}else{
			LayoutInflater.from(getContext()).inflate(
					R.layout.list_message_item, this);
		}
		
		initMessageItemView();
	}
	

	/**
	 * Must run after inflation, since every lookup below searches the inflated children.
	 */
	private void initMessageItemView() {
		mHeaderImageView = (ImageView) findViewById(R.id.header_image);
		mNameTextView = (TextView) findViewById(R.id.name_txt);
		mDateTextView = (TextView) findViewById(R.id.date_txt);
		mContentTextView = (TextView) findViewById(R.id.content_txt);
		mReplyRootView = findViewById(R.id.reply_root);
		mReplyImageView = (ImageView) findViewById(R.id.reply_image);
		mReplyDateTextView = (TextView) findViewById(R.id.reply_date_txt);
		mReplyContentTextView = (TextView) findViewById(R.id.reply_content_txt);
		priceContainer =  findViewById(R.id.llProductPriceContainer);
		
		mProductImageView = (ImageView) findViewById(R.id.product_image);
		findViewById(R.id.product_image_root).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reads mItem at click time, so it previews the item from the latest
						// setData. A news product sends a one-element array holding newsPic;
						// otherwise the whole image list goes, with the first entry as current.
						// Nothing opens when there is no picture.
						if(mItem == null || mItem.mProductInfo == null){
							return;
						}
						if(mItem.mProductInfo.isNewsProduct){
							if(mItem.mProductInfo.newsPic != null){
								Intent intent = new Intent(v.getContext(), PreviewActivity.class);
								intent.putExtra("extra_url_array", new String[]{mItem.mProductInfo.newsPic});
								intent.putExtra("extra_url_current", mItem.mProductInfo.newsPic);
								v.getContext().startActivity(intent);
							}
						}else{
							if(mItem.mProductInfo.mImageList != null && mItem.mProductInfo.mImageList.length >0){
								Intent intent = new Intent(v.getContext(), PreviewActivity.class);
								intent.putExtra("extra_url_array", mItem.mProductInfo.mImageList);
								intent.putExtra("extra_url_current", mItem.mProductInfo.mImageList[0]);
								v.getContext().startActivity(intent);
							}
							
						}
					}
				});
		mProductTitleTextView = (TextView) findViewById(R.id.product_title_txt);
		mProductPriceTextView = (TextView) findViewById(R.id.product_price_txt);
		mProductStockTextView = (TextView) findViewById(R.id.product_stock_txt);
		mProductTimeTextView = (TextView) findViewById(R.id.product_time_txt);
	}

	/**
	 * item and its mReplyInfo are dereferenced without checks, so they must be non-null. A null
	 * mReplyToInfo hides the reply block, and a null mProductInfo leaves the product views
	 * untouched.
	 */
	public void setData(Message item, int type,
			ImageCache.OnIconLoadCompleteListener iconListener) {
		mItem = item;
		// Tagging the view with the requested URL lets the callback drop a late result if the row
		// has since been bound to an item with a different URL.
		mHeaderImageView.setTag(mItem.mReplyInfo.mUserHeaderUrl);
		Drawable drawable = ImageCache.get(getContext(), mItem.mReplyInfo.mUserHeaderUrl, new ImageCache.OnIconLoadCompleteListener() {
			
			@Override
			public void onLoadComplete(String url, boolean sucess, Drawable drawable) {
				if(com.mimevio.shop.util.StringUtil.equals(url,(String)mHeaderImageView.getTag())){
					mHeaderImageView.setImageDrawable(drawable);
				}
			}
		});
		// The drawable returned right away is applied whatever it is; the callback replaces it
		// when the load finishes.
		mHeaderImageView.setImageDrawable(drawable);
		
		mDateTextView.setText(DateUtil.format(mItem.mReplyInfo.mTime,
				"yyyy-MM-dd HH:mm:ss"));
		mContentTextView.setText(mItem.mReplyInfo.mContent);
		
		// Type 1 shows the reply author's name; other values show a fixed first-person label.
		if(type ==1){
			mNameTextView.setText(mItem.mReplyInfo.mUserName);
		}else{
			mNameTextView.setText("我" );
		}

		// Hidden up front because only the "1", "4" and "2" branches below show it again, so a
		// reused row keeps no old logo.
		mReplyImageView.setVisibility(View.GONE);
		if (mItem.mReplyToInfo != null) {
			// Type 1 prefixes the content with a fixed label and shows the reply-to date.
			// Otherwise mReplyToInfo.mType decides. "1" or "4" shows the logo, adds the seller
			// name on a new line and hides the date. "2" shows the logo and names the replied-to
			// user. Any other value shows the plain content with its date.
			if ( type ==1) {
				mReplyContentTextView.setText("回复我的评论："
						+ mItem.mReplyToInfo.mContent);
				mReplyDateTextView.setText(DateUtil.format(
						mItem.mReplyToInfo.mTime, "yyyy-MM-dd HH:mm:ss"));
				mReplyDateTextView.setVisibility(View.VISIBLE);
			} else if(com.mimevio.shop.util.StringUtil.equals(mItem.mReplyToInfo.mType, "1")||com.mimevio.shop.util.StringUtil.equals(mItem.mReplyToInfo.mType, "4")) {
				mReplyImageView.setTag(mItem.mReplyToInfo.mLogoUrl);
				Drawable d = ImageCache.get(getContext(), mItem.mReplyToInfo.mLogoUrl, new ImageCache.OnIconLoadCompleteListener() {
					
					@Override
					public void onLoadComplete(String url, boolean sucess, Drawable drawable) {
						if(sucess && com.mimevio.shop.util.StringUtil.equals(url, (String)mReplyImageView.getTag())){
							mReplyImageView.setImageDrawable(drawable);
						}
						
					}
				});
				mReplyImageView.setImageDrawable(d);
				mReplyImageView.setVisibility(View.VISIBLE);
				
				mReplyContentTextView.setText(mItem.mReplyToInfo.mContent + "\n卖家：" + mItem.mReplyToInfo.mUserName);
				mReplyDateTextView.setVisibility(View.GONE);
			}
			else if(com.mimevio.shop.util.StringUtil.equals(mItem.mReplyToInfo.mType, "2")){
				mReplyImageView.setTag(mItem.mReplyToInfo.mLogoUrl);
				Drawable d = ImageCache.get(getContext(), mItem.mReplyToInfo.mLogoUrl, new ImageCache.OnIconLoadCompleteListener() {
					
					@Override
					public void onLoadComplete(String url, boolean sucess, Drawable drawable) {
						if(sucess && com.mimevio.shop.util.StringUtil.equals(url, (String)mReplyImageView.getTag())){
							mReplyImageView.setImageDrawable(drawable);
						}
					}
				});
				mReplyImageView.setImageDrawable(d);
				mReplyImageView.setVisibility(View.VISIBLE);
				
				mReplyContentTextView.setText("回复"+mItem.mReplyToInfo.mUserName+"的评论："+ mItem.mReplyToInfo.mContent);
				mReplyDateTextView.setText(DateUtil.format(mItem.mReplyToInfo.mTime, "yyyy-MM-dd HH:mm:ss"));
				mReplyDateTextView.setVisibility(View.VISIBLE);
			}
			else{
				mReplyContentTextView.setText(mItem.mReplyToInfo.mContent);
				mReplyDateTextView.setText(DateUtil.format(
						mItem.mReplyToInfo.mTime, "yyyy-MM-dd HH:mm:ss"));
				mReplyDateTextView.setVisibility(View.VISIBLE);
			}
			mReplyRootView.setVisibility(View.VISIBLE);
		} else {
			mReplyRootView.setVisibility(View.GONE);
		}

		if (mItem.mProductInfo != null) {
			if(!mItem.mProductInfo.isNewsProduct){
				priceContainer.setVisibility(View.VISIBLE);
				mProductTitleTextView.setText("来自于:"
						+ mItem.mProductInfo.mDescription);
				// The int cast drops the fraction; for example, a price of 99.9 shows as 99
				// followed by the unit.
				mProductPriceTextView.setText((int) mItem.mProductInfo.mPrice
						+ "元");
				mProductStockTextView.setText(mItem.mProductInfo.mStockNum + "件");
				mProductTimeTextView.setText(DateUtil.format(
						mItem.mProductInfo.mOnShelfTime, "yyyy-MM-dd HH:mm"));
				// Only the first image, turned into its small-picture URL, is used as the
				// thumbnail.
				if (mItem.mProductInfo.mImageList != null
						&& mItem.mProductInfo.mImageList.length > 0) {
					String url = PicUrlHelper.getSmallPicUrl(mItem.mProductInfo.mImageList[0]);
					mProductImageView.setTag(url);
					Drawable d = ImageCache.get(getContext(),url,
							new ImageCache.OnIconLoadCompleteListener() {
								
								@Override
								public void onLoadComplete(String url, boolean sucess,
										Drawable drawable) {
									if(com.mimevio.shop.util.StringUtil.equals(url, (String)mProductImageView.getTag())){
										mProductImageView.setImageDrawable(drawable);
									}
								}
							});
					// Unlike the header, a null drawable is not applied here, so the view keeps
					// its current image until the callback runs.
					if (d != null) {

						mProductImageView.setImageDrawable(d);
					}
				} else {
					mProductImageView.setTag(null);
					mProductImageView.setImageDrawable(null);
				}
			}else{
				mProductTitleTextView.setText("来自于:"
						+ mItem.mProductInfo.newsContent);
				// News items have no price, so the price container is hidden and the price views
				// are not filled.
				priceContainer.setVisibility(View.GONE);
				mProductTimeTextView.setText(DateUtil.format(
						mItem.mProductInfo.newsAddTime, "yyyy-MM-dd HH:mm"));
				// Same tag-and-callback pattern as the product thumbnail, using the small-picture
				// URL of newsPic.
				if (mItem.mProductInfo.newsPic != null) {
					String url = PicUrlHelper.getSmallPicUrl(mItem.mProductInfo.newsPic);
					mProductImageView.setTag(url);
					Drawable d = ImageCache.get(getContext(),url,
							new ImageCache.OnIconLoadCompleteListener() {
								
								@Override
								public void onLoadComplete(String url, boolean sucess,
										Drawable drawable) {
									if(com.mimevio.shop.util.StringUtil.equals(url, (String)mProductImageView.getTag())){
										mProductImageView.setImageDrawable(drawable);
									}
								}
							});
					if (d != null) {

						mProductImageView.setImageDrawable(d);
					}
				} else {
					mProductImageView.setTag(null);
					mProductImageView.setImageDrawable(null);
				}
			}
			
		}

	}
}
