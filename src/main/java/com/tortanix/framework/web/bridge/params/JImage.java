/*
 * Image parameters: a count, size and source type lists, a toast message, and a localId and url
 * for one image.
 */
package com.tortanix.framework.web.bridge.params;

import java.util.List;

public class JImage {

    public int count;
    public List<String> sizeType;
    public List<String> sourceType;
    public String message; //toast提示

    public String localId;
    public String url;

}
