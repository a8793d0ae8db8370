/*
 * Declares the status, check, toggle, selection, refresh and teardown calls that a cart view can
 * receive.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

public interface CartCheckable {

    void setStatus(int status);


    void setChecked2(boolean checked);


    void toggle2();

    void setAllChecked(boolean checked);

    void clearSelection();




    void refresh();


    void onDestroy2();
}
