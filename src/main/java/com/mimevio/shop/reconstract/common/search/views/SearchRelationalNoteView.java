/*
 * Shows pictures of related notes in a horizontal list. initViews inflates the layout, binds the
 * HListView and attaches an ImagePageAdapter. setData hands a new list of notes to that adapter,
 * so initViews must have run before setData is called. Each row loads the note picture through
 * Universal Image Loader and shows a toast with the note id when tapped.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.SearchNoteSimpleEntity;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class SearchRelationalNoteView extends YMTLinearLayout {
        @BindView(R.id.hl_search_relational_note_images)
        HListView noteImages_HLV;

        /**
         * Adapter backed by its own list, which setAdapterItems replaces in full.
         */
        class ImagePageAdapter extends BaseAdapter {


                private List<SearchNoteSimpleEntity> mDatas = new ArrayList<>();
                private Context mContext;
                private LayoutInflater inflater;

                public ImagePageAdapter(Context context) {
                        this.mContext = context;
                        inflater = LayoutInflater.from(mContext);
                }

                /**
                 * Copies the items into mDatas rather than keeping the caller's list, then
                 * notifies the list so it redraws. An empty list leaves no rows.
                 */
                public void setAdapterItems(List<SearchNoteSimpleEntity> result) {
                        mDatas.clear();
                        mDatas.addAll(result);
                        notifyDataSetChanged();
                }

                @Override
                public int getCount() {
                        return mDatas.size();
                }

                @Override
                public Object getItem(int position) {
                        return mDatas.get(position);
                }

                /**
                 * The id is the row index, so it changes when the data is replaced.
                 */
                @Override
                public long getItemId(int position) {
                        return position;
                }

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                        convertView = inflater.inflate(R.layout.adapter_item_search_relational_note, null);
                        ImageView noteImage =
                                        (ImageView) convertView.findViewById(R.id.iv_adapter_item_search_note);
                        ImageLoader.getInstance().displayImage(mDatas.get(position).notePic, noteImage);
                        // The handler captures position and reads mDatas when tapped, so after
                        // setAdapterItems it reports the note now at that index.
                        convertView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        AndroidUtils.showAppToast("调转到笔记" + mDatas.get(position).noteId + "详情页");
                                }
                        });
                        return convertView;
                }

        }

        ImagePageAdapter adapter;

        public void setData(List<SearchNoteSimpleEntity> result) {
                if (result.size() > 10) {

                }
                adapter.setAdapterItems(result);
        }

        public SearchRelationalNoteView(Context context, AttributeSet attrs) {
                super(context, attrs);
        }

        @Override
        protected void initViews() {
                contentView = inflate(mContext, R.layout.layout_search_relational_note_view, this);
                ButterKnife.bind(this);
                // The adapter is created here and set on the list before any data arrives, so the
                // list starts empty.
                adapter = new ImagePageAdapter(mContext);
                noteImages_HLV.setAdapter(adapter);
        }

}
