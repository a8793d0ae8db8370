package com.mimevio.diary.longnotes.upload;

/**
 * 长文笔记上传任务接口。
 */
public interface DiaryUploadTask {
    /**
     * 开始上传。
     */
    void start();

    /**
     * 暂停上传。
     */
    void pause();

    /**
     * 恢复上传。
     */
    void resume();

    /**
     * 获取当前笔记上传状态
     *
     * @return 0, 上传中; -1, 未开始或上传失败;
     */
    int getState();

    /**
     * 获取笔记Id。
     *
     * @return 笔记Id。
     */
    String getNoteId();
}
