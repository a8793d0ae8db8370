/*
 * Adapter for the diary brand list with section rows and a pinned header. mListItems holds both
 * section letters and brand entries, and mListSectionPos gives the positions of the section rows.
 * Those rows use a separate layout and are disabled. An entry containing "@,@" shows its first
 * part without a leading "~", followed by its third part when there is one. The pinned-header
 * state comes from finding the row's first letter as an item in the list, and onScroll forwards
 * the first visible position to PinnedHeaderListView. Filtering always goes to
 * DiaryBrandActivity's ListFilter.
 */
package com.mimevio.shop.reconstract.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.ui.activity.DiaryBrandActivity;
import com.mimevio.shop.reconstract.diary.view.IPinnedHeader;
import com.mimevio.shop.reconstract.diary.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Locale;

public class DiaryBrandAdapter extends PinnedHeaderAdapter implements AbsListView.OnScrollListener, IPinnedHeader,Filterable{
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SECTION = 1;
    private static final int TYPE_MAX_COUNT = TYPE_SECTION + 1;

    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<String> mListItems;
    ArrayList<Integer> mListSectionPos;
    /**
     * Scratch values that getPinnedHeaderState and configurePinnedHeader overwrite on each call.
     */
    int mCurrentSectionPosition = 0;
    int mNextSectionPostion = 0;

    public DiaryBrandAdapter(Context context, ArrayList<String> pListItems, ArrayList<Integer> pListSectionPos) {
        super(context, pListItems, pListSectionPos);
        mContext = context;
        mListItems = pListItems;
        mListSectionPos = pListSectionPos;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mListItems.size();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int pPosition) {
        // Section rows are disabled, so they cannot be clicked.
        return !mListSectionPos.contains(pPosition);
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return mListSectionPos.contains(position)?TYPE_SECTION:TYPE_ITEM;
    }
    @Override
    public Object getItem(int pPosition) {
        return mListItems.get(pPosition);
    }

    @Override
    public long getItemId(int pPosition) {
        // The id comes from the string's hash, so equal strings share an id.
        return mListItems.get(pPosition).hashCode();
    }

    @Override
    public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
        ViewHolder lViewHolder;
        String lCurrentItem = "";

        // Only a new view is inflated by type; a recycled view keeps its layout and holder.
        if (pConvertView == null) {
            lViewHolder = new ViewHolder();
            int type = getItemViewType(pPosition);
            switch (type) {
                case TYPE_ITEM:
                    pConvertView = mLayoutInflater.inflate(R.layout.row_view, null);
                    break;
                case TYPE_SECTION:
                    pConvertView = mLayoutInflater.inflate(R.layout.section_row_view, null);
                    break;
            }
            lViewHolder.textView = (TextView) pConvertView.findViewById(R.id.row_title);
            pConvertView.setTag(lViewHolder);
        } else {
            lViewHolder = (ViewHolder) pConvertView.getTag();
        }

        lCurrentItem = mListItems.get(pPosition);
            // The split uses the literal separator "@,@"; the second part is never shown.
            if (lCurrentItem.split("@,@").length > 1) {
            String[] lEntry = lCurrentItem.split("@,@");
            String item = lEntry[0];
           try {
               // With three or more parts, the third is joined after three spaces. Example:
               // "~Nike@,@x@,@Sports" shows "Nike   Sports". With exactly two parts, only the name
               // is shown.
               if (lEntry.length > 2) {
                   if (item.startsWith("~")) {
                       item = lEntry[0].substring(1, item.length())+"   " +lEntry[2];
                   } else {
                       item = lEntry[0]+"   " +lEntry[2];
                   }
               } else{
                   if (item.startsWith("~")) {
                       item = lEntry[0].substring(1, item.length());
                   } else {
                       item = lEntry[0];
                   }
               }

            } catch (Exception e) {
                e.printStackTrace();
            }
            lViewHolder.textView.setText(item);
        } else {
               try {
                   // A leading "#" is dropped only when more text follows, so "#B" shows "B" and a
                   // lone "#" stays.
                   if (lCurrentItem.startsWith("#") && lCurrentItem.length() > 1) {
                       lCurrentItem = lCurrentItem.substring(1, lCurrentItem.length());
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }
            lViewHolder.textView.setText(lCurrentItem);
        }

        return pConvertView;
    }

    /**
     * No pinned header on a section row, pushed up on the row just above the next section, and
     * pinned as usual otherwise.
     */
    @Override
    public int getPinnedHeaderState(int pPosition) {
        if (getCount() == 0 || pPosition < 0) {
            return PINNED_HEADER_GONE;
        }

        if (mListSectionPos.indexOf(pPosition) != -1) {
            return PINNED_HEADER_GONE;
        }

        // Example: with sections at [0, 3, 7], row 6 whose letter is at 3 gets next section 7, and
        // because 6 == 7 - 1 the header is pushed up.
        mCurrentSectionPosition = getCurrentSectionPosition(pPosition);
        mNextSectionPostion = getNextSectionPosition(mCurrentSectionPosition);
        if (mNextSectionPostion != -1
                && pPosition == mNextSectionPostion - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }

        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public int getCurrentSectionPosition(int pPosition) {
        // Returns the index of an item equal to the upper-cased first character, or -1 when none
        // exists, as for an entry starting with "~". Items must be non-empty.
        String listChar = mListItems.get(pPosition).toString()
                .substring(0, 1).toUpperCase(Locale.getDefault());

        return mListItems.indexOf(listChar);

    }

    @Override
    public int getNextSectionPosition(int pCurrentSectionPosition) {
        // An unknown section (indexOf -1) yields the first section's position, and the last
        // section yields its own position.
        int lIndexOfCurrentSection = mListSectionPos.indexOf(pCurrentSectionPosition);
        if (lIndexOfCurrentSection + 1 < mListSectionPos.size()) {
            return mListSectionPos.get(lIndexOfCurrentSection + 1);
        }
        return mListSectionPos.get(lIndexOfCurrentSection);
    }

    @Override
    public void configurePinnedHeader(View pHeader, int pPosition) {
        TextView lSectionHeader = (TextView) pHeader;
        // The row's letter must exist as a section item here, because an index of -1 would fail
        // the get.
        mCurrentSectionPosition = getCurrentSectionPosition(pPosition);
        lSectionHeader.setText(mListItems.get(mCurrentSectionPosition));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView is told the first visible position.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    public static class ViewHolder {
        public TextView textView;
    }
    @Override
    public Filter getFilter() {
        // The context must be a DiaryBrandActivity, or the cast fails; the filter is created as an
        // inner-class instance of it.
        return ((DiaryBrandActivity)mContext).new ListFilter();
    }
}
