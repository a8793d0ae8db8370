/*
 * Full-screen pager that previews a list of pictures passed in through the intent and lets the
 * user delete the one on screen. onCreate reads the list, the start index and a deletion tag, then
 * builds the pager; paging keeps currentIndex and the "n/total" counter in step. A confirmed
 * delete removes the picture from the local list, posts a PicDeleteEvent carrying its url and the
 * tag, and either closes the page when nothing is left or rebuilds the pager at a valid index.
 */
package com.mimevio.shop.reconstract.cart.comment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.comment.event.PicDeleteEvent;
import com.mimevio.shop.reconstract.cart.comment.manager.PreviewAdapter;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.model.compat.Pic;
import com.tortanix.framework.ui.widgets.DialogCreator;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * 图片预览页面
 */

public class CommentPreviewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.vp_image_preview)
    ViewPager vpImagePreview;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.delete_layout)
    RelativeLayout deleteLayout;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Pictures shown by the pager; entries are removed from this list as the user deletes them, so
     * its size is always the counter's total.
     */
    private List<Pic> pics;

    /**
     * Passed unchanged into every PicDeleteEvent, so receivers can match the event to the picture
     * set they opened the preview with.
     */
    private String delTag;

    private PreviewAdapter adapter;

    /**
     * Zero-based position of the page on screen; the counter shows it plus one.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithOptions(R.layout.activity_comment_preview, false, true);

        ButterKnife.bind(this);

        initData();
        // initData has already called finish() when the list extra is missing, so building the
        // pager is skipped.
        if (pics == null) {
            return;
        }
        setupViewPager();
    }

    @SuppressWarnings("unchecked")
    private void initData() {

        pics = (List<Pic>) getIntent().getSerializableExtra("extra_data");
        if (pics == null) {
            finish();
            return;
        }
        // Start page defaults to 0 when the caller passes no index.
        currentIndex = getIntent().getIntExtra("extra_code", 0);
        delTag = getIntent().getStringExtra("del_tag");

        updateCountText();

    }

    private void setupViewPager() {

        adapter = new PreviewAdapter(this, pics, this);
        vpImagePreview.setAdapter(adapter);
        vpImagePreview.setCurrentItem(currentIndex);
        vpImagePreview.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentIndex = position;
                updateCountText();

            }
        });

    }

    /**
     * Builds the "current/total" label, e.g. index 0 of 4 pictures gives "1/4".
     */
    private void updateCountText() {

        String count = String.format(Locale.CHINA, "%s/%s", currentIndex + 1, pics.size());
        tvCount.setText(count);
    }

    /**
     * This activity is handed to PreviewAdapter as its click listener, so any click the adapter
     * routes here closes the preview.
     */
    @Override
    public void onClick(View v) {
        finish();
    }


    @OnClick(R.id.iv_delete)
    public void delete() {

        // Deletion only happens on CONFIRM; cancelling the dialog leaves the list untouched.
        DialogCreator.createConfirmDialogMixed("确定要删除图片吗？", R.string.cancel, R.string.delete, new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View view, DialogCreator.ClickType clickType) {

                if (clickType == DialogCreator.ClickType.CONFIRM) {
                    removeCurrentPic();
                }
            }
        }).show(this);
    }

    // 删除照片
    private void removeCurrentPic() {

        // 发送删除通知
        PicDeleteEvent event = new PicDeleteEvent();
        // The url is read before the removal below, since removing shifts the later pictures down
        // into currentIndex.
        event.picUrl = pics.get(currentIndex).url;
        event.tag = delTag;

        // 更新当前界面
        pics.remove(currentIndex);

        EventBus.getDefault().post(event);

        if (pics.size() == 0)
            finish();
        else {
            // Keeps the index in range after removing the last page: with 3 pictures at index 2,
            // removal leaves 2, and 2 + 1 > 2 moves the index to 1, shown as "2/2".
            if (currentIndex + 1 > pics.size()) {
                currentIndex--;
            }
            // A new adapter is set over the shortened list and the pager is moved back to
            // currentIndex so the pages match the list.
            adapter = new PreviewAdapter(this, pics, this);
            vpImagePreview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            vpImagePreview.setCurrentItem(currentIndex);

            updateCountText();


        }


    }


}
