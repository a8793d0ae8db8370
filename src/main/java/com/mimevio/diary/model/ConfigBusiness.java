/*
 * Server result holding configuration values as a string-to-string map.
 */
package com.mimevio.diary.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.Map;

public class ConfigBusiness extends NewBaseResult {

    public Map<String, String> configs;

}
