package com.tortanix.framework.http.callback;

/**
 * 回调的旧版本兼容
 */
@Deprecated
public class LegacyCallback extends BaseCallback {

}
