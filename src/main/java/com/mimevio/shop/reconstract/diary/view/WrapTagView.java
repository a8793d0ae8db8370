/*
 * A vertical tag panel with a title and two view stubs. One stub becomes a selectable tag list and
 * the other becomes a list of added tags with delete buttons. The view inflates its layout and
 * binds its fields in the constructor. Callers then pick a mode by calling initTagLayout or
 * initResultLayout. Both modes write the same tagLayout, tagAdapter and tags fields, so
 * notifyChange and notifyDataChanged act on whichever mode was set up last. The public addTag and
 * deleteTag methods are hooks that subclasses can override to veto a selection or react to a
 * removal.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.adapter.TagAdapter;
import com.mimevio.shop.reconstract.diary.model.Tag;
import com.tortanix.framework.utils.DensityUtils;

import java.util.HashSet;
import java.util.List;

/**
 * Description:标签控件封装
 */
public class WrapTagView extends LinearLayout {

    private TagFlowLayout tagLayout;

    private TagAdapter<Tag> tagAdapter;

    /**
     * Held by reference, not copied, so a set passed to setSelect is the same set that tag clicks
     * add ids to.
     */
    private HashSet<String> selectSet; //选中的标签ID

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.flow_view_stub)
    ViewStub flowViewStub;

    @InjectView(R.id.tag_view_stub)
    ViewStub tagViewStub;

    private TextView tv_hint;

    private List<Tag> tags;

    public WrapTagView(Context context) {
        this(context, null);
    }

    public WrapTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        selectSet = new HashSet<>();
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.c1));
        initView();
    }

    private void initView() {
        // With a root given and attachToRoot on, inflate returns this view itself, so the
        // injection below fills this object's annotated fields.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.custom_tag_layout, this);
        ButterKnife.inject(v);
    }

    /**
     * 设置Title
     *
     * @param title
     */
    public void setTitle(String title){
        tvTitle.setText(title);
    }

    /**
     * 设置默认选择
     *
     * @param selectSet
     */
    public void setSelect(HashSet selectSet) {
        // Call this before initTagLayout, because the initial selection is only applied when that
        // method runs; a null argument becomes a fresh empty set.
        this.selectSet = selectSet == null ? new HashSet<String>() : selectSet;
    }

    /**
     * 初始化标签列表
     *
     * @param tags
     */
    public void initTagLayout(final List<Tag> tags) {
        this.tags = tags;
        // Builds the flow layout from its stub. The list is kept as the caller's own list and is
        // not copied.
        View tag_view = flowViewStub.inflate();
        tagLayout = (TagFlowLayout) tag_view.findViewById(R.id.tag_layout);

        //避免多次复用
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<Tag>() {

                @Override
                public View getView(FlowLayout parent, int position, Tag tag) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_custom_tag_layout, parent, false);
                    // Caps each tag at 80% of screen width, rounded; on a screen 1080 px wide that
                    // is 864 px.
                    tv.setMaxWidth(Math.round(DensityUtils.getScreenWidth(getContext()) * 0.8f));
                    tv.setText(tag.TagVal);
                    return tv;
                }
            };
        }

        tagAdapter.setmTagDatas(tags);

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Tag customTag = tags.get(position);

                // A selection goes through only if the addTag hook agrees. It is added to
                // selectSet and pushed back to the adapter, so clicking an already selected tag
                // leaves the set unchanged.
                boolean canAdd = addTag(customTag);
                if (canAdd) {
                    selectSet.add(customTag.TagValId);
                    tagAdapter.setSelectedList(selectSet);
                }
                return false;
            }
        });
        tagLayout.setAdapter(tagAdapter);
        // Shows the ids that were in selectSet before any clicks, for example from setSelect.
        tagAdapter.setSelectedList(selectSet);
    }

    /**
     * Selection hook; by default it accepts every tag.
     */
    public boolean addTag(Tag tag) {
        return true;
    }

    /**
     * 初始化结果显示
     */
    public void initResultLayout(final List<Tag> tags) {
        this.tags = tags;
        View result_view = tagViewStub.inflate();
        tagLayout = (TagFlowLayout) result_view.findViewById(R.id.added_tag_layout);
        // The hint shows only while the list is empty, such as a hint for 0 tags and no hint for
        // 3.
        tv_hint = (TextView) result_view.findViewById(R.id.tv_hint);

        if(tv_hint!=null){
            //设置提示文本显示和隐藏
            tv_hint.setVisibility(tags.size() > 0 ? GONE : VISIBLE);
        }

        // This always replaces any adapter that initTagLayout created, so later notify calls
        // target this list.
        tagAdapter = new TagAdapter<Tag>(tags) {

            @Override
            public View getView(FlowLayout parent, final int position, final Tag customTag) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag_layout, parent,false);
                TextView tv_tag_val = (TextView) v.findViewById(R.id.tv_tag_val);
                tv_tag_val.setMaxWidth(Math.round(DensityUtils.getScreenWidth(getContext()) * 0.8f));
                View iv_delete_tag = v.findViewById(R.id.iv_delete_tag);
                iv_delete_tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The hook runs before the tag is removed from the caller's list. The list
                        // is then changed in place, and the refresh rebuilds the views so later
                        // positions line up again.
                        deleteTag(customTag);
                        tags.remove(position);
                        tagAdapter.notifyDataChanged();

                        //设置提示文本显示和隐藏
                        tv_hint.setVisibility(tags.size() > 0 ? GONE : VISIBLE);
                    }
                });
                tv_tag_val.setText(customTag.TagVal);
                return v;
            }
        };
        tagLayout.setDeleteView(true); //是否显示删除按钮
        tagLayout.setAdapter(tagAdapter);
    }

    /**
     * 更新选中状态
     *
     * @param currentSet
     */
    public void notifyChange(HashSet<String> currentSet){
        // Replaces the adapter's selection with currentSet without touching the field selectSet.
        this.tagAdapter.setSelectedList(currentSet);
    }

    public void deleteTag(Tag tag) {
    }

    /**
     * 数据刷新
     */
    public void notifyDataChanged(){

        // Call this after the caller has changed the tags list itself, so the hint and the views
        // catch up.
        if(tv_hint!=null){
            //设置提示文本显示和隐藏
            tv_hint.setVisibility(tags.size() > 0 ? GONE : VISIBLE);
        }

        tagAdapter.notifyDataChanged();
    }
}
