package com.mimevio.diary.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "table_category")
public class Category implements Serializable {
    @DatabaseField(id = true, columnName = "CategoryId")
    public int CategoryId;
    @DatabaseField(columnName = "CategoryName")
    public String CategoryName;
}
