/*
 * Serializable record holding one local file path.
 */
package com.mimevio.diary.model;

import java.io.Serializable;

public class DeleteItem implements Serializable {
    public String localPath;
}
