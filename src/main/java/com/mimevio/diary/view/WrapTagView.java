/*
 * A vertical tag panel that inflates its layout into itself and gets a title and two ViewStubs
 * from binding. showFlowTags inflates one stub with selectable tags; a click adds the tag's id to
 * selectedIds. showAddedTags inflates the other stub with deletable tags and shows a hint while
 * the list is empty. Both methods overwrite the shared tags, tagFlowLayout and adapter fields, so
 * refresh and applySelected act on whichever was shown last. Each stub can be inflated only once,
 * so each show method works once per view. canSelectTag and onTagDeleted are hooks for subclasses.
 */
package com.mimevio.diary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.diary.adapter.TagAdapter;
import com.mimevio.diary.model.Tag;
import com.mimevio.shop.R;
import com.tortanix.framework.utils.DensityUtils;

import java.util.HashSet;
import java.util.List;

public class WrapTagView extends LinearLayout {

    @BindView(R.id.tbmv_community_header_message)
    TextView tvTitle;
    @BindView(R.id.fl_category_fragment_container)
    ViewStub flowViewStub;
    @BindView(R.id.tag_view_stub)
    ViewStub tagViewStub;

    private TextView hintView;
    private List<Tag> tags;
    private TagFlowLayout tagFlowLayout;
    private TagAdapter<Tag> adapter;

    /**
     * Shared with the caller by reference once setSelect is given a set, so clicks add ids
     * straight into the caller's set.
     */
    private HashSet<String> selectedIds = new HashSet<>();

    public WrapTagView(Context context) {
        this(context, null);
    }

    public WrapTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.tag_view_background));
        bindViews();
    }

    private void bindViews() {
        // With this as the root and attachment on, inflate returns this view itself, so binding
        // fills the annotated fields of this object.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_tag_layout, this);
        ButterKnife.bind(rootView);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Only replaces the set. It reaches the adapter when showFlowTags runs, so call this first for
     * the initial selection to show.
     */
    public void setSelect(HashSet<String> ids) {
        if (ids == null) {
            selectedIds = new HashSet<>();
        } else {
            selectedIds = ids;
        }
    }

    public void showFlowTags(final List<Tag> tags) {
        this.tags = tags;

        View rootView = this.flowViewStub.inflate();
        this.tagFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.tag_layout);
        // An existing adapter is kept and only its data is replaced.
        if (adapter == null) {
            this.adapter = new TagAdapter<Tag>() {
                @Override
                public View getView(FlowLayout parent, int position, Tag s) {
                    return createTagView(parent, position, s);
                }

                public View createTagView(FlowLayout parent, int position, Tag s) {
                    TextView child = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_custom_tag_layout, parent, false);
                    // Caps each tag at 80% of the screen width. For example, a 1080 px wide screen
                    // gives 864 px.
                    child.setMaxWidth(Math.round(DensityUtils.getScreenWidth(getContext()) * 0.8f));
                    child.setText(s.TagVal);
                    return child;
                }
            };
        }
        adapter.setmTagDatas(tags);
        this.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Tag tag = tags.get(position);
                if (canSelectTag(tag)) {
                    // Because selectedIds is a set, clicking an already selected tag leaves it
                    // unchanged; there is no deselect here.
                    selectedIds.add(tag.TagValId);
                    adapter.setSelectedList(selectedIds);
                }
                return false;
            }
        });
        this.tagFlowLayout.setAdapter(adapter);
        // Applies any selection from setSelect once the adapter is attached.
        adapter.setSelectedList(selectedIds);
    }

    public boolean canSelectTag(Tag tag) {
        return true;
    }

    public void showAddedTags(final List<Tag> tags) {
        this.tags = tags;

        View rootView = this.tagViewStub.inflate();
        tagFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.added_tag_layout);
        hintView = (TextView) rootView.findViewById(R.id.tv_hint);
        if (hintView != null) {
            hintView.setVisibility(tags.size() > 0 ? GONE : VISIBLE);
        }
        // A new adapter is always built here, replacing one that showFlowTags may have created.
        adapter = new TagAdapter<Tag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, Tag s) {
                return createFlowTagView(parent, position, s);
            }

            public View createFlowTagView(FlowLayout parent, final int position, final Tag tag) {
                View child = LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag_layout, parent, false);
                TextView mTvTagVal = (TextView) child.findViewById(R.id.tv_tag_val);
                mTvTagVal.setMaxWidth(Math.round(DensityUtils.getScreenWidth(getContext()) * 0.8f));
                child.findViewById(R.id.iv_delete_tag).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The hook runs before removal, so the tag is still in the list. The
                        // removal then changes the caller's list itself.
                        onTagDeleted(tag);
                        tags.remove(position);
                        adapter.notifyDataChanged();
                        hintView.setVisibility(tags.size() > 0 ? GONE : VISIBLE);
                    }
                });
                mTvTagVal.setText(tag.TagVal);
                return child;
            }
        };
        tagFlowLayout.setDeleteView(true);
        tagFlowLayout.setAdapter(adapter);
    }

    /**
     * Needs a prior show call to create the adapter. The given set is displayed, but selectedIds
     * itself is not changed.
     */
    public void applySelected(HashSet<String> ids) {
        adapter.setSelectedList(ids);
    }

    public void onTagDeleted(Tag tag) {
    }

    /**
     * Meant for after the caller changes the list it passed in. tags and adapter must already be
     * set by a show method.
     */
    public void refresh() {
        if (hintView != null) {
            hintView.setVisibility(tags.size() > 0 ? GONE : VISIBLE);
        }
        adapter.notifyDataChanged();
    }
}
