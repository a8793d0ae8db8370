/*
 * Diary page container that, before the page needs them, loads a note's detail and its collected
 * status and posts each result to the bus. Both requests use the note id from the static
 * webParams, which must be filled first. The latest results are also kept in static fields,
 * cleared on destroy, and the loads run again on resume when the login state has changed.
 */
package com.mimevio.shop.reconstract.web.builder;

import com.mimevio.shop.reconstract.diary.manager.DiaryManager;
import com.mimevio.shop.reconstract.diary.model.DiaryDetailModel;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.mine.collect.model.CollectStatusEntity;
import com.mimevio.shop.ui.msg.DataCallBack;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.utils.UmentEventUtil;
import com.tortanix.framework.web.manager.LoginStatusManager;
import com.tortanix.framework.web.model.WebEventConsts;

public class DiaryWebContainer extends DefaultWebContainer {

    /**
     * Static, so the latest results are visible to every instance until destroy clears them.
     */
    public static DiaryDetailModel diaryDetail;
    public static CollectStatusEntity collectStatus;

    /**
     * Tracks the login state, so onResume can reload after a login or logout.
     */
    private LoginStatusManager loginStatus = new LoginStatusManager();

    public DiaryWebContainer(ContainerAdapter adapter) {
        super(adapter);
    }

    /**
     * Starts both requests without returning to the base preload; results arrive later through
     * sticky messages DIARY_DETAIL_EVENT and DIARY_COLLECT_EVENT.
     */
    @Override
    public AbstractWebContainer preLoad() {
        getDiaryDetail();
        getDiaryCollected();
        return this;
    }


    @Override
    public AbstractWebContainer onResume() {
        // The base resume runs first, then both requests are sent again only if the login state
        // changed.
        super.onResume();
        if (loginStatus.hasChangeLogin()) {
            preLoad();
        }
        return this;
    }

    @Override
    public AbstractWebContainer destroy() {
        // The base teardown runs before the cached results are cleared.
        super.destroy();
        diaryDetail = null;
        collectStatus = null;
        return this;
    }

    @Override
    public AbstractWebContainer onBackPressed() {
        // A usage event is sent only for noteDetail pages; every page type still gets the base
        // back handling.
        switch (ContainerAdapter.params.pageType) {
            case noteDetail:
                UmentEventUtil.onEvent(context, "b_btn_back_f_q_j_x_q_click");
                break;
            default:
                break;
        }
        return super.onBackPressed();
    }

    /**
     * 获取笔记详情
     */
    private void getDiaryDetail() {
        // Uses webParams.noteId and noteVersion, so these must be set before preLoad.
        DiaryManager.getInstance().getDiaryDetail(ContainerAdapter.webParams.noteId, ContainerAdapter.webParams.noteVersion, new DataCallBack() {
            @Override
            public void onSuccess(Object returnInfo) {
                // The result is assumed to be a DiaryDetailModel. Both loads post a WebBusItem
                // sticky, so whichever finishes later replaces the other in the sticky store.
                diaryDetail = (DiaryDetailModel) returnInfo;
                sendMsg(WebEventConsts.DIARY_DETAIL_EVENT, returnInfo);
            }

            @Override
            public void onFailed(String msg) {
                super.onFailed(msg);
                // A failed detail load still posts DIARY_DETAIL_EVENT, with null data, so listeners
                // can tell it ended; a failed collect request posts nothing.
                sendMsg(WebEventConsts.DIARY_DETAIL_EVENT, null);
            }
        });
    }

    /**
     * 获取笔记收藏状态
     */
    private void getDiaryCollected() {
        CollectManager.getInstance().getDiaryCollected(ContainerAdapter.webParams.noteId, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // The result is assumed to be a CollectStatusEntity.
                collectStatus = (CollectStatusEntity) result;
                sendMsg(WebEventConsts.DIARY_COLLECT_EVENT, result);
            }

            // On failure the earlier collectStatus, if any, is left as it was.
            @Override
            public void onFailed(YMTAPIStatus apiStatus) {
                super.onFailed(apiStatus);
            }

        });
    }


}
