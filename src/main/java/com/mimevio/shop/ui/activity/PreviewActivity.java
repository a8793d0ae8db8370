/*
 * Full-screen pager of zoomable images, built from a URL list and a start index passed as intent
 * extras. onCreate(Bundle) reads the extras, and the private onCreate wraps them in a
 * ViewPagerBinder. Its item binder makes one TouchImageView per URL, and its selection handler
 * resets zoom on the other pages.
 */
package com.mimevio.shop.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.IItemBinder;
import com.momock.binder.container.ViewPagerBinder;
import com.momock.data.DataList;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.ViewHolder;
import com.momock.service.IImageService;
import com.mimevio.shop.R;
import com.mimevio.shop.widgets.CircleIndexIndicator;
import com.mimevio.shop.widgets.TouchImageView;

import java.util.List;

import javax.inject.Inject;

/**
 * 图片预览Activity
 */
public class PreviewActivity extends BaseActivity {
	@Inject
	IImageService imageService;
	ViewPagerBinder vpBinder;

	/**
	 * Callers put these keys in the extras; NewsDetailActivity, for example, passes a one-URL list
	 * with index 0.
	 */
	public static final String EXTRA_URL_ARRAY = "extra_url_array";
    public static final String EXTRA_URL_CURRENT = "extra_url_current";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		App.get().inject(this);

       List<String> imageUrls = getIntent().getExtras().getStringArrayList(EXTRA_URL_ARRAY);
       // Callers must supply the extras Bundle; a missing index reads as 0.
       int currIndex = getIntent().getExtras().getInt(EXTRA_URL_CURRENT);
       
        onCreate(new DataList<String>(imageUrls), currIndex);
	}
	
	private void onCreate(DataList<String> datas, int currIndex) {
		vpBinder = new ViewPagerBinder( new IItemBinder() {
			@Override
			public View onCreateItemView(View convertView, Object item, IContainerBinder container) {
				final String imageUrl = (String)item;
				if (convertView == null) {
					convertView = new TouchImageView(PreviewActivity.this);
				}
				if (convertView != null) {
					TouchImageView ivPreview = (TouchImageView)convertView;
					// Each page shows the placeholder until imageService loads the URL, and a
					// single tap closes the preview.
					ivPreview.setImageResource(R.drawable.image_default);
					ivPreview.setOnSingleTapListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							finish();
						}
					});
					imageService.bind(imageUrl, ivPreview);			
				}
				return convertView;
			}
		});
		vpBinder.getItemSelectedEvent().addEventHandler(new IEventHandler<ItemEventArgs>(){
			@Override
			public void process(Object sender, ItemEventArgs args) {
				// On a page change, every page other than the selected index is reset to unzoomed;
				// pages for which getViewOf returns null are skipped.
				for(int i = 0; i< vpBinder.getDataSource().getItemCount(); i++) {
					if(i!= args.getIndex()) {
						TouchImageView ivPreview = (TouchImageView)vpBinder.getViewOf(vpBinder.getDataSource().getItem(i));
						if(ivPreview!= null) {
							ivPreview.resetZoom();
						}
					}
				}
			}});
		ViewPager vpPreviews = (ViewPager)ViewHolder.get(this, R.id.vpPreviews).getView();
		CircleIndexIndicator indicator = (CircleIndexIndicator)ViewHolder.get(this, R.id.ciiIndicator).getView();
		vpBinder.bind(vpPreviews, datas, indicator, false);
		// The start page is set after binding, so the pager already holds its items; index 2 of 5
		// opens on the third image.
		vpPreviews.setCurrentItem(currIndex);
	}
}
