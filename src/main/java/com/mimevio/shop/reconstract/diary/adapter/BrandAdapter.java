/*
 * Adapter for an alphabetic brand list with section rows and a pinned header. mListItems holds
 * both the section letters and the brand entries, and mListSectionPos lists the positions of the
 * section rows. Section rows get their own layout and cannot be clicked. Entries containing "@,@"
 * show their first part without a leading "~"; in diary mode (context is DiaryBrandActivity) the
 * first character is also dropped. The pinned-header state comes from finding the row's first
 * letter as an item in the list, and onScroll forwards the first visible position to
 * PinnedHeaderListView. Filtering is handed to the owning activity's ListFilter.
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
import com.mimevio.shop.reconstract.diary.ui.activity.BrandListActivity;
import com.mimevio.shop.reconstract.diary.ui.activity.DiaryBrandActivity;
import com.mimevio.shop.reconstract.diary.view.IPinnedHeader;
import com.mimevio.shop.reconstract.diary.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Locale;

public class BrandAdapter extends PinnedHeaderAdapter implements AbsListView.OnScrollListener, IPinnedHeader,Filterable{
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SECTION = 1;
    private static final int TYPE_MAX_COUNT = TYPE_SECTION + 1;
    /**
     * Set once in the constructor from the context's type.
     */
    private boolean isDiary;//判断入口adapter

    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<String> mListItems;
    ArrayList<Integer> mListSectionPos;
    /**
     * Both section fields are scratch values that getPinnedHeaderState and configurePinnedHeader
     * overwrite on each call.
     */
    int mCurrentSectionPosition = 0;
    int mNextSectionPostion = 0;

    public BrandAdapter(Context context, ArrayList<String> pListItems, ArrayList<Integer> pListSectionPos) {
        super(context, pListItems, pListSectionPos);
        mContext = context;
        mListItems = pListItems;
        mListSectionPos = pListSectionPos;
        isDiary = context instanceof DiaryBrandActivity;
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
        // The id comes from the string's hash, so equal strings get equal ids.
        return mListItems.get(pPosition).hashCode();
    }

    @Override
    public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
        ViewHolder lViewHolder;
        String lCurrentItem = "";

        // A recycled view is reused as is; the two view types keep section and item layouts from
        // being mixed.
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
        // The split uses the literal separator "@,@", since these characters are not special in a
        // regex. Example: "~Nike@,@123" splits into ["~Nike", "123"] and shows "Nike".
        if (lCurrentItem.split("@,@").length > 1) {
            String[] lEntry = lCurrentItem.split("@,@");
            String item = lEntry[0];

            try {
                // The check above already ensured at least two parts, so this branch is always
                // taken.
                if (lEntry.length > 1) {
                    if (item.startsWith("~")) {
                        item = lEntry[0].substring(1, item.length());
                    } else {
                        item = lEntry[0];
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(isDiary){
                // In diary mode the first character is also dropped, and names of two characters
                // or fewer are shown blank.
                if(item.length() > 2)
                    lViewHolder.textView.setText(item.substring(1, item.length()));
                else
                    lViewHolder.textView.setText("");
            }else{
                // Outside diary mode the name is shown after only the "~" strip.
                lViewHolder.textView.setText(item);
            }

        } else {
            try {
                // A leading "#" is removed only when more text follows, so "#A" shows "A" while a
                // lone "#" stays "#".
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
        // since 6 == 7 - 1 the header is pushed up.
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
        // Takes the row's first character, upper-cased in the default locale, and returns the
        // index of an item equal to it, or -1 if none exists. An entry starting with "~" therefore
        // gets -1 unless "~" is itself an item. Items must be non-empty for substring(0, 1).
        String listChar = mListItems.get(pPosition).toString()
                .substring(0, 1).toUpperCase(Locale.getDefault());

        return mListItems.indexOf(listChar);

    }

    @Override
    public int getNextSectionPosition(int pCurrentSectionPosition) {
        // If the section is not found, indexOf gives -1 and the first section's position is
        // returned. For the last section, its own position comes back.
        int lIndexOfCurrentSection = mListSectionPos.indexOf(pCurrentSectionPosition);
        if (lIndexOfCurrentSection + 1 < mListSectionPos.size()) {
            return mListSectionPos.get(lIndexOfCurrentSection + 1);
        }
        return mListSectionPos.get(lIndexOfCurrentSection);
    }

    @Override
    public void configurePinnedHeader(View pHeader, int pPosition) {
        TextView lSectionHeader = (TextView) pHeader;
        mCurrentSectionPosition = getCurrentSectionPosition(pPosition);
        // getCurrentSectionPosition must find a section here, because -1 would fail the get.
        lSectionHeader.setText(mListItems.get(mCurrentSectionPosition));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView gets the update; other list views are left alone.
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
        // The context must be a BrandListActivity or a DiaryBrandActivity, since any other type
        // fails the cast. The filter is created as an inner-class instance of that activity.
        return mContext instanceof BrandListActivity ? ((BrandListActivity)mContext).new ListFilter() : ((DiaryBrandActivity)mContext).new ListFilter();
    }
}
