/*
 * Acts as a text watcher that, on each text change, starts a background AsyncTask that searches
 * the brand, country and category tables for names that contain the typed text. Matches become Tag
 * objects typed 3 for brands, 1 for countries and 2 for categories. The task also sets a flag when
 * the text exactly equals some name. Both are passed on the main thread to postResult, which has
 * an empty body here, so a subclass must override it to receive them.
 */
package com.mimevio.shop.reconstract.diary.diaryutils;

import android.os.AsyncTask;

import com.mimevio.shop.reconstract.diary.dao.DiaryDao;
import com.mimevio.shop.reconstract.diary.listener.SimpleTextWatcher;
import com.mimevio.shop.reconstract.diary.model.Branch;
import com.mimevio.shop.reconstract.diary.model.Category;
import com.mimevio.shop.reconstract.diary.model.Country;
import com.mimevio.shop.reconstract.diary.model.Tag;
import com.tortanix.framework.app.App;

import java.util.LinkedList;
import java.util.List;

public class SearchTasker extends SimpleTextWatcher {
    private DiaryDao<Branch> branchDiaryDao;
    private DiaryDao<Category> categoryDiaryDao;
    private DiaryDao<Country> countryDiaryDao;
    private List<Tag> filterList = new LinkedList<>();

    /**
     * Creates one DiaryDao per table, using the application context.
     */
    public SearchTasker() {
        if (branchDiaryDao == null) {
            branchDiaryDao = new DiaryDao<>(App.getInstance(), Branch.class);
        }
        if (countryDiaryDao == null) {
            countryDiaryDao = new DiaryDao<>(App.getInstance(), Country.class);
        }
        if (categoryDiaryDao == null) {
            categoryDiaryDao = new DiaryDao<>(App.getInstance(), Category.class);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Each task builds its own result list, so clearing this field does not touch the
        // list an earlier task is filling or has delivered.
        filterList.clear();
        synchronized (SearchTasker.class) {
            // Each keystroke starts a new task, and results arrive in task completion order.
            new QueryTask().execute(s.toString());
        }
    }

    public void postResult(boolean isEq, List<Tag> result) {

    }

    public class QueryTask extends AsyncTask {
        /**
         * Per task: true when the text exactly matches at least one brand name, category name or
         * country name in either language.
         */
        boolean isEq = false;

        @Override
        protected List<Tag> doInBackground(Object[] params) {
            String s = (String) params[0];
            List<Tag> filterList = new LinkedList<>();
            List<Country> tags = countryDiaryDao.queryLike("CountryName", s);
            List<Country> collect = tags;
            List<Country> collectCN = countryDiaryDao.queryLike("CountryNameZh", s);

            // The exact-match lists only feed isEq; those rows already appear through the contains
            // queries above.
            List<Country> collectCNEquals = countryDiaryDao.queryForEq("CountryNameZh", s);
            List<Country> collectEquals = countryDiaryDao.queryForEq("CountryName", s);

            List<Branch> collectBranch = branchDiaryDao.queryLike("BrandName", s);

            List<Category> collectCategory = categoryDiaryDao.queryLike("CategoryName", s);
            List<Branch> collectBranchEquals = branchDiaryDao.queryForEq("BrandName", s);
            List<Category> collectCategoryEquals = categoryDiaryDao.queryForEq("CategoryName", s);
            // For example, typing "Japan" when a CountryName equals "Japan" sets true, while "Jap"
            // leaves it false even though Japan is listed.
            isEq = collectBranchEquals.size() + collectEquals.size() + collectCategoryEquals.size() + collectCNEquals.size() > 0 ? true : false;


            // Output order is brands, English country names, Chinese country names, then
            // categories; a country matching in both name columns appears twice.
            for (Branch tag : collectBranch) {
                Tag customTag = new Tag(tag.BrandId + "", tag.BrandName, 3);
                filterList.add(customTag);
            }
            for (Country tag : collect) {
                Tag customTag = new Tag(tag.CountryId + "", tag.CountryName, 1);
                filterList.add(customTag);
            }
            for (Country tag : collectCN) {
                Tag customTag = new Tag(tag.CountryId + "", tag.CountryNameZh, 1);
                filterList.add(customTag);
            }
            for (Category tag : collectCategory) {
                Tag customTag = new Tag(tag.CategoryId + "", tag.CategoryName, 2);
                filterList.add(customTag);
            }
            return filterList;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            List<Tag> tagList = (List<Tag>) o;
            // A null result becomes an empty list, so postResult never receives null.
            if (tagList == null) {
                tagList = new LinkedList<>();
            }
            // Runs on the main thread after doInBackground, so isEq is already set for this task.
            postResult(isEq, tagList);
        }
    }
}
