/*
 * Shows one row per diary upload in an embedded ListView, driven by PublishDiaryEvent messages
 * from EventBus. Each event is matched to a row by diaryId: a new id adds a row and a known one
 * takes the new image path and progress. Rows are removed either at once or two seconds after a
 * state-0 event through DownTimer, and some states also trigger a page refresh through
 * WebPageEvent. The view registers with EventBus when constructed and unregisters when detached.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mimevio.shop.reconstract.diary.adapter.PublishProgressBarAdapter;
import com.mimevio.shop.reconstract.diary.model.PublishDiaryEvent;
import com.tortanix.framework.web.model.WebPageEvent;

import de.greenrobot.event.EventBus;

public class DiaryUploadProgressBar extends LinearLayout{

	private ListView listView  = null;
	private PublishProgressBarAdapter adapter = null;
	private EventBus eventBus = null;
	
	public DiaryUploadProgressBar(Context context) {
		super(context);
		init();
	}
	
	/**
	 * 构造函数
	 * @param context
	 */
	public DiaryUploadProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		listView = new ListView(getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		listView.setLayoutParams(lp);
		listView.setSelector(android.R.color.transparent);
		// The adapter needs an Activity, so this view must be created with an Activity context or
		// the cast throws.
		adapter = new PublishProgressBarAdapter((Activity) getContext());
		listView.setAdapter(adapter);
		this.addView(listView);
		
		eventBus = EventBus.getDefault();
		eventBus.register(this);
	}

	/**
	 * Events with state 3 are ignored; every other state first adds or updates its row. State 0
	 * refreshes with argument 1 and schedules removal, state -1 refreshes with 0 and keeps the
	 * row, and state 2 removes the row at once, so a first event with state 2 adds and then
	 * removes it.
	 */
	public void onEventMainThread(PublishDiaryEvent event) {
		if(event.state != 3) {
			createOrUpdate(event);
			if(event.state == 0) {
				WebPageEvent.getInstance().refreshPageEvent("", 1);
				new DownTimer(event.diaryId).start();
			} else if(event.state == -1){
				WebPageEvent.getInstance().refreshPageEvent("", 0);
			} else if(event.state == 2) {
				remove(event.diaryId);
			}

			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Runs for 2000 ms with 1000 ms ticks; ticks do nothing and onFinish removes the row, which is
	 * a no-op if the row is already gone.
	 */
	private class DownTimer extends CountDownTimer {

		private String diaryId = null;
		public DownTimer(String diaryId) {
			super(2*1000, 1*1000);
			this.diaryId = diaryId;
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			remove(diaryId);
		}
		
	}
	
	private void remove(String diaryId) {
		PublishDiaryEvent data = getDataItem(diaryId);
		if (null != data) {
			adapter.remove(data);
		}
	}
	
	/**
	 * An update copies only imagePath and progress onto the stored event; other fields of the
	 * stored event, such as state, are left as they were.
	 */
	private void createOrUpdate(PublishDiaryEvent event) {
		PublishDiaryEvent data = getDataItem(event.diaryId);
		if (null == data) {
			adapter.add(event);
		} else {
			data.imagePath = event.imagePath;
			data.progress = event.progress;
		}
	}
	
	/**
	 * Linear scan that returns the first row whose diaryId equals the given id; it calls equals on
	 * the stored ids, so every stored row needs a non-null diaryId.
	 */
	private PublishDiaryEvent getDataItem(String diaryId) {
		for (PublishDiaryEvent data : adapter.getList()) {
			if (data.diaryId.equals(diaryId))
				return data;
		}
		return null;
	}
	

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops event delivery for this view; it registers again in onAttachedToWindow.
		eventBus.unregister(this);
	}
	
	
}
