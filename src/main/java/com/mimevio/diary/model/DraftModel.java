/*
 * ORMLite row in "draft_table" that stores a draft Diary as JSON text for one user.
 */
package com.mimevio.diary.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tortanix.framework.utils.JsonUtils;

import java.io.Serializable;

@DatabaseTable(tableName = "draft_table")
public class DraftModel implements Serializable {

    /**
     * The save timestamp is the primary key, so two drafts saved with the same value share one
     * row.
     */
    @DatabaseField(id = true, columnName = "time_stamp")
    public long timeStamp;
    @DatabaseField(columnName = "userId")
    public String userId;
    @DatabaseField(columnName = "content")
    public String content;
    
    public Diary getDiary() {
        // Each call parses content again and returns a new Diary; saveTime is then taken from the
        // row key.
        Diary diary = JsonUtils.fromJson(content, Diary.class);
        diary.saveTime = timeStamp;
        return diary;
    }
}
