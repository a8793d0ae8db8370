/*
 * Empty class with no fields or methods, usable only as a type.
 */
package com.tortanix.framework.hybrid.model;

public class BaseBridgeContext {

}
