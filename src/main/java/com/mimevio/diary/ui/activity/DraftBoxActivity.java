/*
 * Shows the locally saved diary drafts in a list and lets the user reopen or delete them. onCreate
 * binds the views, registers on the event bus and starts loadDrafts, whose repository callback
 * builds the adapter and fills the list. The adapter and draftDao created there are then shared by
 * the click handlers, so reopening and deleting go through the same rows and store that were
 * loaded. A tap sends the chosen Diary, flagged as a draft, to an editor picked by its NoteType. A
 * confirmed long press removes the draft from storage and from the list, and a CloseActivity event
 * finishes the screen.
 */
package com.mimevio.diary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.imagezoom.R;
import com.mimevio.diary.dao.DraftDao;
import com.mimevio.diary.adapter.DraftAdapter;
import com.mimevio.diary.data.DraftRepository;
import com.mimevio.diary.diaryutils.ShequActionTracker;
import com.mimevio.diary.longnotes.LongNoteActivity;
import com.mimevio.diary.model.CloseActivity;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.DraftModel;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.UmengEventUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DraftBoxActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.top_bar)
    RelativeLayout topBar;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.draft_list)
    ListView draftList;

    /**
     * Created in loadDrafts and reused by longClick, so deletions reach the same store the list
     * was read from.
     */
    DraftDao<DraftModel> draftDao;

    /**
     * Stays null until onDraftsLoaded runs; both click handlers read rows from it by list
     * position.
     */
    DraftAdapter adapter;

    /**
     * Kept for the analytics call inside the dialog listener, where this would refer to the
     * listener rather than the activity.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_draft);
        context = this;
        // Binding must follow setContentView so the annotated views exist, and must come before
        // loadDrafts, which sets the adapter on draftList.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without registering, onEventMainThread would never
        // receive CloseActivity.
        EventBus.getDefault().register(this);
        UmengEventUtil.onEvent(this, "b_pg_bj_caogao");
        beginPage("shequ_select_caogao", "shequ_select_caogao");
        loadDrafts();
    }

    private void loadDrafts() {
        draftDao = new DraftDao<>(this, DraftModel.class);
        showLoading();

        // An anonymous subclass receives the result: the adapter is created and attached only once
        // the drafts arrive, and the loading indicator is dismissed after the list is filled.
        new DraftRepository(draftDao) {
            @Override
            public void onDraftsLoaded(List<Diary> diaries) {
                super.onDraftsLoaded(diaries);
                DraftBoxActivity.this.adapter = new DraftAdapter(DraftBoxActivity.this);
                DraftBoxActivity.this.draftList.setAdapter(DraftBoxActivity.this.adapter);
                DraftBoxActivity.this.adapter.setDiaries(diaries);
                DraftBoxActivity.this.cancelLoading();
            }
        }.loadDrafts();
    }


    @OnClick(R.id.iv_back)
    public void backClick() {
        finish();
    }

    @OnItemLongClick(R.id.draft_list)
    public boolean longClick(final AdapterView<?> adapterView, View view, final int position, long l) {
        DialogCreator.createConfirmDialog("你确定要删除这篇草稿么?", "取消", "确定", new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View v, DialogCreator.ClickType clickType) {
                if (clickType == DialogCreator.ClickType.CONFIRM) {
                    UmengEventUtil.onEvent(context, "b_btn_del_bj_cg_click");
                    // The row is read before removeDiary, because after removal the same position
                    // points at the next draft.
                    Diary diary = adapter.getDiary(position);
                    // Storage is keyed by saveTime, so this deletes the stored copy, while
                    // removeDiary below updates only the visible list.
                    draftDao.deleteBySaveTime(diary.saveTime);
                    adapter.removeDiary(position);
                    ShequActionTracker.getInstance()
                                      .trackDeleteNote();
                }
            }
        })
                     .show(this);
        // Returning true consumes the long press, so itemClick does not also fire for the same
        // gesture.
        return true;
    }

    @OnItemClick(R.id.draft_list)
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        ShequActionTracker.getInstance().trackNoteDraftSelect();
        Intent intent = new Intent();
        Diary diary = adapter.getDiary(position);
        // Set before the Diary goes into the Intent, so the receiving screen sees it flagged as a
        // draft.
        diary.isDraft = true;
        intent.putExtra("data://DIARY_OBJ", diary);
        Class cls = null;
        // NoteType 1 or 4 opens PublishDiaryActivity and NoteType 3 opens LongNoteActivity; for
        // example, a draft with NoteType 4 goes to PublishDiaryActivity.
        if (diary.NoteType == 1 || diary.NoteType == 4) {
            cls = PublishDiaryActivity.class;
        } else if (diary.NoteType == 3) {
            cls = LongNoteActivity.class;
        }
        intent.setClass(this, cls);
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are cleared instead of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread for each posted CloseActivity, so other screens can
     * close this one.
     */
    public void onEventMainThread(CloseActivity event) {
        if (event != null) {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        ShequActionTracker.getInstance().trackSelectDraft();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
