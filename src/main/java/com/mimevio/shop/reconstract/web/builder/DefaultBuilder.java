/*
 * Page builder that adds nothing to the progress web builder's behaviour.
 */
package com.mimevio.shop.reconstract.web.builder;

public class DefaultBuilder extends ProgressWebBuilder {
    public DefaultBuilder(WebPageHolder holder) {
        super(holder);
    }
}
