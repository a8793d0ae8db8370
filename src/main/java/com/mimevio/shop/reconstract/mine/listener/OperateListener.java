package com.mimevio.shop.reconstract.mine.listener;

/**
 * 主题操作监听，子类实现
 *
 * @param <T>
 */
public interface OperateListener<T> {
    /**
     * 描述: 选择状态监听（编辑状态）
     *
     * @param bean
     */
    void selectListener(T bean);

    /**
     * 描述: 删除所有选中的主题条目
     */
    void deleteSelectedTopicItem();

    /**
     * 描述: 单列显示
     */
    void setGridViewSingleCollumn();

    /**
     * 描述: 恢复显示列数
     */
    void resetGridViewCollumns();

    /**
     * 描述: 选择主题条目（编辑待移动）
     *
     * @param bean
     */
    void topicSelectListener(T bean);

    /**
     * 描述: 取消选中的主题条目（不移动）
     */
    void clearSelectedTopic();

    /**
     * 描述: 取消选中的主题条目（不移动）
     */
    void clearAllSelectedTopicItemNotDel();

    /**
     * 描述: 添加选中主题条目到主体
     *
     * @param isShopDet
     */
    void addToTopic(boolean isShopDet);

    /**
     * Called to add the collected items to topics; unlike addToTopic it takes no flag.
     */
    public void addItemsToTopics();
}
