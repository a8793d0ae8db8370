/*
 * Holds one diary note as public fields: content, pictures, comment and collection counts, author,
 * paging info and a local first-note-of-today flag.
 */
package com.mimevio.shop.reconstract.mine.model;

import java.io.Serializable;
import java.util.List;

public class DiaryDataItem implements Serializable {

    public String NoteId;// 笔记ID
    public int NoteType;
    public String NoteVersion;// 版本号
    public String Content;// 笔记内容
    public String AddTime;// 添加时间
    public String LongTime;
    public List<String> Pics;// 笔记图片列表
    public boolean IsFavorite;// 是否收藏
    public int CommentNum;// 评论个数
    public int CollectionNum;// 收藏个数
    public String BuyerName;// 买手名字
    public String BuyerPic;// 买手头像
    public int CurrentPageNum;// 当前页数
    public int TotalPageNum;// 总页数
    public boolean isFirstDiaryToday = false;//是否是今天第一篇笔记


    /**
     * Returns the first picture, or an empty string when Pics is null or has no entries, so a
     * missing list gives "" instead of null or an exception.
     */
    public String getFirstPic() {
        if (Pics != null && Pics.size() != 0) {
            return Pics.get(0);
        } else {
            return "";
        }
    }

}
