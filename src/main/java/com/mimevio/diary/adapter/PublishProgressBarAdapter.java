/*
 * Shows one row per PublishDiaryEvent for diaries being uploaded, with a thumbnail, a status
 * label, a progress bar, and retry and cancel buttons. getView reuses rows whose tag is a
 * ViewHolder, first resetting the buttons and label colour, and then binds the event at that
 * position. The retry and cancel listeners are shared by all rows and read the diary id from the
 * clicked view's tag, which is set during binding. Retry resumes the task through
 * LongNoteTaskManager.checkTaskPaused, and cancel asks for confirmation before removing the task.
 * Each click is reported through UmengEventUtil.
 */
package com.mimevio.diary.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.diary.data.LongNoteTaskManager;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.diary.model.PublishDiaryEvent;
import com.mimevio.shop.R;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.UmengEventUtil;

public class PublishProgressBarAdapter extends BaseListAdapter<PublishDiaryEvent> {


    public PublishProgressBarAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // The instanceof check makes a convertView with any other tag, including the tagless
        // placeholder View returned after a binding error, get replaced by a newly inflated row.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = View.inflate(activity, com.mimevio.shop.R.layout.diary_upload_progress_bar_layout, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The reset is needed because only the failed state shows the buttons and only the
            // success state recolours the label; without it a recycled row would keep both.
            holder.resetState();
        }

        try {
            bindViewHolder(position, holder);
        } catch (Exception e) {
            e.printStackTrace();
            convertView = new View(activity);
        }

        return convertView;
    }

    private void bindViewHolder(int position, ViewHolder holder) {
        PublishDiaryEvent bean = getItem(position);

        // State -1 shows the failure message with retry and cancel visible, 0 shows the success
        // message in #cc3333, and 1 shows the in-progress message. Any other value leaves the
        // label text from the row's last use.
        if (bean.state == -1) {
            holder.label.setText("上传失败！");
            holder.retry.setVisibility(View.VISIBLE);
            holder.cancelUpload.setVisibility(View.VISIBLE);
        } else if (bean.state == 0) {
            holder.label.setText("上传成功！");
            holder.label.setTextColor(Color.parseColor("#cc3333"));
        } else if (bean.state == 1) {
            holder.label.setText("正在上传中...");
        }

        holder.progressBar.setProgress(bean.progress);
        // The diary id goes into each button's tag so the shared listeners know which upload the
        // click belongs to.
        holder.retry.setTag(bean.diaryId);
        holder.retry.setOnClickListener(releaseClickListener);
        holder.cancelUpload.setTag(bean.diaryId);
        holder.cancelUpload.setOnClickListener(cancelClickListener);
        ImageLoadUtils.displayRoundedWithRadius(bean.imagePath, holder.picture, 3);
    }

    static class ViewHolder {
        @BindView(R.id.picture)
        ImageView picture;

        @BindView(R.id.label)
        TextView label;

        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        @BindView(R.id.retry)
        View retry;

        @BindView(R.id.cancel_upload)
        ImageView cancelUpload;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Storing the holder as the tag is what getView's instanceof check later finds.
            view.setTag(this);
        }

        public void resetState() {
            retry.setVisibility(View.GONE);
            cancelUpload.setVisibility(View.GONE);
            label.setTextColor(Color.parseColor("#646464"));
        }
    }

    /**
     * 继续发布按钮点击事件
     */
    private View.OnClickListener releaseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast expects the String diary id set in bindViewHolder. Hiding the button takes
            // effect at once; the next bind shows it again only if the event's state is still -1.
            String diaryId = (String) view.getTag();
            LongNoteTaskManager.getInstance().checkTaskPaused(diaryId);
            view.setVisibility(View.GONE);
            UmengEventUtil.onEvent(activity, "b_btn_j_release_f_s_q_g_click");
        }
    };

    /**
     * 放弃按钮点击事件
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View clickedView) {

            UmengEventUtil.onEvent(activity, "b_btn_j_cancel_f_s_q_g_click");
            final String diaryId = (String) clickedView.getTag();

            // Only CONFIRM removes the task; any other click type just records the dismissal.
            DialogCreator.OnDialogClickListener listener = new DialogCreator.OnDialogClickListener() {
                @Override
                public void onClick(View dialogView, DialogCreator.ClickType clickType) {
                    if (DialogCreator.ClickType.CONFIRM == clickType) {
                        // The tag is read when the button is clicked, not when the dialog is
                        // confirmed. A row recycled while the dialog is open keeps this diary's id.
                        LongNoteTaskManager.getInstance().removeTask(diaryId);
                        UmengEventUtil.onEvent(activity, "b_btn_j_alert_confirm_f_s_q_g_click");
                    } else {
                        UmengEventUtil.onEvent(activity, "b_btn_j_alert_cancel_f_s_q_g_click");
                    }
                }
            };
            DialogCreator.newInstance(DiaryUtils.buildDialogBundle("确定取消发布笔记吗？", "不，点错了", "取消发布"), listener).show(activity);

        }
    };
}
