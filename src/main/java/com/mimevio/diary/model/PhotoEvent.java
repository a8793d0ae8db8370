/*
 * Serializable event carrying checked PhotoItems, a mode and a cover flag.
 */
package com.mimevio.diary.model;

import java.io.Serializable;
import java.util.List;

public class PhotoEvent implements Serializable {

    public boolean isCover;
    public int mode;
    public List<PhotoItem>checkList;

}
