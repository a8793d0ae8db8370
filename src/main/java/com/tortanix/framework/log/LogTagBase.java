/*
 * Empty abstract base that LogTag extends.
 */
package com.tortanix.framework.log;

public abstract class LogTagBase {

}
