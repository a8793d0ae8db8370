package com.mimevio.diary.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "table_country")
public class Country implements Serializable {
    @DatabaseField(id = true, columnName = "CountryId")
    public int CountryId;
    @DatabaseField(columnName = "CountryName")
    public String CountryName;
    @DatabaseField(columnName = "CountryNameZh")
    public String CountryNameZh;
    @DatabaseField(columnName = "Continent")
    public String Continent;
    @DatabaseField(columnName = "GroupId")
    public String GroupId;

    public String getGroupId() {
        return GroupId;
    }
}
