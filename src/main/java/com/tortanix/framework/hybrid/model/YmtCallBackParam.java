package com.tortanix.framework.hybrid.model;

public class YmtCallBackParam {
    public int type;    //类型
    public String param1; //自定义参数
    public String param2;//自定义参数
    public int id;    //ID
    public int status;//状态
    public String message;  //描述
    public String data;    //数据
}
