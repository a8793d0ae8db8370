/*
 * ORMLite entity mapped to table_branch that stores a brand's id, name, alias and key, with
 * BrandId as the primary key.
 */
package com.mimevio.shop.reconstract.diary.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "table_branch")
public class Branch {

    @DatabaseField(columnName = "BrandId", id = true)
    public int BrandId;

    @DatabaseField(columnName = "BrandName")
    public String BrandName;

    @DatabaseField(columnName = "BrandAlias")
    public String BrandAlias;

    @DatabaseField(columnName = "Key")
    public String Key;
}
