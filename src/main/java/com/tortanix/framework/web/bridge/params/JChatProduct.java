/*
 * Plain holder for a product in a chat: price, id, description, pictures and an IsReplay int.
 */
package com.tortanix.framework.web.bridge.params;

import java.util.List;

public class JChatProduct {

    public int Price;

    public int ProductId;

    public String ProductDesc;

    public List<String> ProductPics;

    public int IsReplay;
}
