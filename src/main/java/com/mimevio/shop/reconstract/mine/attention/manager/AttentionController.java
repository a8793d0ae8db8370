/*
 * Loads each kind of followed item through AttentionApi and feeds the results to the list adapter
 * as ListItems. refresh fetches a first page and replaces the rows. loadMore fetches the page
 * after the last loaded entity, using that entity's addTime as the cursor, and appends only the
 * new rows. Each kind has one list holding every loaded entity, which supplies the cursor, and a
 * second list holding just the latest page. setAdapter must be called before any load, and
 * setLoadViewManager before any load-more reply arrives, because both are used without null
 * checks.
 */
package com.mimevio.shop.reconstract.mine.attention.manager;

import android.content.Context;

import com.mimevio.shop.reconstract.mine.attention.adapter.AttentionListAdapter;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionCategoryListEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionSubjectListEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionTopicListEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionUserListEntity;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class AttentionController {

    private AttentionListAdapter adapter;
    LoadViewManager loadViewManager;
    public String keyword = "";

    /**
     * The rows handed to the adapter, cleared and refilled on every first-page load or empty
     * state.
     */
    private List<ListItem> dataItems = new ArrayList<>();
    /**
     * Rows for the latest extra page only, cleared before each append.
     */
    private List<ListItem> moreDataItems = new ArrayList<>();
    /**
     * This list and the other non-more entity lists hold everything loaded so far for their kind,
     * and their last entry's addTime is the next cursor. The more lists hold only the most recent
     * extra page.
     */
    private List<AttentionUserListEntity.AttentionUserEntity> userEntities = new ArrayList<>();
    private List<AttentionUserListEntity.AttentionUserEntity> moreUserEntities = new ArrayList<>();
    private List<AttentionTopicListEntity.AttentionTopicEntity> topicEntities = new ArrayList<>();
    private List<AttentionTopicListEntity.AttentionTopicEntity> moreTopicEntities = new ArrayList<>();
    private List<AttentionCategoryListEntity.AttentionCategoryEntity> categoryEntities = new ArrayList<>();
    private List<AttentionCategoryListEntity.AttentionCategoryEntity> moreCategoryEntities = new ArrayList<>();
    private List<AttentionCategoryListEntity.AttentionCategoryEntity> typeCategoryEntities = new ArrayList<>();
    private List<AttentionCategoryListEntity.AttentionCategoryEntity> moreTypeCategoryEntities = new ArrayList<>();
    private List<AttentionSubjectListEntity.AttentionSubjectEntity> subjectEntities = new ArrayList<>();
    private List<AttentionSubjectListEntity.AttentionSubjectEntity> moreSubjectEntities = new ArrayList<>();
    private AttentionApi attentionApi;

    /**
     * Notified after each successful brand or type-category first page, even when that page is
     * empty. It is not notified on failure or on load-more.
     */
    CategoryLoadCompleteListener completeListener;

    public AttentionController(Context context){
        attentionApi = AttentionApi.getInstance();
    }

    public void setAdapter(AttentionListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * viewType here is a screen code, not a ListItem type: 1 users, 3 brand categories, 4
     * subjects, 5 type categories. Any other value, including a topic code, loads users. For
     * example, refresh(5) ends in updateList(3, false) and produces rows of ListItem type 3.
     */
    public void refresh(int viewType) {
        switch (viewType){
            case 1 :
                loadUsers();
                break;
            case 3 :
                loadCategories();
                break;
            case 4 :
                loadSubjects();
                break;
            case 5 :
                loadTypeCategories();
                break;
            default : loadUsers();
        }
    }

    /**
     * Uses the same codes as refresh, but an unknown code does nothing.
     */
    public void loadMore(int viewType) {
        switch (viewType){
            case 1 :
                loadMoreUsers();
                break;
            case 3 :
                loadMoreCategories();
                break;
            case 4 :
                loadMoreSubjects();
                break;
            case 5 :
                loadMoreTypeCategories();
                break;
        }
    }

    public void loadUsers(){
        // Only the user load clears the adapter's rows before the request, so the old list
        // disappears while the first page loads. The other first-page loads keep the current rows
        // until their reply arrives.
        dataItems.clear();
        adapter.setmAdapterDataItemList(dataItems);
        attentionApi.loadUserAttentions(10, 0, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                AttentionUserListEntity result = (AttentionUserListEntity) obj;
                List<AttentionUserListEntity.AttentionUserEntity> list = result.list;
                // A missing or empty list shows the user empty row, code 1, and userEntities keeps
                // whatever it held before.
                if(list != null && list.size() > 0){
                    userEntities.clear();
                    userEntities.addAll(list);
                    updateList(0,false);
                } else {
                    showEmptyState(1);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                // On failure only a toast appears and dataItems is left as it is, which for users
                // means empty after the clear above.
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    /**
     * Replaces every row with a single type 5 item whose data is the Integer the adapter uses to
     * pick the empty picture and text.
     */
    private void showEmptyState(int emptyType){
        dataItems.clear();
        dataItems.add(new ListItem(5,Integer.valueOf(emptyType)));
        adapter.setmAdapterDataItemList(dataItems);
    }

    public void loadCategories(){
        attentionApi.loadCategoryAttentions(10, 0, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // The listener fires before the reply is checked, so it also runs for empty pages.
                if(completeListener != null){
                    completeListener.loadComplete();
                }
                AttentionCategoryListEntity result = (AttentionCategoryListEntity) obj;
                List<AttentionCategoryListEntity.AttentionCategoryEntity> list = result.list;
                if(list != null && list.size() > 0){
                    categoryEntities.clear();
                    categoryEntities.addAll(list);
                    updateList(2, false);
                } else {
                    // Brand and type categories share empty code 3.
                    showEmptyState(3);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    public void loadTypeCategories(){
        attentionApi.loadTypeCategoryAttentions(10, 0, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if(completeListener != null){
                    completeListener.loadComplete();
                }
                AttentionCategoryListEntity result = (AttentionCategoryListEntity) obj;
                List<AttentionCategoryListEntity.AttentionCategoryEntity> list = result.list;
                if(list != null && list.size() > 0){
                    typeCategoryEntities.clear();
                    typeCategoryEntities.addAll(list);
                    updateList(3, false);
                } else {
                    showEmptyState(3);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    public void loadSubjects(){
        attentionApi.loadSubjectAttentions(10, 0, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                AttentionSubjectListEntity result = (AttentionSubjectListEntity) obj;
                List<AttentionSubjectListEntity.AttentionSubjectEntity> list = result.list;
                if(list != null && list.size() > 0){
                    subjectEntities.clear();
                    subjectEntities.addAll(list);
                    updateList(4, false);
                } else {
                    // Subjects use empty code 2.
                    showEmptyState(2);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    private void loadMoreUsers() {
        // Nothing is fetched until a first page has loaded, because the cursor comes from the last
        // loaded entity. For example, with addTimes 900, 850 and 800 loaded, the request carries
        // lastaddtime=800.
        if (userEntities != null && userEntities.size() > 0) {
            long lastAddtime = userEntities.get(userEntities.size() - 1).addTime;
            attentionApi.loadUserAttentions(10, lastAddtime, new BaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    AttentionUserListEntity result = (AttentionUserListEntity) obj;
                    List<AttentionUserListEntity.AttentionUserEntity> list = result.list;
                    // An empty or missing page turns load-more off. Any non-empty page, even one
                    // shorter than 10, leaves it on.
                    loadViewManager.getLoadMorePresenter().setHasMore(list != null && list.size() > 0);
                    if (list != null && list.size() > 0) {
                        moreUserEntities.clear();
                        moreUserEntities.addAll(list);
                        // The new page is appended to userEntities so the next cursor comes from
                        // its last entry. Only moreUserEntities is turned into rows to append.
                        userEntities.addAll(moreUserEntities);
                        updateList(0, true);
                    }
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    AndroidUtils.showAppToast(error.msg);
                }
            });
        }
    }

    private void loadMoreCategories() {
        if (categoryEntities != null && categoryEntities.size() > 0) {
            long lastAddtime = categoryEntities.get(categoryEntities.size() - 1).addTime;
            attentionApi.loadCategoryAttentions(10, lastAddtime, new BaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    AttentionCategoryListEntity result = (AttentionCategoryListEntity) obj;
                    List<AttentionCategoryListEntity.AttentionCategoryEntity> list = result.list;
                    // Same hasMore rule and append order as loadMoreUsers, applied to brand
                    // categories.
                    loadViewManager.getLoadMorePresenter().setHasMore(list != null && list.size() > 0);
                    if (list != null && list.size() > 0) {
                        moreCategoryEntities.clear();
                        moreCategoryEntities.addAll(list);
                        categoryEntities.addAll(moreCategoryEntities);
                        updateList(2, true);
                    }
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    AndroidUtils.showAppToast(error.msg);
                }
            });
        }
    }

    private void loadMoreTypeCategories() {
        if (typeCategoryEntities != null && typeCategoryEntities.size() > 0) {
            long lastAddtime = typeCategoryEntities.get(typeCategoryEntities.size() - 1).addTime;
            attentionApi.loadTypeCategoryAttentions(10, lastAddtime, new BaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    AttentionCategoryListEntity result = (AttentionCategoryListEntity) obj;
                    List<AttentionCategoryListEntity.AttentionCategoryEntity> list = result.list;
                    // Same hasMore rule and append order as loadMoreUsers, applied to type
                    // categories.
                    loadViewManager.getLoadMorePresenter().setHasMore(list != null && list.size() > 0);
                    if (list != null && list.size() > 0) {
                        moreTypeCategoryEntities.clear();
                        moreTypeCategoryEntities.addAll(list);
                        typeCategoryEntities.addAll(moreTypeCategoryEntities);
                        updateList(3, true);
                    }
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    AndroidUtils.showAppToast(error.msg);
                }
            });
        }
    }

    private void loadMoreSubjects() {
        if (subjectEntities != null && subjectEntities.size() > 0) {
            long lastAddtime = subjectEntities.get(subjectEntities.size() - 1).addTime;
            attentionApi.loadSubjectAttentions(10, lastAddtime, new BaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    AttentionSubjectListEntity result = (AttentionSubjectListEntity) obj;
                    List<AttentionSubjectListEntity.AttentionSubjectEntity> list = result.list;
                    // Same hasMore rule and append order as loadMoreUsers, applied to subjects.
                    loadViewManager.getLoadMorePresenter().setHasMore(list != null && list.size() > 0);
                    if (list != null && list.size() > 0) {
                        moreSubjectEntities.clear();
                        moreSubjectEntities.addAll(list);
                        subjectEntities.addAll(moreSubjectEntities);
                        updateList(4, true);
                    }
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    AndroidUtils.showAppToast(error.msg);
                }
            });
        }
    }

    /**
     * viewType is the ListItem type 0 to 4 that the adapter switches on. With isMoreList false,
     * the whole entity list for that kind is rebuilt into dataItems and handed over. With
     * isMoreList true, only the latest page list becomes moreDataItems and is passed to
     * addMoreAdapterDataItemList.
     */
    private void updateList(int viewType, boolean isMoreList){
        if(!isMoreList){
            dataItems.clear();
            switch (viewType){
                case 0 : //用户
                    for(AttentionUserListEntity.AttentionUserEntity info : userEntities){
                        dataItems.add(new ListItem(0, info));
                    }
                    break;
                case 1 : //topic
                    for(AttentionTopicListEntity.AttentionTopicEntity info : topicEntities){
                        dataItems.add(new ListItem(1, info));
                    }
                    break;
                case 2 :
                    // Brand and type categories also hand dataItems to the adapter before filling
                    // it; the call after the switch hands it over again once it is filled.
                    adapter.setmAdapterDataItemList(dataItems);
                    for(AttentionCategoryListEntity.AttentionCategoryEntity info : categoryEntities){
                        dataItems.add(new ListItem(2, info));
                    }
                    break;
                case 3 :
                    adapter.setmAdapterDataItemList(dataItems);
                    for(AttentionCategoryListEntity.AttentionCategoryEntity info : typeCategoryEntities){
                        dataItems.add(new ListItem(3, info));
                    }
                    break;
                case 4 :
                    for(AttentionSubjectListEntity.AttentionSubjectEntity info : subjectEntities){
                        dataItems.add(new ListItem(4, info));
                    }
                    break;
            }
            adapter.setmAdapterDataItemList(dataItems);
        } else {
            // moreDataItems is reused for every extra page, so it holds only the rows of the page
            // just received.
            moreDataItems.clear();
            switch (viewType){
                case 0 :
                    for(AttentionUserListEntity.AttentionUserEntity info : moreUserEntities){
                        moreDataItems.add(new ListItem(0, info));
                    }
                    break;
                case 1 :
                    for(AttentionTopicListEntity.AttentionTopicEntity info : moreTopicEntities){
                        moreDataItems.add(new ListItem(1, info));
                    }
                    break;
                case 2 :
                    for(AttentionCategoryListEntity.AttentionCategoryEntity info : moreCategoryEntities){
                        moreDataItems.add(new ListItem(2, info));
                    }
                    break;
                case 3 :
                    for(AttentionCategoryListEntity.AttentionCategoryEntity info : moreTypeCategoryEntities){
                        moreDataItems.add(new ListItem(3, info));
                    }
                    break;
                case 4 :
                    for(AttentionSubjectListEntity.AttentionSubjectEntity info : moreSubjectEntities){
                        moreDataItems.add(new ListItem(4, info));
                    }
                    break;
            }
            adapter.addMoreAdapterDataItemList(moreDataItems);
        }
    }

    /**
     * Every load-more reply reads its load-more presenter from this manager without a null check.
     */
    public void setLoadViewManager(LoadViewManager loadViewManager){
        this.loadViewManager = loadViewManager;
    }

    public void setCompleteListener(CategoryLoadCompleteListener l){
        completeListener = l;
    }

    /**
     * Implemented by the screen to learn that a brand or type-category first page has arrived.
     */
    public interface CategoryLoadCompleteListener{
        void loadComplete();
    }
}
