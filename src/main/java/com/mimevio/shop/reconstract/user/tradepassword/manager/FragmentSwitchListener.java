/*
 * Fragments cast their host activity to this and report their step through it.
 */
package com.mimevio.shop.reconstract.user.tradepassword.manager;

import com.mimevio.shop.reconstract.user.tradepassword.model.TPMFragmentEnum;

public interface FragmentSwitchListener {
    void switchFragment(TPMFragmentEnum fragmentType);
}
