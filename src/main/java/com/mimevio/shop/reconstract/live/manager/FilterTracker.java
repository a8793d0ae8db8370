/*
 * Logs clicks on the filter panel. Each method builds a new argument map holding a sub_module_name
 * and, for the choice-based filters, the chosen id or price range, then sends it as a filter click
 * event. The last argument is passed unchanged as the final logClick parameter.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.tortanix.framework.stat.EventLogger;

import java.util.HashMap;
import java.util.Map;

public class FilterTracker {
    /**
     * param_name carries the selected brand id rather than a label; the category and country
     * methods below follow the same pattern, each with its own id key.
     */
    public static void trackBrandFilter(String param_name, String param_value) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("brandid", param_name);
        args.put("sub_module_name", "brand");
        EventLogger.logClick("filter", args, param_value);
    }

    public static void trackCategoryFilter(String param_name, String param_value) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("categoryid", param_name);
        args.put("sub_module_name", "category");
        EventLogger.logClick("filter", args, param_value);

    }

    public static void trackCountryFilter(String param_name, String param_value) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("countryid", param_name);
        args.put("sub_module_name", "country");
        EventLogger.logClick("filter", args, param_value);
    }

    /**
     * This method uses the same pricerange key as trackPriceRangeFilter; only sub_module_name
     * tells a typed range apart from a preset one.
     */
    public static void trackInputPriceFilter(String param_name, String param_value) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("pricerange", param_name);
        args.put("sub_module_name", "input_pricerange");
        EventLogger.logClick("filter", args, param_value);
    }

    public static void trackPriceRangeFilter(String param_name, String param_value) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("pricerange", param_name);
        args.put("sub_module_name", "pricerange");
        EventLogger.logClick("filter", args, param_value);
    }

    /**
     * Reset, confirm and clear carry no selected value, so their maps hold only sub_module_name.
     */
    public static void trackResetFilter(String param_value) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("sub_module_name", "reset");
        EventLogger.logClick("filter", args, param_value);
    }

    public static void trackConfirmFilter(String param_value) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("sub_module_name", "confirm");
        EventLogger.logClick("filter", args, param_value);
    }

    public static void trackClearFilter(String param_value) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("sub_module_name", "clear");
        EventLogger.logClick("filter", args, param_value);
    }
}
