/*
 * Empty EventBus message type; both activities in this document call finish when they receive it.
 */
package com.mimevio.shop.reconstract.withdraw.model;

public class FinishEvent {}
