package com.mimevio.shop.ui.msg.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 会话
 */
@DatabaseTable(tableName = "Chat_Session")
public class Session implements Serializable {
    /**
     * These column names are kept as constants for query building and must match the FromId and
     * ToId column names below.
     */
    public final static String FromIdColumn = "FromId";
    public final static String ToIdColumn = "ToId";
    @DatabaseField(columnName = "IsImportant")
    public String IsImportant;
    /**
     * SessionId is the primary key, so a row with the same id replaces the stored session.
     */
    @DatabaseField(columnName = "SessionId", id = true, index = true)
    public String SessionId;
    @DatabaseField(columnName = "FromId")
    public String FromId;
    @DatabaseField(columnName = "FromLoginId")
    public String FromLoginId;
    @DatabaseField(columnName = "FromLogoUrl")
    public String FromLogoUrl;
    @DatabaseField(columnName = "ToId")
    public String ToId;
    @DatabaseField(columnName = "ToLoginId")
    public String ToLoginId;
    @DatabaseField(columnName = "ToLogoUrl")
    public String ToLogoUrl;
    @DatabaseField(columnName = "SellerSleepBegin")
    public String SellerSleepBegin;
    @DatabaseField(columnName = "SellerSleepEnd")
    public String SellerSleepEnd;
    //在线状态
    public int OnlineStatus = -1;
}
