package com.mimevio.shop.reconstract.web.handler;

import android.content.Intent;

import com.mimevio.shop.reconstract.common.chooseimage.MultiImageSelectorActivity;
import com.mimevio.shop.reconstract.user.interest.UserOutlineActivity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.camera.EasyImage;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.web.bridge.BridgeCallback;
import com.tortanix.framework.web.bridge.BridgeHandler;
import com.tortanix.framework.web.bridge.params.JImage;
import com.tortanix.framework.web.manager.WebImageChooser;
import com.tortanix.framework.web.model.ChooseImage;
import com.tortanix.framework.web.model.YmtSdkContext;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：用户相关
 */
public class UserManager {

    /**
     * 用户登录: 未登录时打开登录页
     */
    public static class userLoginHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            buildParams(params, callback, Object.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            if (bridge.hasLogin()) {
                callback(1, "", true);
            }
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 获取登录状态
     */
    public static class getLoginStatusHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            buildParams(params, callback, Object.class);
            callback(1, "", AccountController.getInstance().isLoggedIn());
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 获取用户信息, 未登录时返回 2
     */
    public static class getUserInfoHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            buildParams(params, callback, Object.class);
            AccountController account = AccountController.getInstance();
            if (!account.isLoggedIn()) {
                callback(2, "");
                return;
            }
            Map<String, String> info = new HashMap<>();
            info.put("userId", account.getUserId());
            info.put("nickName", account.getNickName());
            info.put("icon", account.getIcon());
            callback(1, "", info);
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 上传用户头像
     */
    public static class uploadUserIconHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            buildParams(params, callback, Object.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            if (bridge.hasLogin()) {
                Intent intent = new Intent(bridge.getContext(), MultiImageSelectorActivity.class);
                intent.putExtra("select_count_mode", 0);
                intent.putExtra("upload_type", 0);
                bridge.getContext().startActivity(intent);
            }
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 兴趣图谱
     */
    public static class interestMapHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            buildParams(params, callback, Object.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            if (bridge.hasLogin()) {
                UserOutlineActivity.start(bridge.getContext(), 2);
            }
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 选择图片: 选中后由 WebImageChooser 以本消息类型发回图片路径
     */
    public static class chooseImageHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            JImage image = buildParams(params, callback, JImage.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            Map<String, Object> request = new HashMap<>();
            request.put("url", image.url);
            request.put("userId", AccountController.getInstance().getUserId());
            request.put("bridge", true);
            YmtSdkContext.getInstance().getItem().setChooseImage(JsonUtils.fromJson(JsonUtils.toJsonMap(request), ChooseImage.class));
            EasyImage.openImageChooser(bridge.getActivity(), image.message);
        }

        @Override
        public void callback(Object callbackObj) {
            callback(1, "", callbackObj);
        }
    }

    /**
     * 上传已选择的图片, 回传上传结果
     */
    public static class uploadImageHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            JImage image = buildParams(params, callback, JImage.class);
            WebImageChooser.getInstance().uploadImageWithTip(image.localId, image.message, callback);
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }
}
