/*
 * Shows each category's CategoryName in a one-line row; getView stores the row index in
 * selectedPosition and bindItem reads it, so the field holds the row being drawn, not a user
 * choice.
 */
package com.mimevio.diary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimevio.diary.R;
import com.mimevio.diary.model.Category;
import com.mimevio.diary.view.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

	private Context					context;
	private List<Category>	categories;
	private int										selectedPosition;

	public CategoryAdapter(Context context) {
		this.context = context;
		this.categories = new ArrayList<Category>();
	}

	@Override
	public int getCount() {
		// setCategories must not pass null, since the list's size is read directly.
		return categories.size();
	}

	@Override
	public Object getItem(int i) {
		return categories.get(i);
	}

	@Override
	public long getItemId(int i) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		this.selectedPosition = position;
		CommonViewHolder holder = CommonViewHolder.get(context, convertView,
				parent, R.layout.simple_list_item, position);
		bindItem(holder);
		return holder.getConvertView();
	}

	private void bindItem(CommonViewHolder holder) {
		TextView tv = (TextView) holder.findView(R.id.simple_list_item);
		tv.setText(categories.get(selectedPosition).CategoryName);
	}

	public void setCategories(List<Category> categories) {
		// The caller's list is kept as is, not copied.
		this.categories = categories;
		notifyDataSetChanged();
	}

}
