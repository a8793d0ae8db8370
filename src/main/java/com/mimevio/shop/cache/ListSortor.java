/*
 * Holds comparators that order cache records and request parameters.
 */
package com.mimevio.shop.cache;

import java.util.Comparator;

import org.apache.http.NameValuePair;

/**
 * 数据排序器
 * 
 */
public class ListSortor {

    public ListSortor() {
    }

    /**
     * 缓存记录按照访问时间排序，最近访问的在前。
     */
    static class CacheAccessSortor implements Comparator<CacheInfo> {

        @Override
        public int compare(CacheInfo obj1, CacheInfo obj2) {
            long obj1Sort = obj1.accessTime;
            long obj2Sort = obj2.accessTime;

            // Sorts by descending accessTime: 200 against 100 returns -1, which puts the newer
            // record first.
            if (obj1Sort - obj2Sort < 0) {
                return 1;
            } else if (obj1Sort - obj2Sort > 0) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * 缓存记录按照缓存到期时间排序，最早到期的在前。
     */
    static class CacheExpiredSortor implements Comparator<CacheInfo> {

        @Override
        public int compare(CacheInfo obj1, CacheInfo obj2) {
            // The expiry instant is updateTime plus expires, so 1000+500=1500 sorts before
            // 2000+0=2000.
            long obj1Sort = obj1.updateTime + obj1.expires;
            long obj2Sort = obj2.updateTime + obj2.expires;

            if (obj1Sort - obj2Sort > 0) {
                return 1;
            } else if (obj1Sort == obj2Sort) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    /**
     * Post参数按名称排序，orderStyle 为 -1 时递减，否则递增。
     * 
     */
    static class PostListSortor implements Comparator<NameValuePair> {
        private int orderStyle;
        PostListSortor(int thSortStyle) {
            orderStyle = thSortStyle;
        }
        
        @Override
        public int compare(NameValuePair obj1, NameValuePair obj2) {
            int num = obj1.getName().compareTo(obj2.getName());
            // A value of -1 reverses the name order, so "b" comes before "a"; any other value
            // sorts ascending.
            if(orderStyle == -1) {
                return -num;
            }
            return num;
        }

    }
    
}
