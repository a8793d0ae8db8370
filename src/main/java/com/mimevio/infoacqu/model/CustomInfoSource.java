package com.mimevio.infoacqu.model;

/**
 * Contract for loading all CustomInfo entries and deleting one, with results reported through
 * callbacks.
 */
public interface CustomInfoSource {

    /**
     * 加载列表
     */
    void loadList(ListCallback callback);

    /**
     * 删除操作
     */
    void delete(OperationCallback callback, CustomInfo customInfo);
}
