/*
 * Home banner entry that exposes its type, link, title, share link and picture through
 * IHomeJumpDispatch. Jump code can therefore read banners and operation entries alike. It is
 * Serializable, so it can be placed in an Intent or Bundle.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.nhome.callback.IHomeJumpDispatch;

import java.io.Serializable;

public class HomeBannerDataEntity implements Serializable, IHomeJumpDispatch {
    public String title;
    public int id;
    public String pic;
    public String sharelink;
    public String href;
    public int type;
    /**
     * posInView has no accessor in the interface; callers read and write the field directly.
     */
    public int posInView;

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getHref() {
        return href;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getShareLink() {
        return sharelink;
    }

    @Override
    public String getPicUrl() {
        return pic;
    }
    
    
    
    
}
