/*
 * Builds a web page whose top bar is kept invisible and whose content view is hidden just before
 * the top bar first draws.
 */
package com.mimevio.shop.reconstract.web.builder;

import android.view.View;
import android.view.ViewTreeObserver;

import com.mimevio.shop.reconstract.web.model.CommentTarget;

public class TopBarHideBuilder extends WebPageBuilder {

    public TopBarHideBuilder(WebPageHolder holder) {
        super(holder);
    }

    @Override
    public WebPageBuilder configureWebView() {
        holder.topBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first call, so the content view is hidden
                // once, before the first frame; returning true lets that frame draw.
                holder.topBar.getViewTreeObserver().removeOnPreDrawListener(this);
                holder.contentView.setVisibility(View.GONE);
                return true;
            }
        });
        return super.configureWebView();
    }

    @Override
    public WebPageBuilder updateTitleBar(CommentTarget target) {
        super.updateTitleBar(target);
        // The parent sets up the title bar first; INVISIBLE then hides it while keeping its space
        // in the layout.
        holder.getTopBar().setVisibility(View.INVISIBLE);
        return this;
    }
}
