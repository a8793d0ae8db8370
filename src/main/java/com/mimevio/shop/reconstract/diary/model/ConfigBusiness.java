/*
 * Server response whose payload is a map of configuration strings keyed by name.
 */
package com.mimevio.shop.reconstract.diary.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.Map;

public class ConfigBusiness extends NewBaseResult {
    public Map<String, String> configs;
}
