/*
 * Shows watermark images as equal square tiles, each loaded from its URI with Universal Image
 * Loader. The tile side is computed once in the constructor from the screen width. It is a quarter
 * of the width, plus 10dp when DensityUtils reports a screen rate above 1.7. setList swaps in the
 * data and redraws. getView gets a reused or new row from ViewHolder.get, and bindData sizes the
 * image and starts the load.
 */
package com.mimevio.shop.reconstract.diary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.model.WaterMark;
import com.mimevio.shop.reconstract.diary.view.ViewHolder;
import com.tortanix.framework.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 水印图片adapter
 */
public class WaterMarkAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Starts empty, so getCount is 0 until setList is called.
	 */
	private List<WaterMark> waterMarks = new ArrayList<>();
	/**
	 * Example: on a 1080 px wide screen the side is 270 px, or 270 plus dip2px(10) when the rate
	 * is above 1.7.
	 */
	private int size;

	public WaterMarkAdapter(Context context) {
		this.context = context;
		if(DensityUtils.getScreenRate(context) > 1.7){
			size = (DensityUtils.getScreenWidth(context) / 4) + DensityUtils.dip2px(10);

		}else{
			size = DensityUtils.getScreenWidth(context)/4;
		}
	}

	@Override
	public int getCount() {
		return waterMarks.size();
	}

	@Override
	public WaterMark getItem(int position) {
		return waterMarks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, R.layout.adapter_water_layout, position);
		bindData(viewHolder, position);
		return viewHolder.getConvertView();
	}
	
	private void bindData(ViewHolder viewHolder, int position) {
		ImageView mark_img = (ImageView) viewHolder.getView(R.id.mark_img);
		// The cast needs the image's parent in adapter_water_layout to be a RelativeLayout. The
		// existing params object is edited in place rather than replaced.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mark_img.getLayoutParams();
		params.height = size;
		params.width = size;
		String url = waterMarks.get(position).getUri();
		ImageLoader.getInstance().displayImage(url, mark_img);
	}
	
	/**
	 * Keeps the given list itself, not a copy, and redraws the grid.
	 */
	public void setList(List<WaterMark> waterMarks){
		this.waterMarks = waterMarks;
		notifyDataSetChanged();
	}
}
