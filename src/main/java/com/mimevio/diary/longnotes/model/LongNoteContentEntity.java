/*
 * Holds one text block of a long note, with a position value kept beside it.
 */
package com.mimevio.diary.longnotes.model;

import java.io.Serializable;

/**
 * 内容
 */

public class LongNoteContentEntity implements Serializable {

    public String content;

    public int position;

}
