/*
 * Lists diary upload tasks, one row each, with a thumbnail, a status label, a progress bar, and
 * retry and cancel buttons. getView reuses or inflates a row, then initView maps the event's state
 * onto the label text, label colour and button visibility. It also tags both buttons with the
 * diary id. The two shared click listeners read that id back from the clicked view and ask
 * DiaryController to restart or cancel the task. Cancel first asks for confirmation in a
 * two-button dialog. Each click also reports an analytics event.
 */
package com.mimevio.shop.reconstract.diary.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.diary.diaryutils.DataHandler;
import com.mimevio.shop.reconstract.diary.manager.DiaryController;
import com.mimevio.shop.reconstract.diary.model.PublishDiaryEvent;
import com.mimevio.shop.ui.msg.adapter.BaseListAdapter;
import com.mimevio.shop.widgets.DialogCreator;
import com.tortanix.framework.utils.UmentEventUtil;

public class PublishProgressBarAdapter extends BaseListAdapter<PublishDiaryEvent>{
    public PublishProgressBarAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row, or a recycled placeholder without a holder, inflates and tags its holder. A
        // recycled row reuses the tagged holder and is reset first, because the state branches
        // below set only some of the views.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = View.inflate(context, R.layout.diary_upload_progress_bar_layout, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.resetView();
        }

        // If binding throws, the row becomes an empty View. That view carries no holder tag, so
        // when it comes back as convertView the instanceof check forces a fresh inflate.
        try {
            initView(position, viewHolder);
        } catch (Exception e) {
            e.printStackTrace();
            convertView = new View(context);
        }

        return convertView;
    }


    private void initView(int position, ViewHolder viewHolder) throws Exception {
        PublishDiaryEvent data = getItem(position);
        // State -1 (failed) is the only state that shows retry and cancel. resetView hides both,
        // so the other states show neither. The label text is not reset, so each handled state
        // sets it itself.
        if (data.state == -1) {
            viewHolder.label.setText("上传失败！");
            viewHolder.retry.setVisibility(View.VISIBLE);
            viewHolder.cancelUpload.setVisibility(View.VISIBLE);
        } else if (data.state == 0) {
            viewHolder.label.setText("上传成功！");
            // Success text is drawn red. resetView restores the grey colour when this row is later
            // reused for another state.
            viewHolder.label.setTextColor(Color.parseColor("#cc3333"));
        } else if (data.state == 1) {
            viewHolder.label.setText("正在上传中...");
        }

        // Progress is applied in every state, not only while uploading.
        viewHolder.progressBar.setProgress(data.progress);

        // Both listeners cast these tags back to String to identify the diary.
        viewHolder.retry.setTag(data.diaryId);
        viewHolder.retry.setOnClickListener(retryUploadDiaryListener);
        viewHolder.cancelUpload.setTag(data.diaryId);
        viewHolder.cancelUpload.setOnClickListener(cancelUploadDiaryListener);

        ImageLoadUtils.displayRoundedWithRadius(data.imagePath, viewHolder.picture, 3);
    }

    /**
     * One listener instance serves every row. The row is known only through the diary id tagged on
     * the clicked view.
     */
    private View.OnClickListener retryUploadDiaryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String diaryId = (String) v.getTag();
            DiaryController.getInstance().restartTasker(diaryId);
            
            // Hides the retry button at once after restarting. The cancel button stays visible.
            v.setVisibility(View.GONE);
            
            UmentEventUtil.onEvent(context, "b_btn_j_release_f_s_q_g_click");
        }
    };

    /**
     * The dialog is shown with the adapter's context cast to FragmentActivity, so the adapter must
     * be built with a FragmentActivity.
     */
    private View.OnClickListener cancelUploadDiaryListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            
            UmentEventUtil.onEvent(context, "b_btn_j_cancel_f_s_q_g_click");
            
            DialogCreator.newInstance(DataHandler.createTwoBtn("确定取消发布笔记吗？","不，点错了","取消发布"),  
                    new DialogCreator.OnClickButtonListener() {
                        
                        @Override
                        public void onClick(View view, DialogCreator.ClickType type) {
                            // Only the CONFIRM button cancels the task. Any other click type just
                            // logs the dismissal event.
                            if(DialogCreator.ClickType.CONFIRM == type){
                                // the diary id is tagged on the cancel button, not on the dialog button
                                String diaryId = (String) v.getTag();
                                DiaryController.getInstance().cancelTasker(diaryId);
                                
                                UmentEventUtil.onEvent(context, "b_btn_j_alert_confirm_f_s_q_g_click");
                            }else{
                                UmentEventUtil.onEvent(context, "b_btn_j_alert_cancel_f_s_q_g_click");
                            }
                        }
                    }).show((FragmentActivity) context);
            
        }
    };

    /**
     * The constructor injects the views and tags the holder onto the row, which is what getView's
     * instanceof check later finds.
     */
    static class ViewHolder {
        @InjectView(R.id.picture)
        ImageView picture;
        @InjectView(R.id.label)
        TextView label;
        @InjectView(R.id.retry)
        View retry;
        @InjectView(R.id.cancel_upload)
        ImageView cancelUpload;
        @InjectView(R.id.progressBar)
        ProgressBar progressBar;

        ViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
            convertView.setTag(this);
        }

        /**
         * Restores the defaults that initView changes only in some states: both buttons hidden and
         * the grey label colour.
         */
        public void resetView() {
            retry.setVisibility(View.GONE);
            cancelUpload.setVisibility(View.GONE);
            label.setTextColor(Color.parseColor("#646464"));
        }
    }
}
