/*
 * Pages the user's own diary list into MyDiaryAdapter. It keeps a growing items list and a minTime
 * cursor. refresh empties the list and sets the cursor, and loadDiaries asks DiaryRepository for
 * ten entries using that cursor. New diaries are appended as type 0 rows, marking each one that
 * starts a new day, then the cursor advances and the whole list is pushed to the adapter. A first
 * load that returns nothing adds a single empty-state row.
 */
package com.mimevio.shop.reconstract.mine.diary.manager;

import com.mimevio.shop.reconstract.mine.diary.adapter.MyDiaryAdapter;
import com.mimevio.shop.reconstract.mine.model.DiaryDataItem;
import com.mimevio.shop.reconstract.mine.model.MineDiaryDataResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDiaryManager {
    /**
     * This paging cursor is replaced after each non-empty page by the LongTime of the last loaded
     * diary.
     */
    private String minTime;

    private List<ListItem> items = new ArrayList<>();



    private MyDiaryAdapter adapter;

    public MyDiaryManager(MyDiaryAdapter adapter) {
        this.adapter = adapter;
    }

    public void refresh(String minTime, final BaseCallback callback){
        items.clear();
        this.minTime = minTime;
        // Until the request succeeds, the adapter keeps showing its old rows, because items only
        // reaches it in onSuccess.
        loadDiaries(false, callback);
    }

    public void loadDiaries(final boolean isLoadMore, final BaseCallback callback) {
        DiaryRepository.getInstance().requestDiaryList(minTime, 10, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                MineDiaryDataResult data = (MineDiaryDataResult) obj;

                if (data != null && data.Result != null && data.Result.size() > 0) {
                    String DiaryDay = null;
                    // Seeding DiaryDay with the day of the last row already loaded makes day
                    // grouping continue across pages instead of restarting at each page.
                    if (!items.isEmpty() && items.get(items.size() - 1).getData() instanceof DiaryDataItem) {
                        DiaryDay = DateFormatUtils.formatDateString(((DiaryDataItem) items.get(items.size() - 1).getData()).AddTime, "yy-MM-dd");
                    }
                    for (DiaryDataItem diaryDataItem : data.Result) {
                        String nextDay = DateFormatUtils.formatDateString(diaryDataItem.AddTime, "yy-MM-dd");
                        // A diary is marked first of its day when its yy-MM-dd string differs from
                        // the previous diary's; if two consecutive entries share a day, only the
                        // earlier one is marked.
                        diaryDataItem.isFirstDiaryToday = nextDay!=null && !nextDay.equals(DiaryDay);
                        items.add(new ListItem(0, diaryDataItem));
                        DiaryDay = nextDay;
                    }

                    // The list is non-empty here, so its last row is the newest addition and its
                    // LongTime becomes the next cursor.
                    minTime = ((DiaryDataItem)items.get(items.size() - 1).getData()).LongTime;
                    // The caller gets only this page's diaries, through onResult rather than
                    // onSuccess.
                    callback.onResult(data.Result);

                } else {
                    if (!isLoadMore) {
                        // Type 1 maps to the empty-state view in MyDiaryAdapter; an empty
                        // load-more adds nothing.
                        items.add(new ListItem(1, ""));
                    }

                    // data may be null here, in which case a null result is passed on.
                    callback.onResult(data == null ? null : data.Result);
                }

                // The adapter receives the full accumulated list each time and fully refreshes.
                adapter.set(items);


            }

            @Override
            public void onFailed(HttpError httpError) {
                callback.onFailed(httpError);
            }
        });
    }
}
