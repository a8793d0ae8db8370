/*
 * A photo picker that shows device images in a grid of square thumbnails and keeps the user's
 * picks in a horizontal strip. It returns the picked file paths to the caller. The intent extra
 * for the selection limit caps how many items may be picked at once. The gallery service loads
 * items and announces them through a message, and the grid is bound when that message arrives.
 * Thumbnails come from the image service's bitmap cache or are built off the UI thread and then
 * posted back. A selection lives in two places: the item's own selected flag and the giSelects
 * list.
 */
package com.mimevio.shop.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.IItemBinder;
import com.momock.binder.container.GridViewBinder;
import com.momock.binder.container.HorPlainListViewBinder;
import com.momock.data.DataList;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IAsyncTaskService;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.service.IUITaskService;
import com.momock.util.Logger;
import com.momock.util.SystemHelper;
import com.momock.widget.HorPlainListView;
import com.momock.widget.IPlainAdapterView;
import com.mimevio.shop.R;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IGalleryService;
import com.mimevio.shop.services.IGalleryService.GalleryItem;
import com.mimevio.shop.util.DensityHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

public class GalleryActivity extends BaseActivity {
	@Inject
	IGalleryService galleryService;
	@Inject
	IMessageService messageService;
	@Inject
	IImageService imageService;
	@Inject
	IConfigService configService;
	@Inject
	IUITaskService uiTask;
	@Inject
	IAsyncTaskService asyncTask;

	/**
	 * Side length in pixels of each square grid cell; for a 1080 px wide screen this is 360.
	 */
	int thumbnailWidth;
	GridViewBinder gvBinder;

	GridView gvGallery;
	HorPlainListView hplvSelects;
	HorPlainListViewBinder hplvBinder;
	Button btnOkay;

	DataList<GalleryItem> giSelects;
	/**
	 * Upper limit on picks, read from the intent; a missing key yields 0, so no item can be
	 * picked.
	 */
	int canSelected;

	public final static String EXTRAS_CAN_SELECTED_COUNT = "extras://can_selected_count";
	public final static String EXTRAS_SELECTED_PATH = "extras://selected_path";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		// Injection must run before the two setup methods, because both use the injected services.
		App.get().inject(this);
		// onCreate() must come before onAttach(), because onAttach binds hplvBinder, which is
		// created here.
		onCreate();
		onAttach();
	}

	@Override
	protected void onDestroy() {
		messageService.removeAllHandlers("msg://gallery_items_loaded");
		super.onDestroy();
	}

	/**
	 * 响应事件处理
	 */
	private void onCreate() {
		// 最多可选照片数量
		canSelected = getIntent().getExtras().getInt(EXTRAS_CAN_SELECTED_COUNT);

		// 初始化缩略图宽度
		thumbnailWidth = SystemHelper.getScreenWidth(GalleryActivity.this) / 3;

		// 选中的照片对象
		giSelects = new DataList<GalleryItem>();

		// 水平列表绑定数据
		hplvBinder = new HorPlainListViewBinder(new IItemBinder() {

			@Override
			public View onCreateItemView(View convertView, Object item, IContainerBinder containerBinder) {
				if (convertView == null) {
					convertView = new ImageView(GalleryActivity.this);
					((ImageView) convertView).setScaleType(ImageView.ScaleType.CENTER_CROP);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityHelper.dip2px(App.get(),
							60), DensityHelper.dip2px(App.get(), 60));
					params.setMargins(5, 5, 5, 5);
					convertView.setLayoutParams(params);
				}
				GalleryItem gi = (GalleryItem) item;
				ImageView ivSelected = (ImageView) convertView;
				// Convert views are reused, so the placeholder is reset before the new image is
				// bound.
				ivSelected.setImageResource(R.drawable.image_default);
				// The gallery uri is a plain path, so a file scheme is added before handing it to
				// the image service.
				String fullUri = "file://" + gi.getUri();
				imageService.bind(fullUri, ivSelected);
				return convertView;
			}

		});

		// 网格数据绑定
		IItemBinder binder = new IItemBinder() {
			@Override
			public View onCreateItemView(View convertView, Object item, final IContainerBinder containerBinder) {
				final GalleryItem imageItem = (GalleryItem) item;
				// 生成视图
				if (convertView == null) {
					convertView = ViewHolder.create(GalleryActivity.this, R.layout.item_grid_gallery).getView();
					convertView.setLayoutParams(new AbsListView.LayoutParams(thumbnailWidth, thumbnailWidth));
				}

				ViewHolder vholder = null;
				// 缩略图视图
				vholder = ViewHolder.get(convertView, R.id.ivThumbnail);
				final ImageView ivThumbnail = vholder.getView();
				// 是否选择标记视图
				vholder = ViewHolder.get(convertView, R.id.ivflag);
				final ImageView ivflag = vholder.getView();

				// 设置缩略图默认图
				ivThumbnail.setImageResource(R.drawable.image_default);
				// 设置缩略图tag
				ivThumbnail.setTag(imageItem.getUri());
				// 弱引用
				final WeakReference<ImageView> ivPreviewRef = new WeakReference<ImageView>(ivThumbnail);

				// 从缓存中获取缩略图
				if (imageService.getBitmapCache().get(imageItem.getUri()) != null) {
					ivThumbnail.setImageBitmap((Bitmap) imageService.getBitmapCache().get(imageItem.getUri()));
				} else {
					// 异步加载缩略图
					asyncTask.run(new Runnable() {
						@Override
						public void run() {
							Bitmap bm = null;
							// 获取缩略图
							try {
								bm = MediaStore.Images.Thumbnails.getThumbnail(App.get().getContentResolver(),
										imageItem.getId(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
							} catch (Exception e) {
								Logger.error(e);
							}

							// A failed or empty thumbnail lookup leaves the placeholder in place.
							if (bm == null)
								return;

							// 判断是否是当前图片对应的缩略图
							ImageView ivPreview = ivPreviewRef.get();
							if (ivPreview != null && imageItem.getUri().equals(ivPreview.getTag())) {
								final Bitmap bitmap = bm;
								// 通知UI线程刷新视图
								uiTask.run(new Runnable() {
									@Override
									public void run() {
										if (ivPreviewRef.get() != null)
											ivPreviewRef.get().setImageBitmap(bitmap);

										// 缓存缩略图对象,以uri为key值
										imageService.getBitmapCache().put(imageItem.getUri(), bitmap);
									}
								});
							}
						}
					});
				}

				// 选中状态设置
				if (imageItem.isSelected()) {
					ivflag.setVisibility(View.VISIBLE);
					// Selected cells show the flag and are dimmed to alpha 100 of 255.
					ivThumbnail.setAlpha(100);
				} else {
					ivflag.setVisibility(View.GONE);
					ivThumbnail.setAlpha(255);
				}

				return convertView;
			}
		};

		// 绑定网格对象
		gvBinder = new GridViewBinder(binder);
		// 设置点击事件
		gvBinder.getItemClickedEvent().addEventHandler(new IEventHandler<ItemEventArgs>() {
			@Override
			public void process(Object sender, ItemEventArgs args) {
				// 获得当前对象
				GalleryItem gi = (GalleryItem) args.getItem();
				// A tap can always unselect an item, but it can select one only while under the
				// limit. With a limit of 9 and 9 picks, tapping a tenth item does nothing.
				if (gi.isSelected() || giSelects.getItemCount() < canSelected) {
					// 改变选中状态
					gi.setSelected(!gi.isSelected());

					// 设置到已选择列表
					if (gi.isSelected()) {
						giSelects.addItem(gi);
					} else {
						giSelects.removeItem(gi);
					}

					// 修改完成按钮的文案
					btnOkay.setText("完成(" + giSelects.getItemCount() + "/" + canSelected + ")");
					// 重绘视图
					gvBinder.getItemBinder().onCreateItemView(gvBinder.getViewOf(gi), gi, gvBinder);
				}
			}
		});

		// 绑定消息处理,先移除所有Handler再添加
		messageService.removeAllHandlers("msg://gallery_items_loaded");
		messageService.addHandler("msg://gallery_items_loaded", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				Boolean isRefresh = (Boolean) msg.getData();
				// The grid is bound only for the initial load (false); refresh(true) messages do
				// not rebind here.
				if (!isRefresh) {
					gvBinder.bind(gvGallery, galleryService.getGallery());
				}
			}
		});
	}

	/**
	 * 获取视图资源，绑定事件
	 */
	private void onAttach() {
		// 返回按钮
		ImageButton backButton = ViewHolder.get(this, R.id.titlebar_back_button).getView();
		backButton.setVisibility(View.VISIBLE);
		// 点击返回,RESULT_CANCELED
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		// 设置标题
		TextView titleText = ViewHolder.get(this, R.id.titlebar_title_text).getView();
		titleText.setText(R.string.title_gallery);

		// 网格视图
		gvGallery = ViewHolder.get(this, R.id.gvGallery).getView();
		gvGallery.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				int firstPos = view.getFirstVisiblePosition();
				int count = view.getChildCount();
				// 滚动到底部后继续加载
				if ((firstPos + count) >= view.getAdapter().getCount() - 1) {
					galleryService.refreshGallery(true);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

		// 水平列表视图
		hplvSelects = ViewHolder.get(this, R.id.hplvSelects).getView();
		hplvSelects.setOnItemClickListener(new IPlainAdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(IPlainAdapterView parent, View view, int index) {
				// 移除列表
				GalleryItem gi = giSelects.getItem(index);
				gi.setSelected(false);
				giSelects.removeItemAt(index);
				btnOkay.setText("完成(" + giSelects.getItemCount() + "/" + canSelected + ")");
				gvBinder.getItemBinder().onCreateItemView(gvBinder.getViewOf(gi), gi, gvBinder);
			}
		});
		// The strip is bound to giSelects, so adds and removes in the grid handler update it.
		hplvBinder.bind(hplvSelects, giSelects);

		// 完成按钮
		btnOkay = ViewHolder.get(this, R.id.btnOkay).getView();
		btnOkay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> selectsPath = new ArrayList<String>();
				for (int i = 0; i < giSelects.getItemCount(); i++) {
					// The returned paths are raw item uris, without the file scheme added for
					// display.
					selectsPath.add(giSelects.getItem(i).getUri());
				}

				Intent data = new Intent();
				data.putStringArrayListExtra(EXTRAS_SELECTED_PATH, selectsPath);

				setResult(RESULT_OK, data);
				finish();
			}
		});
		// 初始化列表数据
		galleryService.refreshGallery(false);

	}

}
