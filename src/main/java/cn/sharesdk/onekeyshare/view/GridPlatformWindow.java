/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a grid of share targets,
 * and reports the tapped target to a listener. The constructor builds the view, sizes the window
 * and wires the click handler, in that order, because the handler needs the grid to exist first.
 * show(list) fills the grid through an adapter before showing the dialog. A tap dismisses the
 * dialog and then passes the item view and its platformObject to the listener, if one is set.
 */
package cn.sharesdk.onekeyshare.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import cn.sharesdk.onekeyshare.R;

import java.util.ArrayList;
import java.util.List;

public  class GridPlatformWindow extends Dialog {
	Context mContext;
	List<Object> platformList = new ArrayList<Object>();
	GridView gridView;
	View contentView;

	GridPlatfomtAdapter gridPlatfomtAdapter;
	GridPlatformOnItemClickListnner gridPlatformOnItemClickListnner;

	public interface GridPlatformOnItemClickListnner {
		public void Onclick(View view, Object objext);
	}

	public void setGridPlatformOnItemClickListnner(
			GridPlatformOnItemClickListnner gridPlatformOnItemClickListnner) {
		this.gridPlatformOnItemClickListnner = gridPlatformOnItemClickListnner;
	}

	public GridPlatformWindow(Context context) {
		super(context, R.style.push_bottom_dialog_style);
		this.mContext = context;
		initView();
		setFullScreen();
		initEvent();
	}

	/**
	 * Use this instead of the no-argument show, which would display the grid before any adapter
	 * has been set.
	 */
	public void show(List<Object> platformList) {
		initViewData(platformList);

		show();
	}

	// 对话框宽度铺满屏幕，贴底部显示
	private void setFullScreen() {
		WindowManager.LayoutParams windowparams = this.getWindow()
				.getAttributes();
		windowparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		windowparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setGravity(Gravity.BOTTOM);
		this.getWindow().setAttributes(windowparams);
	}

	private void initView() {
		contentView = LayoutInflater.from(mContext).inflate(
				R.layout.platform_gridview_layout, null);
		setContentView(contentView);
		gridView = (GridView) contentView.findViewById(R.id.platform_gridView);
	}

	private void initViewData(List<Object> platformList) {
		this.platformList = platformList;
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		int numCl = platformList.size();
		// The column count is the item count capped at 3. For example, 2 items give 2 columns, 5
		// items give 3 columns over two rows, and an empty list gives 0.
		numCl = 3 > numCl ? numCl : 3;
		gridView.setNumColumns(numCl);
		gridPlatfomtAdapter = new GridPlatfomtAdapter(mContext, platformList);
		gridView.setAdapter(gridPlatfomtAdapter);
		setCanceledOnTouchOutside(true);
	}

	private void initEvent() {
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dismiss();
				// The cast requires the adapter to supply GridPlatformItemView cells.
				GridPlatformItemView item = (GridPlatformItemView) view;
				if(gridPlatformOnItemClickListnner!=null){
					gridPlatformOnItemClickListnner.Onclick(item,item.platformObject);
					
				}
			}
		});
	}

}
