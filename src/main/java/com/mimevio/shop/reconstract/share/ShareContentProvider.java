/*
 * Supplies the per-platform title, text, picture and link that ShareCenterManager reads once the
 * user picks a platform.
 */
package com.mimevio.shop.reconstract.share;

import com.mimevio.shop.reconstract.share.model.PlatformType;

/**
 * 分享内容提供接口
 */
public interface ShareContentProvider {
    String getTitle(PlatformType platformType);

    String getShareText(PlatformType platformType);

    String getSharePicUrl(PlatformType platformType);

    String getShareUrl(PlatformType platformType);
}
