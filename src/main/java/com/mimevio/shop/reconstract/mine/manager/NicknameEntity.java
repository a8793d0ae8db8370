/*
 * A serializable pair holding a user's nickname and whether it can be edited.
 */
package com.mimevio.shop.reconstract.mine.manager;

import java.io.Serializable;

public class NicknameEntity implements Serializable {

    public String Nickname;
    public boolean CanEditNickname;

}
