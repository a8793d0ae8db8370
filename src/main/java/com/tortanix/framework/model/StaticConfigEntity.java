package com.tortanix.framework.model;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * The static configuration the server hands out: the keeper's id, search hints, the letter shown
 * once, whether images load as webp, and the pay types.
 */
public class StaticConfigEntity extends NewBaseResult {
    public String keeperId;
    public String searchTips;
    public String searchWords;
    public String biboLetter;
    public boolean useWebp;

    public static class PayType {
        public int type;
    }
}
