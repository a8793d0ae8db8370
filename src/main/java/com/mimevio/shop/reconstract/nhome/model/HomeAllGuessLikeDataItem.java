/*
 * Result wrapper that carries one HomeGuessLikeDataItem in its recommend field.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

public class HomeAllGuessLikeDataItem extends NewBaseResult {
    public HomeGuessLikeDataItem recommend;
}
