package com.tortanix.framework.model.compat;

import java.io.Serializable;

/**
 * A picture of a comment or feedback: a local path until uploaded, then its http url.
 */
public class Pic implements Serializable {
    public String url;
}
