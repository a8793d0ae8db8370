/*
 * Describes one topic as parsed by TopicManager, with getFirstPic giving its first picture or an
 * empty string when pics is null or empty.
 */
package com.mimevio.shop.reconstract.mine.topic.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class TopicEntity extends NewBaseResult {
    public int totalCount;
    public String id;
    public String name;
    public String description;
    public String addTime;
    public String shareUrl;
    public List<String> pics;
    public String prodCount;
    public String noteCount;
    public boolean isPrivate;
    public boolean isSelected;

    public String getFirstPic() {
        return pics != null && pics.size() > 0 ? pics.get(0) : "";
    }
}
