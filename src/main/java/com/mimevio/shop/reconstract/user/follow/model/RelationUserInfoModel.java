/*
 * Tracks how the logged-in account relates to another user, and precomputes which state results
 * from a follow or an unfollow. The constructor stores the id and type and marks the state Oneself
 * when the id is the logged-in account's. It then derives the follow flag and both transition
 * states from the state it was given. Callers ask getFollowStateByIsFollowed for the state to show
 * after toggling.
 */
package com.mimevio.shop.reconstract.user.follow.model;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.user.login.manager.AccountController;

import java.io.Serializable;

/**
 * 关系用户model
 * 
 */
public class RelationUserInfoModel implements Serializable {

    public int                userType;                  // 用户类型
    public String             relateUserId;              // 被关联的用户ID
    public RelationStateEnum  currentRelationState;      // 当前关联状态
    public boolean            currentIsFollowed;         // 登录用户是否关注当前用户
    private RelationStateEnum isFollowedRelationState;   // 关注后对应的状态
    private RelationStateEnum unFollowedRelationState;   // 未关注时对应的状态

    /**
     * 关联用户状态
     * 
     */
    public enum RelationStateEnum {
        Oneself(-1), // 自己
        UnFollowed(0), // 未关注
        Followed(1), // 已关注
        BeFollowed(2), // 被关注
        MutualFollowed(3);// 相互关注


        private final int relationStateCode;


        private RelationStateEnum(int relationStateCode) {
            this.relationStateCode = relationStateCode;
        }


        /**
         * The fans list copies this code into YMTUserInfoModel.UserFollowType, whose 0 to 3
         * meanings match these constants.
         */
        public int getRelationStateCode() {
            return relationStateCode;
        }
    }


    public RelationUserInfoModel(int userType, String relateUserId, RelationStateEnum currentRelationState) {
        super();
        this.userType = userType;
        this.relateUserId = relateUserId;

        // 关联用户是当前登录用户时，状态为自己
        String ownerId = AccountController.getInstance().getUserId();
        // TextUtils.equals treats two nulls as equal, so a null relateUserId matches a null owner
        // id.
        if (TextUtils.equals(ownerId, relateUserId)) {
            this.currentRelationState = RelationStateEnum.Oneself;
        } else {
            this.currentRelationState = currentRelationState;
        }

        // Derivation uses the passed state, not a replacing Oneself, so a self relation keeps the
        // passed state's follow flag and transitions. The passed state must be non-null, because
        // switching on a null enum throws.
        updateRelationState(currentRelationState);
    }


    /**
     * 更新状态
     */
    private void updateRelationState(RelationStateEnum relationState) {
        // For example, BeFollowed gives currentIsFollowed false, a follow leads to MutualFollowed
        // and an unfollow stays at BeFollowed.
        switch (relationState) {
            case UnFollowed: ///未关注
                currentIsFollowed = false;
                isFollowedRelationState = RelationStateEnum.Followed;
                unFollowedRelationState = RelationStateEnum.UnFollowed;
                break;
            case Followed: // 已关注
                currentIsFollowed = true;
                isFollowedRelationState = RelationStateEnum.Followed;
                unFollowedRelationState = RelationStateEnum.UnFollowed;
                break;
            case BeFollowed: // 被关注
                currentIsFollowed = false;
                isFollowedRelationState = RelationStateEnum.MutualFollowed;
                unFollowedRelationState = RelationStateEnum.BeFollowed;
                break;
            case MutualFollowed: // 相互关注
                currentIsFollowed = true;
                isFollowedRelationState = RelationStateEnum.MutualFollowed;
                unFollowedRelationState = RelationStateEnum.BeFollowed;
                break;
            // Oneself lands here. The flag becomes false and both transition states stay null, so
            // getFollowStateByIsFollowed then returns null.
            default: // 其他
                currentIsFollowed = false;
                break;
        }
    }


    /**
     * 根据是否被关注获得状态 切换
     */
    public RelationStateEnum getFollowStateByIsFollowed(boolean isFollowed) {
        // Only reads the precomputed states; currentRelationState and currentIsFollowed are left
        // unchanged.
        return isFollowed ? isFollowedRelationState : unFollowedRelationState;
    }
}
