/*
 * Plain fields that YmtCallBack's createCmdParam encodes with Gson into the page callback's string
 * argument.
 */
package com.tortanix.framework.web.model;

/**
 * 通用回调参数。
 */
public class YmtCallBackParam {
    public int type;
    public int id;
    public int status;
    public String message;
    public String data;
    /**
     * 调用H5回调参数。
     */
    public String param1;
    public String param2;
}
