/*
 * Shows one row per diary being published and keeps the rows in step with publish events from the
 * default EventBus. Each event whose state is not 3 is merged into the adapter by diary id, either
 * adding a row or updating that row's image and progress. State 0 also deletes the saved draft and
 * removes the row two seconds later, and state 2 removes it at once. The view subscribes on
 * construction and on reattach, and it unsubscribes on detach.
 */
package com.mimevio.diary.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mimevio.diary.dao.DraftDao;
import com.mimevio.diary.adapter.PublishProgressBarAdapter;
import com.mimevio.diary.model.DraftModel;
import com.mimevio.diary.model.PublishDiaryEvent;

import de.greenrobot.event.EventBus;

public class DiaryUploadProgressBar extends LinearLayout {
    private ListView listView = null;
    private PublishProgressBarAdapter adapter = null;
    private EventBus eventBus = null;
    DraftDao<DraftModel> draftStore;

    public DiaryUploadProgressBar(Context context) {
        super(context);
        initView();
    }

    public DiaryUploadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        this.listView = new ListView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(params);
        listView.setSelector(android.R.color.transparent);

        // The adapter needs an Activity, so this view must be created with an Activity context or
        // the cast throws.
        this.adapter = new PublishProgressBarAdapter((Activity) this.getContext());
        this.listView.setAdapter(this.adapter);
        this.addView(listView);
        this.eventBus = EventBus.getDefault();
        // Registration happens here first. After a detach and reattach, onAttachedToWindow
        // registers again.
        eventBus.register(this);
    }

    /**
     * EventBus calls this on the main thread for each posted PublishDiaryEvent, so the adapter is
     * changed on the UI thread.
     */
    public void onEventMainThread(PublishDiaryEvent event) {
        // 状态3的事件不处理
        if (event.state != 3) {
            mergeEvent(event);

            if (event.state == 0) {
                // The draft store is created on the first state 0 event and reused after that.
                if (draftStore == null)
                    draftStore = new DraftDao<>(getContext(), DraftModel.class);

                // 删除对应草稿，计时结束后移除该条进度
                draftStore.deleteBySaveTime(event.timeStamp);
                RemoveTimer timer = new RemoveTimer(event.diaryId);
                timer.start();
            } else if (event.state == -1) {
            	//do nothing
            } else if (event.state == 2) {
                removeDiary(event.diaryId);
            }

            // Runs for every handled state, -1 included, so merged progress is shown.
            adapter.notifyDataSetChanged();
        }

    }

    private void removeDiary(String id) {
        PublishDiaryEvent oldItem = findEvent(id);
        if (oldItem != null) {
            adapter.removeItem(oldItem);
        }
    }

    /**
     * Diary id is the key: a later event for the same id updates the existing row instead of
     * adding a second one.
     */
    private void mergeEvent(PublishDiaryEvent event) {
        PublishDiaryEvent oldItem = findEvent(event.diaryId);
        if (oldItem == null) {
            adapter.addItem(event);
        } else {
            oldItem.imagePath = event.imagePath;
            oldItem.progress = event.progress;
        }
    }

    /**
     * Linear scan that returns the first row with an equal id, or null.
     */
    private PublishDiaryEvent findEvent(String id) {
        for (PublishDiaryEvent tmp : adapter.getItems()) {
            if (tmp.diaryId.equals(id)) {
                return tmp;
            }
        }

        return null;
    }

    private class RemoveTimer extends CountDownTimer {
        private String diaryId = null;

        public RemoveTimer(String diaryId) {
            // Counts down 2000 ms with ticks every 1000 ms; only the finish does anything.
            super(2000L, 1000L);
            this.diaryId = diaryId;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            removeDiary(diaryId);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered, so this check stops a second registration on the
        // first attach.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching the view while it is off the window.
        eventBus.unregister(this);
    }

}
