/*
 * Holds the path of a long note's cover picture as a serializable value.
 */
package com.mimevio.diary.longnotes.model;

import java.io.Serializable;

/**
 * 封面图
 */

public class LongNoteCoverEntity implements Serializable {

    public String cover;

}
