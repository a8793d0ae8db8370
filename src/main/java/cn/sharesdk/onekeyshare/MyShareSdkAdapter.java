/*
 * Runs when the authorization page is created: it hides the logo, requests the title layout and
 * turns off the pop-up animation.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class MyShareSdkAdapter extends AuthorizeAdapter {



    public void onCreate(){
        //隐藏授权页面上的★图标
        hideShareSDKLogo();
        //获取授权页面标题布局，可以设置授权标题的背景图片
        getTitleLayout();

        //禁用授权页面的弹出动画
        disablePopUpAnimation();
    }
}
