/*
 * ORMLite row for a brand in "table_branch", with an id, key, name and alias.
 */
package com.mimevio.diary.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "table_branch")
public class Branch implements Serializable {
    /**
     * BrandId is the primary key, so no two rows can share it.
     */
    @DatabaseField(id = true, columnName = "BrandId")
    public int BrandId;

    @DatabaseField(columnName = "Key")
    public String Key;

    @DatabaseField(columnName = "BrandName")
    public String BrandName;

    @DatabaseField(columnName = "BrandAlias")
    public String BrandAlias;
}
