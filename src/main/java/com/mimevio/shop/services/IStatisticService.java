/*
 * Declares two statistic hooks, each taking a path string.
 */
package com.mimevio.shop.services;

import com.momock.service.IService;

/**
 * 统计服务
 */
public interface IStatisticService extends IService {

    void onClickSaveOrder(String path);

    void onViewProductPic(String path);
}
