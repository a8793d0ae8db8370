/*
 * Carries a deleted picture's url and a tag naming the receiver.
 */
package com.mimevio.shop.reconstract.cart.comment.event;

public class PicDeleteEvent {
    public String picUrl;
    public String tag;

}
