/*
 * Lists the three topic home types, each with a product title, a note title and a request type
 * code from "1" to "3"; TopicCombineLauncher uses the product title as a fallback and TOPIC_SELECT
 * to choose page type 1.
 */
package com.mimevio.shop.reconstract.nhome.model;

public enum HomeType {

    /**
     * 主题精选 1
     */
    TOPIC_SELECT("主题精选", "剁手精选","1"),

    /**
     * 清单详情 2
     */
    LIST_DETAIL("清单详情", "", "2"),

    /**
     * 必买清单 3
     */
    MUST_BUY_LIST("必买清单", "", "3");

    private String topicProductTitle;
    private String topicNoteTitle;
    private String topicRequestType;

    /**
     * Arguments come in the order product title, note title, request type; only TOPIC_SELECT has a
     * non-empty note title.
     */
    HomeType(String topicProductTitle, String topicNoteTitle, String type) {
        this.topicProductTitle = topicProductTitle;
        this.topicNoteTitle = topicNoteTitle;
        this.topicRequestType = type;
    }

    public String getTopicProductTitle() {
        return topicProductTitle;
    }

    public String getTopicNoteTitle() {
        return topicNoteTitle;
    }

    public String getTopicRequestType() {
        return topicRequestType;
    }
}
