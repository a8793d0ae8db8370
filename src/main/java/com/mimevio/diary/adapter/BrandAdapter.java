/*
 * Shows brand names, one text row each, from a list that stays null until setBrands supplies one;
 * until then the list shows no rows.
 */
package com.mimevio.diary.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimevio.diary.R;
import com.mimevio.diary.model.BrandData.BrandItem;
import com.mimevio.diary.view.CommonViewHolder;

import java.util.List;

public class BrandAdapter extends BaseAdapter {

	public Activity					activity;
	private List<BrandItem>	brands;

	public BrandAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return brands == null ? 0 : brands.size();
	}

	@Override
	public Object getItem(int position) {
		return getBrand(position);
	}
	
	public BrandItem getBrand(int position) {
		// Returns null while no list is set; otherwise the position must be in range.
		return brands == null ? null : brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder holder = CommonViewHolder.get(activity,
				convertView, parent, R.layout.row_view, position);
		TextView tv_title = (TextView) holder.findView(R.id.row_title);
		BrandItem brand = getBrand(position);
		// The assert is checked only when Java assertions are enabled.
		assert brand != null;
		tv_title.setText(brand.name);
		return holder.getConvertView();
	}

	public void setBrands(List<BrandItem> brands) {
		// Replacing the list, with null included, refreshes the view at once.
		this.brands = brands;
		notifyDataSetChanged();
	}

}
