/*
 * Loads the signed-in user's saved drafts from the draft table on a background AsyncTask. It
 * delivers them newest first, converted to Diary objects, to onDraftsLoaded on the main thread.
 * onDraftsLoaded does nothing here, so a subclass must override it to receive the list. The inner
 * task holds its own reference to the same DAO and reaches the repository only through that hook.
 */
package com.mimevio.diary.data;

import android.os.AsyncTask;

import com.mimevio.diary.dao.DraftDao;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.DraftModel;
import com.tortanix.framework.app.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DraftRepository {
    DraftDao<DraftModel> draftCache;

    /**
     * The raw DraftDao parameter is stored as DraftDao<DraftModel> without any check, so it must
     * be a DAO for draft models.
     */
    public DraftRepository(DraftDao draftDao) {
        this.draftCache = draftDao;
    }

    public void loadDrafts() {
        // A new task is made on each call because an AsyncTask can be executed only once.
        DraftLoadTask loadTask = new DraftLoadTask(draftCache);
        loadTask.execute();

    }

    public void onDraftsLoaded(List<Diary> drafts) {

    }

    public class DraftLoadTask extends AsyncTask<Void, Void, List<Diary>> {
        public DraftDao<DraftModel> draftCache;

        public DraftLoadTask(DraftDao<DraftModel> draftDao) {
            draftCache = draftDao;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<Diary> doInBackground(Void... params) {
            return loadDraftsInBackground(params);
        }

        @Override
        protected void onPostExecute(List<Diary> drafts) {
            deliverDrafts(drafts);
        }


        protected void deliverDrafts(List<Diary> drafts) {
             super.onPostExecute(drafts);
             onDraftsLoaded(drafts);
        }


        protected List<Diary> loadDraftsInBackground(final Void... params) {

            String userId = UserSession.getInstance().getAccountInfo().getUserId();

            // Drafts are filtered on the userId column, so drafts saved under other accounts on
            // the device are left out.
            List<DraftModel> drafts = draftCache.queryByField("userId", userId);

            // newest drafts first
            Collections.sort(drafts, new Comparator<DraftModel>() {
                @Override
                public int compare(DraftModel o1, DraftModel o2) {
                    return compareModels(o1, o2);
                }

                public int compareModels(DraftModel o1, DraftModel o2) {
                    // Sorts in descending timeStamp order. For example, o1=100 and o2=200 gives
                    // 200-100 > 0, so it returns 1 and the draft with 200 sorts first. Returning
                    // only the sign keeps a large difference from being cut down to an int.
                    return o2.timeStamp - o1.timeStamp > 0 ? 1 :
                            o2.timeStamp - o1.timeStamp < 0 ? -1 :
                                    0;
                }
            });

            List<Diary> diaries = new ArrayList<Diary>();
            for (DraftModel model : drafts) {
                diaries.add(model.getDiary());
            }

            return diaries;
        }
    }
}
