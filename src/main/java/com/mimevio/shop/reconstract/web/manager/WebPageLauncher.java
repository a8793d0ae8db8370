/*
 * Starts a web page screen from its launching Intent. It reads the URL and animation level from
 * the extras and stores the parsed URL parameters on the page holder. It then either hands an
 * external URL to the system and finishes, or runs a WebPageBuilder chain. The builder is chosen
 * from the page-type extra, with a URL path check as fallback, and with animation level 1 the
 * chain is split around a TransferDoorDialog. launch must run first, because the other methods use
 * the fields it sets.
 */
package com.mimevio.shop.reconstract.web.manager;

import android.app.Activity;
import android.net.Uri;

import com.mimevio.shop.reconstract.common.search.views.TransferDoorDialog;
import com.mimevio.shop.reconstract.web.builder.DefaultBuilder;
import com.mimevio.shop.reconstract.web.builder.DetailWebBuilder;
import com.mimevio.shop.reconstract.web.builder.SearchBarBuilder;
import com.mimevio.shop.reconstract.web.builder.TopBarHideBuilder;
import com.mimevio.shop.reconstract.web.builder.WebPageBuilder;
import com.mimevio.shop.reconstract.web.builder.WebPageHolder;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.tortanix.framework.callback.Callback2;

public class WebPageLauncher {
    private String url;

    private Activity activity;

    private WebPageBuilder pageBuilder;

    private WebPageHolder pageContext;

    public void launch(Activity activity, WebPageBuilder pageBuilder, WebPageHolder pageContext) {
        this.activity = activity;
        this.pageBuilder = pageBuilder;
        this.pageContext = pageContext;
        url = activity.getIntent().getExtras()
                .getString("data://curr_web_app_url");
        // getInt returns 0 when the extra is missing, which takes the default branch below.
        int animationLevel = activity.getIntent().getExtras()
                .getInt("data://curr_load_anim");
        // Parsed before the interception check, so pageConfig is set even when the activity then
        // finishes.
        pageContext.pageConfig = WebPreloadManager.parseLaunchParams(url);
        if (WebBridgeManager.interceptUrl(activity, url)) {
            activity.finish();
        } else {
            switch (animationLevel) {
                case 1:
                    showTransferDialog();
                    break;
                default:
                    launchByPageType();
                    break;
            }
        }
    }

    private void showTransferDialog() {
        // header
        applyHeaderBuilders(pageBuilder);
        // footer
        TransferDoorDialog dialog = new TransferDoorDialog();
        // The rest of the chain runs only when the dialog calls back. The header steps have
        // already run on the same builder, so together the two parts cover the full chain in
        // order.
        dialog.setCallback(new Callback2() {
            @Override
            public void call(Object data) {
                applyFooterBuilders(pageBuilder);
            }
        });
        dialog.show(activity);
    }

    private void launchByPageType() {
        WebPageType pageType = resolvePageType(activity, url);

        // Known types get a fresh builder over the same page holder. Any other type uses the
        // builder passed to launch and then refreshes the top bar.
        switch (pageType) {
            case topic:
                applyAllBuilders(new DefaultBuilder(pageContext));
                break;
            case noteSecHome:
                applyAllBuilders(new SearchBarBuilder(pageContext));
                break;
            case activityNote:
            case noteDetail:
                applyAllBuilders(new DetailWebBuilder(pageContext));
                break;
            case sellerHome:
                applyAllBuilders(new TopBarHideBuilder(pageContext));
                break;
            default:
                applyAllBuilders(pageBuilder);
                pageContext.getTopBar().refreshViews();
                break;
        }
    }

    private void applyAllBuilders(WebPageBuilder chain) {
        // applyHeaderBuilders runs the first five steps of this sequence and applyFooterBuilders
        // the last six, so together they run the same sequence.
        chain.start2()
                .readIntentParams()
                .onPrepare()
                .initPageTracker()
                .addTopBar()
                .onReady()
                .setPageListener()
                .configureWebView()
                .setRefreshListener()
                .initShareData()
                .handleBackFlag();
    }

    private void applyHeaderBuilders(WebPageBuilder chain) {
        chain.start2()
                .readIntentParams()
                .onPrepare()
                .initPageTracker()
                .addTopBar();
    }

    private void applyFooterBuilders(WebPageBuilder chain) {
        chain.onReady()
                .setPageListener()
                .configureWebView()
                .setRefreshListener()
                .initShareData()
                .handleBackFlag();
    }

    private WebPageType resolvePageType(Activity activity, String url) {
        int pageTypeValue = activity.getIntent().getExtras()
                .getInt("data://curr_page_type");

        WebPageType type = WebPageType.getByCode(pageTypeValue);

        // The intent's code takes priority; only an unknown code leads to the URL check.
        if (type == WebPageType.unKnown) {
            type = resolvePageTypeFromUrl(url);
        }
        return type;
    }

    private WebPageType resolvePageTypeFromUrl(String url) {
        Uri uri = Uri.parse(url);
        // The path is lowercased, so "/ForBuyerApp/Activity/Details/1" also matches and gives
        // noteDetail.
        String path = uri.getPath().toLowerCase();
        if (path.contains("/forbuyerapp/activity/details")) {
            return WebPageType.noteDetail;
        }
        return WebPageType.unKnown;
    }
}
