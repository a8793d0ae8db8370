package com.mimevio.diary.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A brand that has notes.
 */
@DatabaseTable(tableName = "table_diary_brand")
public class DiaryBrand implements Serializable {
    @DatabaseField(id = true, columnName = "BrandId")
    public int BrandId;
    @DatabaseField(columnName = "Key")
    public String Key;
    @DatabaseField(columnName = "BrandName")
    public String BrandName;
}
