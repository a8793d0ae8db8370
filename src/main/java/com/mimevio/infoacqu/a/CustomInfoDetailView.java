/*
 * Screen contract for viewing custom info details, adding display of a fetched result and a hook
 * that receives the image encoding task.
 */
package com.mimevio.infoacqu.a;

import com.mimevio.infoacqu.manager.CustomInfoEncodeTask;

/**
 * 描述：查看自定义信息详情的接口
 */
public interface CustomInfoDetailView extends LoadableView{
    void showDetail(Object result);
    void attachTask(CustomInfoEncodeTask cardFileEncodeTask);
}
