/*
 * Declares the storage contract for one entity type: listing, substring and exact-match queries,
 * single and batch insert or delete, and clearing the table.
 */
package com.mimevio.shop.reconstract.diary.dao;

import java.util.List;

public interface BaseDao<T> {
    public List<T> queryAll();
    public List<T> queryLike(String columnName, String condition);
    public List<T> queryForEq(String name, String value);
    public void insert(T obj);
    public void delete(int id);
    public void deleteList(List<T> names);
    public boolean insertAll(List<T> list);
    public boolean clear();
}
