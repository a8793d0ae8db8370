/*
 * Photo picker grid whose first cell is a camera entry and whose other cells are photos or videos
 * with a check box. Selection lives in selectedMap, keyed by image URI, and bindItem derives each
 * cell's checked look from it. Clicks, EventBus PhotoItem events and restoreSelection change the
 * map, then pass the whole map to the owning PhotoAlbumActivity through selectionObservable. The
 * constructor registers the adapter on the default EventBus, where it stays until unregisterBus is
 * called.
 */
package com.mimevio.diary.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevio.diary.R;
import com.mimevio.diary.data.ChangeNotifier;
import com.mimevio.diary.diaryutils.ShequActionTracker;
import com.mimevio.diary.model.PhotoItem;
import com.mimevio.diary.ui.activity.PhotoAlbumActivity;
import com.mimevio.diary.view.CommonViewHolder;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ImageLoadUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

	/**
	 * Index of the camera entry in displayItems, and the only position with view type 0.
	 */
	private static final int					META_ITEM_POSITION	= 0;
	/**
	 * 需要显示的Item,第一个为“拍照”
	 */
	private List<PhotoItem>		displayItems;
	/**
	 * 已选的照片，Key为URI，Value为PhotoItem
	 */
	private ArrayMap<String, PhotoItem>	selectedMap;
	/**
	 * 所有照片
	 */
	private List<PhotoItem>				photos;
	private Context									context;
	private int											currentPosition;

	private ChangeNotifier					selectionObservable;

	/**
	 * Upper bound on selectedMap size, enforced in the click listener.
	 */
	private final int								maxSelect;

	public PhotoGridAdapter(Context context, List<PhotoItem> photos,
			int maxSelect) {
		this.displayItems = new ArrayList<PhotoItem>();
		this.selectedMap = new ArrayMap<String, PhotoItem>();
		this.context = context;
		this.displayItems.clear();
		this.photos = photos;
		resetItems(photos);
		this.selectionObservable = new ChangeNotifier();
		this.maxSelect = maxSelect;
		// The context must be a PhotoAlbumActivity, or this cast throws ClassCastException.
		this.selectionObservable
				.addObserver((PhotoAlbumActivity) this.context);
		EventBus.getDefault().register(this);
	}

	private void resetItems(List<PhotoItem> newPhotos) {
		displayItems.clear();
		// A placeholder with an empty URI fills the camera slot, so 20 photos make 21 cells.
		displayItems.add(META_ITEM_POSITION, new PhotoItem(""));
		displayItems.addAll(newPhotos);
	}

	@Override
	public int getItemViewType(int position) {
		// 将第一个相机定义为一种type,其他的为另一种
		return position == META_ITEM_POSITION ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * 因为第一个为相机,所以需要比照片多一个
	 */
	@Override
	public int getCount() {
		return this.displayItems.size();
	}

	@Override
	public Object getItem(int position) {
		return displayItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		// Stores the row being bound for bindItem, which takes no position.
		currentPosition = position;

		View view;
		switch (getItemViewType(position)) {
			case 0:
				view = CommonViewHolder
						.get(context, convertView, parent,
								R.layout.adapter_item_chooseimg_camera, position)
						.getConvertView();
				break;
			case 1:
				CommonViewHolder holder = CommonViewHolder.get(context,
						convertView, parent, R.layout.item_grid__layout, position);
				bindItem(holder);
				view = holder.getConvertView();
				break;
			default:
				// getItemViewType returns only 0 or 1, so this branch is not reached.
				view = new View(context);
		}
		return view;
	}

	private void bindItem(CommonViewHolder holder) {
		PhotoItem photoItem = (PhotoItem) getItem(currentPosition);
		ImageView iv_image = (ImageView) holder
				.findView(R.id.grid_item_image);
		View iv_check = holder
				.findView(R.id.iv_check);
		TextView tv_duration = (TextView) holder
				.findView(R.id.tv_duration);
		// 视频隐藏选择框，显示时长
		if (photoItem.isVideo()) {
			iv_check.setVisibility(View.INVISIBLE);
			tv_duration.setVisibility(View.VISIBLE);
			tv_duration.setText(photoItem.getFormatDuration());
		} else {
			iv_check.setVisibility(View.VISIBLE);
			tv_duration.setVisibility(View.INVISIBLE);
		}
		// 检测该Item是不是被选中了
		// selectedMap中只包含已选择的照片
		if (selectedMap.containsKey(photoItem.getImageUri())) {
			photoItem.setChecked(true);
			iv_check.setSelected(true);
		} else {
			photoItem.setChecked(false);
			iv_check.setSelected(false);
		}
		// The tag carries the position to the listener, which is reattached to the recycled check
		// box on each bind.
		iv_check.setTag(currentPosition);

		setItemClick(iv_check);

		ImageLoadUtils.displayOriginalSize(photoItem.getImageUri(), iv_image);
	}

	/**
	 * 为选择框设置点击监听
	 */
	private void setItemClick(final View itemView) {
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShequActionTracker.getInstance().trackSelectPhotoAction();
				final PhotoItem item = (PhotoItem) getItem((Integer) itemView
						.getTag());
				// Once maxSelect items are chosen only unchecking works: with maxSelect 9 and 9
				// chosen, tapping a tenth shows a toast and changes nothing.
				if (selectedMap.size() >= maxSelect && !item.isChecked()) {
					AndroidUtils.showAppToast("哈尼，一次最多只能选择"
							+ maxSelect + "张照片哦~");
				} else {
					toggleSelection(((Integer) itemView.getTag()));
					// toggleSelection doesn't notify observers itself, so other callers must do
					// it.
					selectionObservable.notifyObservers(selectedMap);
				}
			}
		});
	}

	// 同步本地的该photo的选择状态
	public void toggleSelection(int position) {
		PhotoItem photoObj = (PhotoItem) getItem(position);
		if (photoObj.isChecked()) {
			selectedMap.remove(photoObj.getImageUri());
		} else {
			// 插入一个时间戳，记录选择时间
			photoObj.timeFlag = System.currentTimeMillis();
			// One entry per URI: selecting the same URI again replaces the entry.
			selectedMap.put(photoObj.getImageUri(), photoObj);
		}
		// The flag flips after the map update, because the branch above reads the old value.
		photoObj.setChecked(!photoObj.isChecked());
		notifyDataSetChanged();
	}

	public List<PhotoItem> getPhotos() {
		// Returns the list given to the constructor; setPhotos changes only displayItems.
		return photos;
	}

	/**
	 * 接收EventBus，更新选择状态，相册中的选择状态发生改变
	 */
	public void onEventMainThread(PhotoItem item) {
		for (PhotoItem newPhoto : displayItems) {
			// Only the first item with a matching URI is updated, and the map then holds this
			// adapter's own item.
			if (TextUtils.equals(item.getImageUri(), newPhoto.getImageUri())) {
				newPhoto.setChecked(item.isChecked());
				if (newPhoto.isChecked()) {
					selectedMap.put(item.getImageUri(), newPhoto);
				} else {
					selectedMap.remove(item.getImageUri());
				}
				break;
			}
		}
		// 更新gridview
		this.notifyDataSetChanged();
		this.selectionObservable.notifyObservers(selectedMap);
	}

	public void unregisterBus() {
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 重置显示图片列表
	 */
	public void setPhotos(List<PhotoItem> photos) {
		resetItems(photos);
		this.notifyDataSetChanged();
	}

	/**
	 * 恢复已选的数据，重置adapter的selectMap
	 */
	public void restoreSelection(List<PhotoItem> selectedItems) {
		// The map is rebuilt from scratch; items sharing a URI keep the later one.
		this.selectedMap.clear();
		for (PhotoItem item : selectedItems) {
			this.selectedMap.put(item.getImageUri(), item);
		}
		this.selectionObservable.notifyObservers(selectedMap);
		this.notifyDataSetChanged();
	}

}
