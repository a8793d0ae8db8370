package cn.sharesdk.onekeyshare.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter of the share grid: one GridPlatformItemView per Platform or CustomerLogo.
 */
public class GridPlatfomtAdapter extends BaseAdapter {
	Context mContext;
	List<Object> platformList;

	public GridPlatfomtAdapter(Context context, List<Object> platformList) {
		this.mContext = context;
		this.platformList = platformList;
	}

	@Override
	public int getCount() {
		return platformList.size();
	}

	@Override
	public Object getItem(int position) {
		return platformList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridPlatformItemView item = convertView instanceof GridPlatformItemView
				? (GridPlatformItemView) convertView : new GridPlatformItemView(mContext);
		item.initViewData(platformList.get(position));
		return item;
	}
}
