/*
 * Callback interface that receives one string of data.
 */
package com.tortanix.framework.hybrid.defines;

/**
 * 回调接口
 */
public interface IJsCallBack {

    public void onCallBack(String data);
}
