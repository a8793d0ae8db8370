/*
 * Holds one suggested keyword from a match-words reply, in SearchWord.
 */
package com.mimevio.shop.reconstract.common.search.model;

public class MatchWord {

    //匹配关键词
    public String SearchWord;
}
