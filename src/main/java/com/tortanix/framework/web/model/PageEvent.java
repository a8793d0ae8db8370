/*
 * Holds one page event for WebPageEvent's queue: an event id from WebEventConsts, its payload and,
 * through the second constructor only, a callback name.
 */
package com.tortanix.framework.web.model;

/**
 * 事件对象。
 */
public class PageEvent {

    public int type;
    public Object data;
    public String callback;

    public PageEvent(int type,Object data){
        this.type=type;
        this.data= data;
    }

    public PageEvent(int type,Object data,String callback){
        this.type=type;
        this.data= data;
        this.callback = callback;
    }
}
