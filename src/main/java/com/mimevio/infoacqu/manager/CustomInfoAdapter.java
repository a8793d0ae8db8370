package com.mimevio.infoacqu.manager;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.infoacqu.model.CustomInfo;
import com.mimevio.shop.R;
import com.tortanix.framework.ui.textview.IconTextView;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.StringUtils;

import java.util.List;

/**
 * @description: 自定义信息 adapter
 */
public class CustomInfoAdapter extends RecyclerView.Adapter<CustomInfoAdapter.CustomInfoHolder> {

    /**
     * Null until setItems is called; getItemCount then reports 0, so binding never reads the list
     * before it exists.
     */
    private List<CustomInfo> items;
    /**
     * Must be set before any row is tapped, because the click handlers call it with no null check.
     */
    private CustomInfoController listener;
    Context context;

    public CustomInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CustomInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params are resolved against it.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_profile_layout, parent, false);
        return new CustomInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CustomInfoHolder holder, int position) {
        bindItem(position, holder);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(CustomInfoController listener) {
        this.listener = listener;
    }

    /**
     * Runs on every bind, so each view state and listener it sets replaces the one left by the
     * item the holder showed before.
     */
    private void bindItem(final int position, CustomInfoHolder holder) {

        final CustomInfo info = items.get(position);
        holder.tvName.setText(info.name);
        holder.tvNo.setText(info.cardNo);
        ImageLoadUtils.displayOriginalSize(info.photoUrl, holder.ivPhotoSide);
        ImageLoadUtils.displayOriginalSize(info.emblemUrl, holder.ivEmblemSide);
        updateCheckState(holder.tvCheckState, info.state, holder.tvEdit);
        // 两个新增照片 UI 处理：遮罩 / 背景框
        if (StringUtils.isEmpty(info.photoUrl)) {
            holder.tvPhoto.setVisibility(View.VISIBLE);
            holder.ivPhotoSide.setVisibility(View.INVISIBLE);
        } else {
            holder.tvPhoto.setVisibility(View.INVISIBLE);
            holder.ivPhotoSide.setVisibility(View.VISIBLE);
        }
        holder.ivPhotoSide.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // Side 1 marks the photo image and 2 the emblem image; the value stays on the item
                // for the controller's remove, and CustomInfoApi.uploadCardImage sends it as the
                // side parameter.
                info.side = 1;
                // 通知 controller 处理相应的添加补充照片的操作（照相或选择）
                listener.remove(info);
            }
        });
        holder.ivEmblemSide.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                info.side = 2;
                // 通知 controller 处理相应的添加补充照片的操作（照相或选择）
                listener.remove(info);
            }
        });
        // Same rule as the photo: an empty emblemUrl shows the placeholder text instead of the
        // image.
        if (StringUtils.isEmpty(info.emblemUrl)) {
            holder.tvEmblem.setVisibility(View.VISIBLE);
            holder.ivEmblemSide.setVisibility(View.INVISIBLE);
        } else {
            holder.ivEmblemSide.setVisibility(View.VISIBLE);
            holder.tvEmblem.setVisibility(View.INVISIBLE);
        }
        // 事件处理
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // Uses the position captured at this bind; items.get(position) is read only once
                // the dialog is confirmed.
                confirmDelete(position);
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                listener.edit(info);
            }
        });
    }

    // 审核状态：0 待审核，-1 审核失败，1 审核通过
    private void updateCheckState(TextView view, int state, IconTextView editView) {
        if (state == 0) {
            editView.setVisibility(View.VISIBLE);
            view.setText("待审核");
            view.setTextColor(Color.parseColor("#F6934D"));
        } else if (state == -1) {
            editView.setVisibility(View.VISIBLE);
            view.setTextColor(Color.parseColor("#CC3333"));
            view.setText("审核失败");
        } else if (state == 1) {
            editView.setVisibility(View.INVISIBLE);
            view.setTextColor(Color.parseColor("#417505"));
            view.setText("审核通过");
        } else {
            editView.setVisibility(View.INVISIBLE);
        }
    }

    private void confirmDelete(final int position) {

        DialogCreator.createConfirmDialogRes(R.string.custom_warn, R.string.cancel,
                R.string.delete, new DialogCreator.OnDialogClickListener() {

                    @Override public void onClick(View v, DialogCreator.ClickType clickType) {
                        // 确认删除通知 controller 执行删除操作
                        if (clickType == DialogCreator.ClickType.CONFIRM) {
                            listener.submit(position, items.get(position));
                        }
                    }
                }).show(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    public void setItems(List<CustomInfo> infoList) {
        this.items = infoList;
        notifyDataSetChanged();
    }

    public List<CustomInfo> getItems() {
        return items;
    }

    /**
     * Its fields are filled from the row view by ButterKnife.bind in the constructor, through
     * CustomInfoAdapter$CustomInfoHolder_ViewBinding.
     */
    static class CustomInfoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_no) TextView tvNo;
        @BindView(R.id.tv_check_state) TextView tvCheckState;
        @BindView(R.id.iv_photo_side) ImageView ivPhotoSide;
        @BindView(R.id.tv_photo) TextView tvPhoto;
        @BindView(R.id.adapter_layout_photo) FrameLayout layoutPhoto;

        @BindView(R.id.iv_emblem_side) ImageView ivEmblemSide;
        @BindView(R.id.tv_emblem) TextView tvEmblem;
        @BindView(R.id.adapter_layout_emblem) FrameLayout layoutEmblem;

        @BindView(R.id.tv_edit) IconTextView tvEdit;
        @BindView(R.id.tv_delete) IconTextView tvDelete;

        public CustomInfoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
