/*
 * Logs follow and unfollow clicks on topics through YLoggerFactory, picking the module name from
 * the isFollow flag and sending the subject id. Home-page clicks take the page type from
 * HomeLoadSequenceGetter; combined-topic clicks take it from the caller.
 */
package com.mimevio.shop.reconstract.ylog;

import com.mimevio.shop.reconstract.nhome.manager.HomeLoadSequenceGetter;

import java.util.HashMap;

public class FollowNativePoint {

    private static FollowNativePoint instance;

    /**
     * Created on the first call.
     */
    public static FollowNativePoint getInstance(){
        if(instance == null){
            instance = new FollowNativePoint();
        }
        return instance;
    }

    public void onHomeFollowTopicClick(boolean isFollow,String subject_id){
        HashMap<String,String> params = new HashMap<>();
        params.put("subject_id",subject_id);
        String moduleName = "followsubject";
        // isFollow false swaps in the unfollow name; for example, false gives "unfollowsubject".
        if(!isFollow){
            moduleName = "unfollowsubject";
        }
        YLoggerFactory.clickEvent(moduleName,params, HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
    }

    public void onTopicCombineFollowClick(boolean isFollow,String subject_id,String pageType){
        HashMap<String,String> params = new HashMap<>();
        params.put("subject_id",subject_id);
        String moduleName = "follow";
        if(!isFollow){
            moduleName = "unfollow";
        }
        YLoggerFactory.clickEvent(moduleName,params, pageType);
    }

}
