/*
 * Shows a "related notes" count row in search results and opens a brand search when it is tapped.
 * setData reads the count, keyword, title and category flag from an entity and hands them to
 * updateCounts. updateCounts hides the row when the count is missing, empty or "0". Otherwise it
 * logs a show event, writes the label and installs a click handler. That handler logs an event,
 * notifies the optional listener from setyLoggerListener, and then launches the search.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.listener.SearchFilterClickListener;
import com.mimevio.shop.reconstract.common.search.model.SearchRelationalNotesEntity;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 搜索相关笔记
 *
 */
public class SearchRelationalNotesView extends YMTLinearLayout {

    /**
     * Set only on an update that shows the row.
     */
    private String keyword = "";
    @BindView(R.id.tv_search_relational_notes_counts)
    TextView noteCounts;
    private SearchRelationalNotesEntity entity;
    /**
     * Overwritten by updateCounts with the passed flag whenever the row is shown.
     */
    public boolean isForCategory = false;
    public boolean isNotesPage = false;

    private ISearchRelationalNotesClick clickListener;

    public interface ISearchRelationalNotesClick {
        void clickNotes();
    }

    /**
     * Told of each tap on the view; a view without one only opens the notes.
     */
    public void setyLoggerListener(ISearchRelationalNotesClick clickListener) {
        this.clickListener = clickListener;
    }

    public SearchRelationalNotesView(Context context) {
        super(context);
    }
    public SearchRelationalNotesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_search_relational_note, this);
        ButterKnife.bind(this);
    }

    /**
     * entity must be non-null. A numeric noteCount of 0 becomes "0" through String.valueOf, which
     * hides the row.
     */
    public void setData(SearchRelationalNotesEntity entity){
        this.entity = entity;
        updateCounts(String.valueOf(entity.noteCount), entity.curKeyword, entity.title, entity.isForCategory, entity.listener);
    }

    public void updateCounts(String counts, final String keyword, final String title, final boolean isForCategory, SearchFilterClickListener aListener){
        // For example, counts "12" shows the label "相关笔记(12)", while "0" or "" sets the row GONE
        // and leaves the fields and the earlier click handler untouched.
        if(counts == null || "".equals(counts) || "0".equals(counts)){
            setVisibility(View.GONE);
        } else {
            UmengEventUtil.onEvent(mContext, "b_btn_related_note_show");
            setVisibility(View.VISIBLE);
            this.keyword = keyword;
            this.isForCategory = isForCategory;
            noteCounts.setText(String.format("相关笔记(%s)", counts));
            // Each visible update replaces the click handler, so a tap uses the keyword, title and
            // category flag from the latest update.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEventUtil.onEvent(mContext, "b_btn_related_note_f_s_r_click");
                    if (clickListener != null) {
                        clickListener.clickNotes();
                    }
                    // The entity is read when the tap happens. If updateCounts was called directly
                    // without setData, canSearch is passed as false.
                    SearchLauncher.openBrandSearchWithFlag(mContext, keyword, title, isForCategory, entity != null && entity.canSearch);
                }
            });
        }
    }


    public void setListener(SearchFilterClickListener listener) {
    }

    public interface RelationalNoteViewClickListener {
        void noteViewClick(String keyword, boolean isNotesPage);
        void noteViewClick(String keyword, boolean isNotesPage, boolean isForCategory);
        void noteViewClick(String keyword);
    }
}
