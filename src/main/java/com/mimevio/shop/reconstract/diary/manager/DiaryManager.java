/*
 * Lazily created singleton that sends diary requests (create or update, delete, detail, report,
 * image upload, activity participants) through YMTRequestUtil or YmtOk and passes results to
 * caller callbacks. Category, country and diary-brand reference data is cached in DiaryDao tables,
 * with a last-fetch time kept in PreferenceUtil. Each getter serves its table unless the stored
 * time is empty, DataHandler.isLoad reports it due, or the table is empty; in those cases it calls
 * its network twin, which stores the response, re-reads the table and returns that. Brand and
 * diary-brand responses are written by the CacheTask AsyncTask off the main thread, and brands are
 * always requested with the stored time as LastTime. An optional YMTLoadingLayout is moved between
 * loading, empty, retry and content states, and its retry button re-runs the fetch.
 */
package com.mimevio.shop.reconstract.diary.manager;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.mimevio.shop.Constants;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.tortanix.framework.utils.PreferenceUtil;
import com.mimevio.shop.reconstract.base.utils.YMTTimeUtil;
import com.mimevio.shop.reconstract.common.chooseimage.util.DateUtil;
import com.mimevio.shop.reconstract.diary.dao.DiaryDao;
import com.mimevio.shop.reconstract.diary.diaryutils.DataHandler;
import com.mimevio.shop.reconstract.diary.model.Branch;
import com.mimevio.shop.reconstract.diary.model.BranchItem;
import com.mimevio.shop.reconstract.diary.model.Category;
import com.mimevio.shop.reconstract.diary.model.CategoryItem;
import com.mimevio.shop.reconstract.diary.model.Country;
import com.mimevio.shop.reconstract.diary.model.CountryItem;
import com.mimevio.shop.reconstract.diary.model.CustomTagItem;
import com.mimevio.shop.reconstract.diary.model.Diary;
import com.mimevio.shop.reconstract.diary.model.DiaryBrand;
import com.mimevio.shop.reconstract.diary.model.DiaryBrandData;
import com.mimevio.shop.reconstract.diary.model.DiaryDetailModel;
import com.mimevio.shop.reconstract.diary.model.JoinActivityUserListDataResult;
import com.mimevio.shop.reconstract.diary.model.MarkCheckResult;
import com.mimevio.shop.reconstract.diary.model.TagType;
import com.mimevio.shop.reconstract.user.follow.model.YMTUserInfoModel;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.ui.msg.DataCallBack;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.YmtOk;
import com.tortanix.framework.app.App;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日记的获取发布修改删除以及一些辅助数据的获取
 */
public class DiaryManager {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static DiaryManager diaryManager=null;
    /**
     * Seconds in one day: 24*3600 = 86400.
     */
    private final static int ONE_DAY=24*3600;//1天时间
    /**
     * 360 days in seconds: 360*86400 = 31,104,000.
     */
    private final static int COUNTRY_EXPIRED=360*ONE_DAY;//数据库有效期
     private  DiaryManager(){
    }

    /**
     * The outer null test skips locking once the instance exists; the inner test inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static DiaryManager getInstance(){
        if(diaryManager==null){
            synchronized (DiaryManager.class){
                if(diaryManager==null){
                    diaryManager=new DiaryManager();
                }
            }
        }
            return diaryManager;
        }

    /**
     * 创建或者更新日志
     * @param diary 日志数据
     * @param callback 返回结果
     */

     public void createOrUpdateDiary(Diary diary, DataCallBack callback){
        // The isUpdateDiry flag on the diary picks the endpoint; the same JSON body goes to both.
        String url="";
        if(diary.isUpdateDiry){//是否是更新日记
             url=UrlConstants.URL_UPDATE_DIARY;
         }else{
             url=UrlConstants.URL_CREATE_DIARY;
         }
        // The diary is serialized with JsonUtil and re-parsed into a JSONObject because
        // YMTRequestUtil.post takes a JSONObject body; if parsing throws, the trace is printed and
        // the request is still sent with a null body.
        String jsonParams= JsonUtil.toJson(diary);
        JSONObject jsonObject=null;
        try {
             jsonObject=new JSONObject(jsonParams);
         } catch (JSONException e) {
             e.printStackTrace();
         }
        YMTRequestUtil.post(url,null,jsonObject, BaseResult.class,callback);
     }

    /**
     * 删除日记
     * @param diary 日志数据
     * @param callback 请求结果
     */
    public void deleteDiary(Diary diary,DataCallBack callback){
        // Identifies the note by id, version, source and seller news id, plus the current user's
        // id; a failing put is only logged, and the request still goes out with the fields added
        // so far.
        JSONObject params=new JSONObject();
        try{
             params.put("NoteId",diary.NoteId);
             params.put("NoteVersion",diary.NoteVersion);
             params.put("NoteSource",diary.NoteSource);
             params.put("SellerNewsId",diary.SellerNewsId);
             params.put("UserId", AccountController.getInstance().getUserId());
         }catch (Exception e){
             e.printStackTrace();
         }
        YMTRequestUtil.post(UrlConstants.URL_DELETE_DIARY,null,params, BaseResult.class,callback);
     }

    /**
     * 上传图片
     * @param path 图片路径
     * @param taskId 任务id
     */
    public void  uploadImage(String path,YMTApiCallback callBack,String taskId){
       // This upload goes through YmtOk rather than YMTRequestUtil, with the app's header string
       // sent as User-Agent; taskId is handed to YmtOk along with the callback.
       Map<String,String> head=new HashMap<>();
             head.put("User-Agent", MimevioApplication.getInstance2().getHeaderString());
           Map<String,Object> params=new HashMap<>();
           params.put("Type",String.valueOf(12));
           // The image is passed as a File object under the key file, beside the Type value.
           params.put("file",new File(path));
          YmtOk.newInstance().upload(UrlConstants.URL_UPLOAD_DIARY_IMAGE,head,params,callBack,taskId);
       }

    /**
     * 获取日记详情
     * @param noteId 日志id
     * @param noteVer 日志版本号
     * @param callback  日志数据返回
     */
    public void getDiaryDetail(String noteId, String noteVer, DataCallBack callback){
        // Sent as query parameters on a GET; the response is parsed into DiaryDetailModel and
        // passed unchanged to the callback.
        Map<String,String> params=new HashMap<>();
        params.put("UserId", AccountController.getInstance().getUserId());
        params.put("NoteId",noteId);
        params.put("NoteVersion",noteVer);
        YMTRequestUtil.get(UrlConstants.URL_DIARY_DETAIL,params,DiaryDetailModel.class,callback);
    }

    /**
     * 举报日志
     * @param noteId  日志id
     * @param noteVer  日志版本号
     * @param content  日志内容
     * @param callback  请求结果
     */
    public void reportDiary(String noteId,String noteVer,String content,DataCallBack callback){
        JSONObject jsonObject=new JSONObject();
        try {
             jsonObject.put("UserId", AccountController.getInstance().getUserId());
             jsonObject.put("NoteId",noteId);
             jsonObject.put("NoteVersion",noteVer);
             jsonObject.put("Content",content);
         } catch (JSONException e) {
             e.printStackTrace();
         }
        // Body carries the reporting user's id, the note id and version, and the report text.
        YMTRequestUtil.post(UrlConstants.URL_DIARY_REPORT,null,jsonObject, BaseResult.class,callback);
     }
    /**
     * 活动参与人列表
     * @param activityId 活动Id
     * @param page 页数
     */
    public void getJionActivityUserList(String activityId, int page, final YMTApiCallback callback){
        // Pages hold a fixed 10 entries; the page number is whatever the caller passes, and
        // JoinUserController starts at 0.
        Map<String,String> params=new HashMap<>();
        params.put("ActivityId",activityId);//活动Id
        params.put("Page",String.valueOf(page));//页码
        params.put("PageSize",String.valueOf(10));//每页数量
        params.put("UserId", AccountController.getInstance().mUserId);//用户id
        YMTRequestUtil.get(UrlConstants.URL_SEARCH_LASTEST_NOTE_USER_LIST,params,JoinActivityUserListDataResult.class,new YMTApiCallback(){
            @Override
            public void onSuccess(Object data) {
                // Unwraps the response so the caller receives only the Result list of
                // YMTUserInfoModel, not the wrapper.
                List<YMTUserInfoModel> jionActivityUserList=((JoinActivityUserListDataResult)data).Result;
                callback.onSuccess(jionActivityUserList);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        });
    }

     //获取分类数据
    public  void getCategoryNet(final YMTApiCallback callback, final YMTLoadingLayout ymtLoadingLayout){
        // Retry re-runs this network fetch directly, skipping the cache check in getCategory.
        final DiaryDao<Category> categoryDao=new DiaryDao<Category>(App.getInstance(),Category.class);
        if(ymtLoadingLayout!=null)
        ymtLoadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCategoryNet(callback, ymtLoadingLayout);
            }
        });
        YMTRequestUtil.get(UrlConstants.URL_CATEGORY_INFO_LIST,null, CategoryItem.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // A null response shows the empty state and does not call the callback.
                if(data==null){
                    if(ymtLoadingLayout!=null){
                        ymtLoadingLayout.showEmpty();
                    }
                }else{
                    List<Category> categoryList=((BaseResult<List<Category>>)data).Result;
                    // The downloaded list is inserted and then the whole table is re-read, so the
                    // callback receives every stored category rather than only the rows just
                    // downloaded.
                    categoryDao.insertAll(categoryList);
                    categoryList=categoryDao.queryAll();
                    callback.onSuccess(categoryList);
                    if(ymtLoadingLayout!=null){
                        ymtLoadingLayout.hideAll();
                    }
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                // On failure the caller is told first, and the layout then offers retry.
                callback.onFailed(status);
                if(ymtLoadingLayout!=null){
                    ymtLoadingLayout.showRetry();
                }
            }
        });
    }
    /**
     * 获取分类,根据上次保存的时间判断获取新数据还是读取数据库数据
     */
    public void getCategory(final YMTApiCallback callback, final YMTLoadingLayout ymtLoadingLayout){
        // When the stored CATEGORY_TIME is empty or DataHandler.isLoad reports it due, the network
        // path is taken; otherwise cached rows are used, and an empty or null table still falls
        // back to the network.
        if(ymtLoadingLayout!=null){
            ymtLoadingLayout.showLoading();
            }
       final  DiaryDao<Category> categoryDao=new DiaryDao<Category>(App.getInstance(),Category.class);
        List<Category> categoryList=categoryDao.queryAll();

        String lastTime = PreferenceUtil.getString3(Constants.CATEGORY_TIME, "");
        String currentTime = DateUtil.formatDate(YMTTimeUtil.getExactlyCurrentTime(), "yyyy-MM-dd HH:mm:ss");
        if (TextUtils.isEmpty(lastTime) || DataHandler.isLoad(lastTime)){
            // The new time is saved before the request runs, so a failed request still counts as a
            // refresh; the next call inside the window reads the table and goes to the network
            // only if the table is empty.
            PreferenceUtil.putString(Constants.CATEGORY_TIME, currentTime);
            getCategoryNet(callback, ymtLoadingLayout);
        }else{
            if(categoryList!=null&&categoryList.size()>0){
                callback.onSuccess(categoryList);
                if(ymtLoadingLayout!=null){
                    ymtLoadingLayout.hideAll();
                }
            }else{
                getCategoryNet(callback, ymtLoadingLayout);
            }
        }

        }

    /**
     * Same flow as getCategoryNet for countries, except that retry calls getCountry, which shows
     * loading again and repeats the cache check.
     */
    private void getCountryFromNet(final YMTApiCallback callback, final YMTLoadingLayout ymtLoadingLayout){
        final DiaryDao<Country> countryDao=new DiaryDao<Country>(App.getInstance(),Country.class);
        if(ymtLoadingLayout!=null)
            ymtLoadingLayout.setOnRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCountry(callback, ymtLoadingLayout);
                }
            });
        YMTRequestUtil.get(UrlConstants.URL_COUNTRY_INFO_LIST,null, CountryItem.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                if(data==null){
                    if(ymtLoadingLayout!=null){
                        ymtLoadingLayout.showEmpty();
                    }
                }else{
                    List<Country> countryList=((BaseResult<List<Country>>)data).Result;
                    // Insert then re-read, so the callback gets the full stored country table.
                    countryDao.insertAll(countryList);
                    countryList=countryDao.queryAll();
                    callback.onSuccess(countryList);
                    if(ymtLoadingLayout!=null){
                        ymtLoadingLayout.hideAll();
                    }
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
                if(ymtLoadingLayout!=null){
                    ymtLoadingLayout.showRetry();
                }
            }
        });
    }

/**
 * 获取所有国家,根据上次保存的时间判断获取新数据还是读取数据库数据
 */
    public void getCountry(final YMTApiCallback callback, final YMTLoadingLayout ymtLoadingLayout){
        if(ymtLoadingLayout!=null){
        ymtLoadingLayout.showLoading();
        }
        final DiaryDao<Country> countryDao=new DiaryDao<Country>(App.getInstance(),Country.class);
        List<Country> countryList=countryDao.queryAll();

        String lastTime = PreferenceUtil.getString3(Constants.COUNTRY_TIME, "");//获取上次请求时间
        String currentTime = DateUtil.formatDate(YMTTimeUtil.getExactlyCurrentTime(), "yyyy-MM-dd HH:mm:ss");
        // Same freshness rule as getCategory, keyed on COUNTRY_TIME, with the time written before
        // the fetch.
        if (TextUtils.isEmpty(lastTime) || DataHandler.isLoad(lastTime)) {//需要更新或无请求时间,请求新数据并更新数据库
            PreferenceUtil.putString(Constants.COUNTRY_TIME, currentTime);
            getCountryFromNet(callback, ymtLoadingLayout);//从网络获取数据
        } else {
             // With the data still fresh, cached rows are returned directly; an empty table still
             // triggers a download.
             if(countryList!=null&&countryList.size()>0){
                 callback.onSuccess(countryList);
                 if(ymtLoadingLayout!=null){//这里countryList数据加载完成显示content
                     ymtLoadingLayout.hideAll();
                 }
             }else{
                 getCountryFromNet(callback, ymtLoadingLayout);//从网络获取数据
             }
        }
    }

/**
 * 获取后台自定义标签
*/
    public void getCustomTag(final YMTApiCallback callback, final YMTLoadingLayout ymtLoadingLayout){
        // The layout is used without null checks here, so callers must pass a non-null
        // YMTLoadingLayout.
        ymtLoadingLayout.showLoading();
        ymtLoadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCustomTag(callback, ymtLoadingLayout);
            }
        });
        YMTRequestUtil.get(UrlConstants.URL_CUSTOM_TAG,null, CustomTagItem.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Nothing is cached: the parsed CustomTagItem goes to the callback as it is. A
                // null result calls neither the callback nor any layout method, so the loading
                // state set above is left in place.
                if(data!=null){
                    callback.onSuccess(data);
                    ymtLoadingLayout.hideAll();
                }

            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
                ymtLoadingLayout.showRetry();
            }
        });
    }
/**
 * 获取品牌数据
 */

    public void getBrand(final YMTApiCallback callback, final YMTLoadingLayout ymtLoadingLayout){
        // Brands are always requested from the network; no cache check is made first.
        if(ymtLoadingLayout!=null){
           ymtLoadingLayout.showLoading();
         }
        if(ymtLoadingLayout!=null)
        ymtLoadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBrand(callback,ymtLoadingLayout);
            }
        });
        YMTApiCallback ymtApiCallback=new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // A null body is handled like a failure and offers retry; otherwise the list,
                // possibly null, goes to CacheTask with TagType.BRAND to be stored off the main
                // thread.
                BranchItem branchItem=(BranchItem)data;
                if(branchItem==null){
                    if(ymtLoadingLayout!=null){
                        ymtLoadingLayout.showRetry();
                    }
                }else{
                    List<Branch> result=branchItem.Result;
                    new CacheTask(callback,ymtLoadingLayout).execute(result,TagType.BRAND);
                }

            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                // Failures here only update the layout; the caller's callback is not called.
                if(ymtLoadingLayout!=null){
                    ymtLoadingLayout.showRetry();
                }
            }
        };

        // The stored BRAND_TIME, empty on first use, is sent as LastTime; CacheTask changes it
        // only after a non-null brand list has been saved.
        String lastTime = PreferenceUtil.getString3(Constants.BRAND_TIME, "");
        Map<String, String> param = new HashMap<String, String>();//请求参数,包含上次时间
        param.put("LastTime", lastTime);
        YMTRequestUtil.get(UrlConstants.URL_BRAND_INFO_LIST, param, BranchItem.class,ymtApiCallback);
    }



/**
 * 日记标签数据,即热门话题
*/
    public void getDiaryBrand(final YMTApiCallback callback,final YMTLoadingLayout ymtLoadingLayout){
        if(ymtLoadingLayout!=null){
        ymtLoadingLayout.showLoading();
        }
      // The variable named countryDao reads the DiaryBrand table.
      final  DiaryDao<DiaryBrand> countryDao=new DiaryDao<DiaryBrand>(App.getInstance(),DiaryBrand.class);
        List<DiaryBrand> diaryBrands=countryDao.queryAll();

        String lastTime = PreferenceUtil.getString3(Constants.DIARY_BRAND_TIME, "");
        String currentTime = DateUtil.formatDate(YMTTimeUtil.getExactlyCurrentTime(), "yyyy-MM-dd HH:mm:ss");
        // Same rule as getCategory, keyed on DIARY_BRAND_TIME; here the layout is hidden before
        // the callback runs.
        if (TextUtils.isEmpty(lastTime) || DataHandler.isLoad(lastTime)) {//需要更新或无请求时间,请求新数据并更新数据库
            PreferenceUtil.putString(Constants.DIARY_BRAND_TIME, currentTime);
            getDiaryBrandNet(callback,ymtLoadingLayout);
        }else{
            if(diaryBrands!=null&&diaryBrands.size()>0){
                if(ymtLoadingLayout!=null){
                    ymtLoadingLayout.hideAll();
                }
                callback.onSuccess(diaryBrands);
            }else{
                getDiaryBrandNet(callback, ymtLoadingLayout);
            }
        }
    }

    /**
     * Retry goes back through getDiaryBrand, so the cache check runs again; because its time was
     * already updated, a retry inside the window reads the table if it has rows.
     */
    public void getDiaryBrandNet(final YMTApiCallback callback,final YMTLoadingLayout ymtLoadingLayout){
        if(ymtLoadingLayout!=null){
            ymtLoadingLayout.setOnRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDiaryBrand(callback, ymtLoadingLayout);
                }
            });
        }

        YMTApiCallback ymtApiCallback=new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                DiaryBrandData diaryBrandData=(DiaryBrandData)data;
                if(diaryBrandData==null){
                    if(ymtLoadingLayout!=null){
                        ymtLoadingLayout.showRetry();
                    }
                }else{
                    List<DiaryBrand> result=diaryBrandData.Result;
                    // CacheTask with TagType.DIARY_BRAND stores the list and returns the whole
                    // table; this path leaves the stored time alone because getDiaryBrand has
                    // already set it.
                    new CacheTask(callback,ymtLoadingLayout).execute(result,TagType.DIARY_BRAND);
                }

            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                // As in getBrand, failure only changes the layout and leaves the callback
                // uncalled.
                if(ymtLoadingLayout!=null){
                    ymtLoadingLayout.showRetry();
                }
            }
        };
        YMTRequestUtil.get(UrlConstants.URL_DIARY_BRAND,null,DiaryBrandData.class,ymtApiCallback);
    }

    /**
     * 获取标示数据
     */
    public static void getMark(final YMTNewApiCallback callback){
        Map<String, String> params = new HashMap<String, String>();
        // Sends the version stored under this preference key, or empty if none; this method does
        // not write it.
        params.put("version", PreferenceUtil.getString3("sp://mark//version", ""));
        // Static and without a layout: the result or failure status is forwarded unchanged to the
        // YMTNewApiCallback.
        YMTRequestUtil.get(UrlConstants.URL_GET_CONFIG_MARK,params, MarkCheckResult.class,new YMTApiCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);

            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }
/**
 * Non-static inner AsyncTask that saves a downloaded list into its DiaryDao on a background thread
 * and delivers the full stored table to the callback on the main thread. It expects execute(list,
 * TagType), with the list first and the TagType second; an AsyncTask runs once, so callers create
 * a new instance per response.
 */
public class CacheTask extends AsyncTask{
    YMTApiCallback callback;
    YMTLoadingLayout loadingLayout;
    TagType tagType;
    /**
     * Set only when a brand list was saved; it gates the BRAND_TIME update in onPostExecute.
     */
    private boolean isChange;
    /**
     * Created lazily in doInBackground for the matching TagType.
     */
    DiaryDao<Branch> branchDiaryDao=null;
    DiaryDao<DiaryBrand> diaryBrandDiaryDao=null;
    public CacheTask(YMTApiCallback callback, YMTLoadingLayout loadingLayout){
        this.callback=callback;
        this.loadingLayout=loadingLayout;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // tagType is kept in a field so that onPostExecute can branch on it.
        tagType=(TagType)params[1];
        switch (tagType){

            case BRAND:
                if(branchDiaryDao==null){
                     branchDiaryDao=new DiaryDao<Branch>(App.getInstance(),Branch.class);
                }
                // A null list skips the insert, leaves isChange false and still returns whatever
                // is stored.
                if(params[0]!=null){
                    List<Branch> param=(List<Branch>)params[0];
                    branchDiaryDao.insertAll(param);
                    isChange=true;
                }
                List<Branch> result=branchDiaryDao.queryAll();
                return result;

            case DIARY_BRAND:
                if(diaryBrandDiaryDao==null){
                    diaryBrandDiaryDao=new DiaryDao<DiaryBrand>(App.getInstance(),DiaryBrand.class);
                }
                    if(params[0]!=null){
                        List<DiaryBrand> param=(List<DiaryBrand>)params[0];
                        diaryBrandDiaryDao.insertAll(param);
                    }
                     List<DiaryBrand> diaryBrands=null;
                     diaryBrands=diaryBrandDiaryDao.queryAll();
                     return diaryBrands;
        }
        // Any other TagType returns null, which onPostExecute turns into a retry prompt.
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        // A null result, from an unmatched type or from queryAll, offers retry without calling the
        // callback.
        if(o==null){
            if(loadingLayout!=null){
                loadingLayout.showRetry();
            }
        }else{
            switch (tagType){
                case BRAND:
                    // Example: a non-null brand list saved in the background sets isChange, so the
                    // current time is written here and the next getBrand sends it as LastTime; a
                    // null list leaves the old time in place.
                    if(isChange){
                        String currentTime = DateUtil.formatDate(YMTTimeUtil.getExactlyCurrentTime(), "yyyy-MM-dd HH:mm:ss");
                        PreferenceUtil.putString(Constants.BRAND_TIME, currentTime);
                    }
                    callback.onSuccess(o);
                    if(loadingLayout!=null){
                        loadingLayout.hideAll();
                    }
                    break;
                case DIARY_BRAND:
                    // Diary brands skip the time update because getDiaryBrand writes it before
                    // fetching.
                    callback.onSuccess(o);
                    if(loadingLayout!=null){
                        loadingLayout.hideAll();
                    }
                    break;
            }
        }


    }
}
}
