/*
 * Mutable record of one log event: page type, module, action and string parameters. append adds
 * parameters in a chain and creates a HashMap on first use when the constructor was given null.
 * toString renders every field for debug output.
 */
package com.tortanix.tracker.automation.model;

import java.util.HashMap;
import java.util.Map;

public class LoggerItem {
        public String pageType;
        public String moduleName;
        public String actionType;
        public Map<String, String> params;

        public LoggerItem(String pageType, String moduleName, String actionType, Map<String, String> params) {
            this.pageType = pageType;
            this.moduleName = moduleName;
            this.actionType = actionType;
            this.params = params;
        }

        /**
         * Returns this so calls can be chained; a duplicate key overwrites the earlier value.
         */
        public LoggerItem append(String k, String v) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(k, v);
            return this;
        }

        @Override
        public String toString() {
            return "{" +
                    "pageType='" + pageType + '\'' +
                    ", moduleName='" + moduleName + '\'' +
                    ", actionType='" + actionType + '\'' +
                    ", params=" + params +
                    '}';
        }
    }
