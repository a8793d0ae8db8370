/*
 * Declares a single method that receives web event data as a string.
 */
package com.tortanix.framework.log;

public interface IYLoggerFactory {

    /**
     * 发送WebEvent
     */
    void sendWebEvent(String data);


}
