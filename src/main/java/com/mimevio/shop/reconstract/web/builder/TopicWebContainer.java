/*
 * Uses every step of DefaultWebContainer unchanged; it only passes the adapter up.
 */
package com.mimevio.shop.reconstract.web.builder;

public class TopicWebContainer extends DefaultWebContainer {

    public TopicWebContainer(ContainerAdapter adapter) {
        super(adapter);
    }


}
