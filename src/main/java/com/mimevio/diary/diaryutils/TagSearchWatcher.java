/*
 * Looks up tag suggestions as the user types. Each text change starts a background task that
 * queries the brand, country and category tables by prefix and by substring. The task then reports
 * a tag list to onSearchResult on the main thread. Only prefix matches become tags, while the
 * substring matches decide only the hasResult flag. Subclasses override onSearchResult to present
 * the results.
 */
package com.mimevio.diary.diaryutils;

import android.os.AsyncTask;

import com.mimevio.diary.dao.DraftDao;
import com.mimevio.diary.model.Branch;
import com.mimevio.diary.model.Category;
import com.mimevio.diary.model.Country;
import com.mimevio.diary.model.Tag;
import com.tortanix.framework.app.App;
import com.tortanix.framework.utils.SimpleTextWatcher;

import java.util.LinkedList;
import java.util.List;

public class TagSearchWatcher extends SimpleTextWatcher {

    private List<Tag> tags = new LinkedList<>();

    private DraftDao<Branch> branchDao;
    private DraftDao<Country> countryDao;
    private DraftDao<Category> categoryDao;

    /**
     * Creates one data access object per table on the application instance; the fields are set
     * only here.
     */
    public TagSearchWatcher() {
        if (branchDao == null) {
            branchDao = new DraftDao<>(App.getInstance(), Branch.class);
        }

        if (countryDao == null) {
            countryDao = new DraftDao<>(App.getInstance(), Country.class);
        }

        if (categoryDao == null) {
            categoryDao = new DraftDao<>(App.getInstance(), Category.class);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // This shared list is emptied on each keystroke; each task builds its own list.
        tags.clear();
        synchronized (TagSearchWatcher.class) {
            // Each keystroke starts its own task and earlier tasks are not cancelled, so
            // onSearchResult can fire once per change.
            new TagSearchTask().execute(s.toString());
        }
    }

    public void onSearchResult(boolean hasResult, List<Tag> tags) {

    }

    public class TagSearchTask extends AsyncTask<Object, Object, LinkedList<Tag>> {

        /**
         * Written in doInBackground and read in onPostExecute of the same task instance.
         */
        boolean hasResult = false;

        @Override
        protected LinkedList<Tag> doInBackground(Object... params) {
            return queryTags(params);
        }

        protected LinkedList<Tag> queryTags(Object[] params) {
            String query = (String) params[0];
            LinkedList<Tag> tags = new LinkedList<>();
            // The same query runs against both the English and the Chinese country name columns,
            // by prefix and by substring.
            List<Country> startWithCountryEn = countryDao.findStartingWith("CountryName", query);
            List<Country> startWithCountryZh = countryDao.findStartingWith("CountryNameZh", query);
            List<Country> containsZh = countryDao.findContaining("CountryNameZh", query);
            List<Country> containsEn = countryDao.findContaining("CountryName", query);

            List<Branch> startWithBranches = branchDao.findStartingWith("BrandName", query);
            List<Category> startWithCategories = categoryDao.findStartingWith("CategoryName", query);

            List<Branch> containBranches = branchDao.findContaining("BrandName", query);
            List<Category> containsCategories = categoryDao.findContaining("CategoryName", query);

            // Counts only the substring lists; the prefix lists below never affect this flag.
            hasResult = containBranches.size() + containsEn.size() +
                    containsCategories.size() + containsZh.size() > 0;

            // Tags are ordered brands (type 3), countries by English name, countries by Chinese
            // name (both type 1), then categories (type 2). A country matching in both name
            // columns appears twice, once per name.
            for (Branch b : startWithBranches) {
                Tag tag = new Tag("" + b.BrandId, b.BrandName, 3);
                tags.add(tag);
            }

            for (Country b : startWithCountryEn) {
                Tag tag = new Tag("" + b.CountryId, b.CountryName, 1);
                tags.add(tag);
            }

            for (Country b : startWithCountryZh) {
                Tag tag = new Tag("" + b.CountryId, b.CountryNameZh, 1);
                tags.add(tag);
            }

            for (Category b : startWithCategories) {
                Tag tag = new Tag("" + b.CategoryId, b.CategoryName, 2);
                tags.add(tag);
            }
            return tags;
        }

        @Override
        protected void onPostExecute(LinkedList<Tag> tags) {
            super.onPostExecute(tags);
            // The null guard means onSearchResult always receives a list.
            if (tags == null) {
                tags = new LinkedList<>();
            }
            TagSearchWatcher.this.onSearchResult(hasResult, tags);
        }
    }
}
