/*
 * Name strings for the home, buyer orders, password reset, register, search and comment cases,
 * compared as exact text.
 */
package com.mimevio.shop;

public class CaseNames {
	public static final String CASE_HOME= "HomeCase";
	public static final String CASE_BUYER_ORDERS = "BuyerOrdersCase";
	public static final String CASE_RESET_PASSWORD = "ResetCase";
	public static final String CASE_REGISTER="RegisterCase";
	public static final String CASE_SEARCH="SearchCase";
	public static final String CASE_COMMENT = "CommentCase";
}
