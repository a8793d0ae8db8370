/*
 * Singleton over the app's HTTP helpers for diary notes. It submits, edits and deletes notes,
 * loads note details, uploads images, fetches upload signatures, orders and mute status, and loads
 * category, country and brand lists. The list loaders share a pattern: a cached entry point reads
 * a local DraftDao table and a last-fetch time from preferences, then either returns the stored
 * rows or calls a network loader. That loader saves the server list, reads the whole table back
 * and hands it to the caller. An optional loading layout moves between loading, empty, retry and
 * hidden states, and its retry button re-runs a loader.
 */
package com.mimevio.diary.data;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.mimevio.diary.dao.DraftDao;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.diary.model.Branch;
import com.mimevio.diary.model.BranchItem;
import com.mimevio.diary.model.BrandData;
import com.mimevio.diary.model.Category;
import com.mimevio.diary.model.CategoryItem;
import com.mimevio.diary.model.Country;
import com.mimevio.diary.model.CountryItem;
import com.mimevio.diary.model.CustomTagItem;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.DiaryBrand;
import com.mimevio.diary.model.DiaryBrandData;
import com.mimevio.diary.model.DiaryDetailModel;
import com.mimevio.diary.model.MarkCheckResult;
import com.mimevio.diary.model.TagType;
import com.mimevio.diary.video.model.UpSignatureBean;
import com.tortanix.framework.app.App;
import com.tortanix.framework.app.UserSession;
import com.tortanix.framework.constants.IntentExtras;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.model.SocialMute;
import com.tortanix.framework.model.compat.OrderListDataResult;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.request.RequestSender;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.TimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DiaryApiService {

    /**
     * Created lazily by getInstance; it is the class's only field, so the single instance just
     * groups the calls.
     */
    private static DiaryApiService instance;

    private DiaryApiService() {
    }

    public static DiaryApiService getInstance() {
        if (instance == null) {
            synchronized (DiaryApiService.class) {
                // Checked again inside the lock so that two threads passing the first check
                // together create only one instance.
                if (instance == null) {
                    instance = new DiaryApiService();
                }
            }
        }

        return instance;
    }

    public void submitDiary(Diary diary, MessageCallback callback) {
        // isUpdateDiary picks between the edit and add endpoints; the same full diary JSON body
        // goes to either one.
        String url = diary.isUpdateDiary ?
                ApiEndpoints.editCompositeNoteUrl :
                ApiEndpoints.addCompositeNoteUrl;

        // The diary is serialized with the shared JSON helper and re-parsed into a JSONObject
        // because postJson takes that type; if parsing throws, the exception is printed and body
        // stays null when the request is sent.
        String diaryJsonString = JsonUtils.toJson(diary);

        JSONObject body = null;
        try {
            body = new JSONObject(diaryJsonString);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LegacyRequests.postJson(url, null, body, BaseResult.class, callback);

    }

    public void deleteDiary(Diary diary, MessageCallback callback) {
        // Only the note's identifying fields and the signed-in user's id are sent; if a put
        // throws, the exception is printed and the request still goes out with the fields already
        // added.
        JSONObject body = new JSONObject();
        try {
            body.put("NoteId", diary.NoteId);
            body.put("NoteVersion", diary.NoteVersion);
            body.put("NoteSource", diary.NoteSource);
            body.put("SellerNewsId", diary.SellerNewsId);
            body.put("UserId", UserSession.getInstance().getAccountInfo().getUserId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        LegacyRequests.postJson(ApiEndpoints.deleteNoteUrl, null, body, BaseResult.class, callback);

    }

    public void uploadImage(String filepath, BaseCallback callback, String tag) {
        // The User-Agent header carries the app's header string built by App, not the HTTP
        // library's default.
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("User-Agent", App.getInstance().getHeaderString());

        Map<String, Object> paramMap = new HashMap<String, Object>();
        // Type is sent as the fixed string "12" and file as a File object; the tag is handed to
        // the sender along with the request.
        paramMap.put("Type", String.valueOf(12));
        paramMap.put("file", new File(filepath));


        RequestSender.getInstance().sendRaw(ApiEndpoints.uploadImageUrl, headerMap, paramMap, callback, tag);
    }

    public void loadDiaryDetail(String noteId, String noteVersion,
                                MessageCallback callback) {
        // The user id, note id and version are sent as query parameters; the response is parsed as
        // DiaryDetailModel and given to the callback unchanged.
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserId", UserSession.getInstance().getAccountInfo().getUserId());
        params.put("NoteId", noteId);
        params.put("NoteVersion", noteVersion);

        LegacyRequests.get(ApiEndpoints.noteDetailAsyncUrl, params, DiaryDetailModel.class, callback);
    }

    /**
     * Network loader for categories, normally reached through loadCategoriesCached. A null
     * response shows the empty state and never calls the caller's callback. On success the server
     * list is written to the local category table with saveAll and the whole table is read back.
     * The caller therefore gets every stored category, not only those in this response. On failure
     * the caller is told and the layout offers retry.
     */
    public void loadCategories(final BaseCallback callback,
                               final YMTLoadingLayout layout) {

        final DraftDao<Category> categoryCache = new DraftDao<Category>(App.getInstance(),
               Category.class);

        if (layout != null) {
            // Retry calls this network loader directly, skipping the freshness check and leaving
            // the stored fetch time as it is.
            layout.setOnRetryListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loadCategories(callback, layout);
                }
            });
        }

        LegacyRequests.get(ApiEndpoints.categoryInfoListUrl, null,
                CategoryItem.class, new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    if (layout != null) {
                        layout.showEmpty();
                    }

                } else {
                    // Unchecked generic cast: a wrong element type would not fail here but later,
                    // when an item is read as a Category.
                    List<Category> categories = (List<Category>) ((BaseResult) data).Result;

                    categoryCache.saveAll(categories);

                    // Reading the table back, rather than passing the response list on, gives the
                    // caller the merged stored set.
                    List<Category> allItems = categoryCache.queryAll();

                    callback.onSuccess(allItems);

                    if (layout != null) {
                        layout.hideAll();
                    }

                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
                if (layout != null) {
                    layout.showRetry();
                }

            }
        });
    }

    /**
     * Serves stored categories while the CATEGORY_LAST_TIME preference is fresh by
     * DiaryUtils.isDateExpired and the table has rows. Otherwise it stores the current server time
     * as the new fetch time and goes to the network. Example: with a fresh time and 12 stored
     * rows, the callback gets those 12 rows at once and the layout is hidden. With a fresh time
     * and 0 rows, the request is made anyway.
     */
    public void loadCategoriesCached(final BaseCallback callback, final YMTLoadingLayout layout) {
        if (layout != null) {
            // Loading is shown first, and every path below ends in hideAll, showEmpty or
            // showRetry, either directly or from the network callback.
            layout.showLoading();
        }

        final DraftDao<Category> categoryCache = new DraftDao<Category>(App.getInstance(),
                Category.class);

        List<Category> categories = categoryCache.queryAll();

        String categoryLastTime = PreferenceUtil.getString(IntentExtras.CATEGORY_LAST_TIME, "");
        // Uses the server clock rather than the device clock, in the same "yyyy-MM-dd HH:mm:ss"
        // form that isDateExpired later reads back.
        String serverTimeNow = formatTime(TimeUtils.getServerTimeMillis(),
                "yyyy-MM-dd HH:mm:ss");
        // The new time is stored only when a fetch is made, before the request, so a failed
        // fetch still counts as fresh and the next call uses the cache if it has entries.

        if (TextUtils.isEmpty(categoryLastTime) ||
                DiaryUtils.isDateExpired(categoryLastTime)) {

            PreferenceUtil.putString(IntentExtras.CATEGORY_LAST_TIME, serverTimeNow);
            loadCategories(callback, layout);

        } else {
            // size() <= 0 treats an empty table like a stale time, so this branch never hands the
            // caller an empty stored list.
            if (categories == null || categories.size() <= 0) {
                PreferenceUtil.putString(IntentExtras.CATEGORY_LAST_TIME, serverTimeNow);
                loadCategories(callback, layout);

            } else {
                callback.onSuccess(categories);
                if (layout != null) {
                    layout.hideAll();
                }
            }
        }


    }


    /**
     * Country counterpart of loadCategories with one difference: retry calls loadCountriesCached,
     * so a retry first rechecks the fetch time and the table before deciding to request again.
     */
    private void loadCountries(final BaseCallback callback,
                               final YMTLoadingLayout layout) {

        final DraftDao<Country> countryCache = new DraftDao<Country>(App.getInstance(),
                Country.class);

        if (layout != null) {
            layout.setOnRetryListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loadCountriesCached(callback, layout);
                }
            });
        }

        LegacyRequests.get(ApiEndpoints.countryListUrl, null,
                CountryItem.class, new BaseCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        if (data == null) {
                            if (layout != null) {
                                layout.showEmpty();
                            }

                        } else {
                            // Unchecked generic cast, as in the category loader; the element type
                            // is only checked when an item is read.
                            List<Country> list = (List<Country>) ((BaseResult) data).Result;

                            countryCache.saveAll(list);

                            // The full table is read back after saving, so rows kept from earlier
                            // fetches are delivered too.
                            List<Country> allItems = countryCache.queryAll();

                            callback.onSuccess(allItems);

                            if (layout != null) {
                                layout.hideAll();
                            }

                        }
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                        if (layout != null) {
                            layout.showRetry();
                        }

                    }
                });
    }


    /**
     * Same freshness rule as the category gate, keyed on COUNTRY_LAST_TIME and the country table.
     * The time is saved before the request, so after a failed fetch a retry counts as fresh and
     * serves stored rows if any exist.
     */
    public void loadCountriesCached(final BaseCallback callback, final YMTLoadingLayout layout) {
        if (layout != null) {
            layout.showLoading();
        }

        final DraftDao<Country> countrynCache = new DraftDao<Country>(App.getInstance(),
                Country.class);

        List<Country> countries = countrynCache.queryAll();

        String countryLastTime = PreferenceUtil.getString(IntentExtras.COUNTRY_LAST_TIME, "");
        String serverTimeNow = formatTime(TimeUtils.getServerTimeMillis(),
                "yyyy-MM-dd HH:mm:ss");
        if (TextUtils.isEmpty(countryLastTime) ||
                DiaryUtils.isDateExpired(countryLastTime)) {

            PreferenceUtil.putString(IntentExtras.COUNTRY_LAST_TIME, serverTimeNow);
            loadCountries(callback, layout);

        } else {
            // An empty country table forces a request even within the fresh period.
            if (countries == null || countries.size() <= 0) {
                PreferenceUtil.putString(IntentExtras.COUNTRY_LAST_TIME, serverTimeNow);
                loadCountries(callback, layout);

            } else {
                callback.onSuccess(countries);
                if (layout != null) {
                    layout.hideAll();
                }
            }
        }

    }


    /**
     * Unlike the other loaders, the layout is used here without null checks, so a non-null layout
     * is required. Custom tags are not cached. A non-null response goes straight to the callback
     * as the parsed CustomTagItem and hides the layout. A null response calls neither the callback
     * nor the layout.
     */
    public void loadCustomTags(final BaseCallback callback,
                               final YMTLoadingLayout layout) {

        layout.showLoading();

        layout.setOnRetryListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadCustomTags(callback, layout);
            }
        });


        LegacyRequests.get(ApiEndpoints.customTagsUrl, null,
                CustomTagItem.class, new BaseCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        if (data != null) {
                            callback.onSuccess(data);
                            layout.hideAll();

                        }
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                        layout.showRetry();

                    }
                });
    }

    /**
     * Formats epoch milliseconds with the given SimpleDateFormat pattern, the China locale and the
     * device's default time zone. A new formatter is built per call, so no formatter instance is
     * shared between threads.
     */
    public static String formatTime(long time, String formatText) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatText,
                Locale.CHINA);
        return formatter.format(new Date(time));
    }


    /**
     * Gets keyword brand suggestions through the versioned API helper with version string "1.0.0".
     * Only the list field of the BrandData response is passed on; nothing is cached and no layout
     * is involved.
     */
    public void searchBrands(final BaseCallback callback, final String text) {
        LegacyCallback listener = new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                BrandData datas = (BrandData) data;

                List<BrandData.BrandItem> brandList = datas.list;

                callback.onSuccess(brandList);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        };

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("keyword", text);

        ApiRequests.request(ApiEndpoints.suggestBrandsUrl,
                "1.0.0",
                paramMap,
                BrandData.class,
                listener);
    }


    /**
     * Incremental branch fetch. The request sends LastTime, which is the server time stored after
     * the last branch save, or empty on the first run. Response rows are saved on a background
     * BrandLoadTask, which reads the whole branch table back before calling back. Unlike the
     * cached gates, the stored time changes only after a save, in BrandLoadTask.onPostExecute. On
     * failure only the retry state is shown; the caller's callback is not told.
     */
    public void loadBranches(final BaseCallback callback, final YMTLoadingLayout layout) {

        if (layout != null) {
            layout.showLoading();
        }

        // The retry listener re-runs the whole request, including re-reading LastTime, so it picks
        // up a time saved by an earlier successful run.
        if (layout != null) {
            layout.setOnRetryListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loadBranches(callback, layout);
                }
            });
        }


        BaseCallback listener = new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                BranchItem brandItem = (BranchItem) data;
                // A null parsed response is handled like a failure and shows retry, not the empty
                // state.
                if (brandItem == null) {
                    if (layout != null) {
                        layout.showRetry();
                    }
                } else {
                    List<Branch> brandList = brandItem.Result;

                    BrandLoadTask brandLoadTask = new BrandLoadTask(callback, layout);
                    // The arguments are positional: index 0 is the list, which may be null, and
                    // index 1 chooses the table and the post-save handling.
                    brandLoadTask.execute(brandList, TagType.BRAND);

                }
            }

            @Override
            public void onFailed(HttpError error) {
                if (layout != null) {
                    layout.showRetry();
                }
            }
        };

        String brandLastTime = PreferenceUtil.getString(IntentExtras.BRAND_LAST_TIME, "");

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("LastTime", brandLastTime);


        LegacyRequests.get(
                ApiEndpoints.brandInfoListUrl,
                paramMap,
                BranchItem.class,
                listener);
    }


    /**
     * Cache gate for diary brands keyed on DIARY_BRAND_LAST_TIME, with the same rule as the
     * category gate. Here the layout is hidden before the callback runs rather than after.
     */
    public void loadDiaryBrandsCached(BaseCallback callback, YMTLoadingLayout layout) {
        if (layout != null) {
            layout.showLoading();
        }

        final DraftDao<DiaryBrand> brandCache = new DraftDao<DiaryBrand>(App.getInstance(),
                DiaryBrand.class);

        List<DiaryBrand> brands = brandCache.queryAll();

        String brandLastTime = PreferenceUtil.getString(IntentExtras.DIARY_BRAND_LAST_TIME, "");
        String serverTimeNow = formatTime(TimeUtils.getServerTimeMillis(),
                "yyyy-MM-dd HH:mm:ss");
        if (TextUtils.isEmpty(brandLastTime) ||
                DiaryUtils.isDateExpired(brandLastTime)) {

            PreferenceUtil.putString(IntentExtras.DIARY_BRAND_LAST_TIME, serverTimeNow);
            loadDiaryBrands(callback, layout);

        } else {
            if (brands == null || brands.size() <= 0) {
                PreferenceUtil.putString(IntentExtras.DIARY_BRAND_LAST_TIME, serverTimeNow);
                loadDiaryBrands(callback, layout);

            } else {
                if (layout != null) {
                    layout.hideAll();
                }

                callback.onSuccess(brands);

            }
        }



    }

    /**
     * Fetches the full diary-brand list without a LastTime parameter and hands it to BrandLoadTask
     * to save and read back. Retry goes through loadDiaryBrandsCached. No fetch time is written
     * after the save; only the one the cached gate stored before the request exists.
     */
    public void loadDiaryBrands(final BaseCallback callback, final YMTLoadingLayout layout) {

        if (layout != null) {
            layout.setOnRetryListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loadDiaryBrandsCached(callback, layout);
                }
            });
        }


        BaseCallback listener = new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                DiaryBrandData diaryBrandData = (DiaryBrandData) data;
                // A null parsed response shows retry, and the caller's callback is not called.
                if (diaryBrandData == null) {
                    if (layout != null) {
                        layout.showRetry();
                    }
                } else {
                    List<DiaryBrand> brands = diaryBrandData.Result;

                    BrandLoadTask brandLoadTask = new BrandLoadTask(callback, layout);
                    brandLoadTask.execute(brands, TagType.DIARY_BRAND);

                }
            }

            @Override
            public void onFailed(HttpError error) {
                if (layout != null) {
                    layout.showRetry();
                }
            }
        };



        LegacyRequests.get(
                ApiEndpoints.noteBrandListUrl,
                null,
                DiaryBrandData.class,
                listener);
    }


    /**
     * Sends the version string stored under the mark version preference, or an empty string if
     * none is stored. The parsed MarkCheckResult or the error is forwarded to the caller
     * unchanged.
     */
    public static void checkMarkVersion(final LegacyCallback callback) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("version", PreferenceUtil.getString("sp://mark//version", ""));

        LegacyRequests.get(ApiEndpoints.zipUrlByVersionUrl, paramMap, MarkCheckResult.class, new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });

    }

    /**
     * Raw AsyncTask that writes a downloaded brand list into its table off the main thread, then
     * delivers the whole table on the main thread. execute takes (list, TagType). The DAOs are
     * created lazily inside doInBackground, so no database work happens on the calling thread. An
     * AsyncTask runs only once, so the tagType and hasNewBranches values set in the background
     * belong to the same run that onPostExecute reads.
     */
    public class BrandLoadTask extends AsyncTask {
        DraftDao<Branch> branchCache = null;
        DraftDao<DiaryBrand> diaryBrandCache = null;

        BaseCallback callback;
        YMTLoadingLayout layout;
        TagType tagType;

        /**
         * Set only for BRAND when a non-null list was saved; it decides whether BRAND_LAST_TIME is
         * advanced.
         */
        private boolean hasNewBranches;

        public BrandLoadTask(BaseCallback baseCallback, YMTLoadingLayout ylLayout) {
            this.callback = baseCallback;
            this.layout = ylLayout;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected Object doInBackground(Object... params) {


            List result = null;

            // Read before the switch because onPostExecute also branches on it.
            tagType = (TagType) params[1];

            switch (tagType) {
                case BRAND:

                    if (branchCache == null) {
                        branchCache = new DraftDao<Branch>(App.getInstance(),
                                Branch.class);
                    }

                    // With a null list, nothing is saved and the existing table is still read and
                    // delivered.
                    if (params[0] != null) {
                        List<Branch> brands = (List<Branch>) params[0];
                        branchCache.saveAll(brands);

                        hasNewBranches = true;

                    }

                    // Reading the table back returns old and new rows together, so the caller sees
                    // the full stored set.
                    result = branchCache.queryAll();
                    break;

                case DIARY_BRAND:
                    if (diaryBrandCache == null) {
                        diaryBrandCache = new DraftDao<DiaryBrand>(App.getInstance(),
                                DiaryBrand.class);
                    }

                    if (params[0] != null) {
                        List<DiaryBrand> brands = (List<DiaryBrand>) params[0];
                        diaryBrandCache.saveAll(brands);

                    }

                    result = diaryBrandCache.queryAll();
                    break;
            }


            // Stays null if tagType matches neither case or the query returned null.
            return result;
        }


        @Override
        protected void onPostExecute(Object result) {
            // A null result shows retry and never reaches the callback.
            if (result == null) {
                if (layout != null) {
                    layout.showRetry();
                }

            } else {
                switch (tagType) {
                    case BRAND:
                        if (hasNewBranches) {
                            // The stamp is the server time when the save finished, and the next
                            // loadBranches request sends it as LastTime.
                            String serverTimeNow = formatTime(TimeUtils.getServerTimeMillis(),
                                    "yyyy-MM-dd HH:mm:ss");
                            PreferenceUtil.putString(IntentExtras.BRAND_LAST_TIME, serverTimeNow);

                        }

                        callback.onSuccess(result);
                        if (layout != null) {
                            layout.hideAll();
                        }

                        break;
                    case DIARY_BRAND:
                        callback.onSuccess(result);
                        if (layout != null) {
                            layout.hideAll();
                        }

                        break;

                }
            }

        }
    }

    /**
     * Requests an upload signature for the given policy string, sending the user's access token.
     * The callback gets only the signature string or an error message. A null response is turned
     * into a local 404 HttpError and sent through this same onFailed, so the caller sees it the
     * same way as a server error.
     */
    public static void fetchUploadSignature(String params,
                                            final MessageCallback callback) {

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("Policy", params);
        paramMap.put("AccessToken", UserSession.getInstance().getAccountInfo().getToken());

        LegacyRequests.get(ApiEndpoints.signatureInfoUrl,
                paramMap, UpSignatureBean.class, new BaseCallback() {
                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error.msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        UpSignatureBean upSignatureBean = (UpSignatureBean) data;
                        if (upSignatureBean == null) {
                            onFailed(new HttpError(404, "获取签名失败"));
                        } else {
                            callback.onSuccess(upSignatureBean.getSignature());
                        }

                        // super.onSuccess runs after the result has been delivered, including on
                        // the null path that already reported failure.
                        super.onSuccess(data);
                    }
                });
    }

    /**
     * 查询相关订单.
     *
     * @param lastOrderId 上次请求到的订单id
     * @param orderState  查询的订单状态
     * @param callback    回调
     * @param pageSize    分页大小
     */
    public void loadOrders(String lastOrderId, int orderState, final BaseCallback callback, int pageSize) {
        // Paging is keyed on lastorderid, the id of the last order already received; it is sent
        // with pagesize and the order state, all as strings.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("orderstate", String.valueOf(orderState));
        paramMap.put("pagesize", String.valueOf(pageSize));
        paramMap.put("lastorderid", lastOrderId);

        ApiRequests.request(ApiEndpoints.orderListUrl,
                "1.0.0", paramMap, OrderListDataResult.class, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        OrderListDataResult result = (OrderListDataResult) data;
                        // Only the orders list of the parsed result reaches the caller.
                        callback.onSuccess(result.orders);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }

    public void loadRecentOrders(BaseCallback callback, int pageSize, String lastOrderId) {
        // Passes order state 5 and reorders the arguments to match the loadOrders signature.
        loadOrders(lastOrderId, 5, callback, pageSize);
    }

    /**
     * Fetches the SocialMute record. When forbidNote is set and showToast is true, it shows a
     * toast with durationDays formatted into the message before the caller gets the record. The
     * callback gets the record whether or not forbidNote is set.
     */
    public static void checkSocialMute(final BaseCallback callback, final boolean showToast) {
        ApiRequests.request(ApiEndpoints.socialMuteUrl,
                "1.0.0", (Map<String, String>) null, SocialMute.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        SocialMute socialMute = (SocialMute) data;
                        if (socialMute.forbidNote && showToast) {
                            AndroidUtils.showAppToast(String.format(Locale.CHINA, "哈尼，因违反社区规范，你被禁止发帖%s天", socialMute.durationDays));
                        }
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }

    public static void checkSocialMute(final BaseCallback callback) {
        // Overload that always allows the toast.
        checkSocialMute(callback, true);
    }
}
