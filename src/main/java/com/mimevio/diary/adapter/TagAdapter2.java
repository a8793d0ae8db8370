/*
 * Lists tag values as text rows: getView records the row in currentPosition and bindItem reads it
 * to fetch the tag and show its TagVal. setTags swaps the list, and a null list makes the adapter
 * empty.
 */
package com.mimevio.diary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimevio.diary.R;
import com.mimevio.diary.model.Tag;
import com.mimevio.diary.view.CommonViewHolder;

import java.util.LinkedList;
import java.util.List;

/**
 * 标签数据加载 Adapter.
 */
public class TagAdapter2 extends BaseAdapter {

	/**
	 * Context.
	 */
	private Context	context;

	/**
	 * A LinkedList, so each get(position) walks the list from its nearer end.
	 */
	private List<Tag> tags = new LinkedList<Tag>();

	private int								currentPosition;

	/**
	 * Constructor.
	 *
	 * @param context
	 *            Context
	 */
	public TagAdapter2(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return tags != null ? tags.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return tags != null ? tags.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		currentPosition = position;

		CommonViewHolder holder = CommonViewHolder.get(context, convertView,
				parent, R.layout.simple_list_item, position);
		bindItem(holder);
		return holder.getConvertView();
	}

	private void bindItem(CommonViewHolder holder) {
		TextView textView = (TextView) holder
				.findView(R.id.simple_list_item);
		if (tags != null) {
			Tag tag = tags.get(currentPosition);
			// A null tag leaves the recycled row's earlier text in place.
			if (tag != null) {
				textView.setText(tag.TagVal);
			}
		}
	}

	public void setTags(List<Tag> tags) {
		this.tags = tags;
		notifyDataSetChanged();
	}


}
