package com.mimevio.diary.longnotes.model;

/**
 * 商品
 */

public class LongNoteProductEntity {
}
