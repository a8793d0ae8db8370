/*
 * Holds a product's integer id and price, its description, an IsReplay value and a list of picture
 * strings.
 */
package com.tortanix.framework.hybrid.model.params;

import java.util.List;

/**
 * 聊天参数商品
 */
public class JChatProduct {
    public int ProductId;
    public String ProductDesc;
    public int Price;
    public int IsReplay;
    public List<String> ProductPics;
}
