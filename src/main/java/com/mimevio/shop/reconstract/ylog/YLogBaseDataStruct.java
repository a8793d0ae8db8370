/*
 * Plain holder of a public id and a module position, with no behavior.
 */
package com.mimevio.shop.reconstract.ylog;

/**
 * 埋点基础数据结构
 */
public class YLogBaseDataStruct {
    public int id;
    /**
     * 各个页面模块的排序位置
     */
    public int module_index;
}
