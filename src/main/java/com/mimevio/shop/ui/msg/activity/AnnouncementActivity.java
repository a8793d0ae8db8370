/*
 * Shows one announcement in a WebView. onCreate binds the views, then initViews reads the
 * "extra_data" intent extra and sets up the header, WebView settings and retry action.
 * loadAnnouncement then asks MsgApi for the announcement, passing that extra. The loading layout
 * shows its loading state during the request, its retry state on failure and its empty state on
 * success, when the content is wrapped in a small HTML page and rendered. A retry tap simply runs
 * loadAnnouncement again.
 */
package com.mimevio.shop.ui.msg.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.msg.MsgApi;
import com.mimevio.shop.ui.msg.model.AnnounceModel;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class AnnouncementActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_more)
    ActionBarMoreView viewMore;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.notice_web)
    WebView noticeWeb;
    @BindView(R.id.loading_layout)
    YMTLoadingLayout loadingLayout;

    /**
     * Request parameter copied from the intent in initViews; it is null when the extra is absent.
     */
    private String extraData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce_layout);
        ButterKnife.bind(this);

        // initViews must run first because it fills extraData, which loadAnnouncement passes to
        // the request.
        initViews();

        loadAnnouncement();
    }

    private void loadAnnouncement() {
        loadingLayout.showLoading();

        MsgApi.getAnnouncement(new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                loadingLayout.showRetry();
            }

            @Override
            public void onSuccess(Object messageResult) {
                super.onSuccess(messageResult);

                loadingLayout.showEmpty();

                // The callback result is cast to AnnounceModel, so any other result type would
                // throw ClassCastException here.
                String announceContent = ((AnnounceModel) messageResult).content;
                // The content is loaded as an HTML string with no base URL, so relative links and
                // image paths in it have nothing to resolve against.
                noticeWeb.loadDataWithBaseURL(null, wrapHtml(announceContent), "text/html", "utf-8", null);
            }
        }, extraData);
    }


    private void initViews() {
        extraData = getIntent().getStringExtra("extra_data");
        viewMore.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvTitle.setText("公告详情");

        configureWebSettings(noticeWeb.getSettings());

        // A retry repeats the full load, which puts the loading layout back into its loading state
        // first.
        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadAnnouncement();
            }
        });
    }


    private void configureWebSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * Plain string concatenation: with null input the body would contain the text "null". The
     * style caps images at the WebView's width while keeping their aspect ratio.
     */
    private String wrapHtml(String originHtml) {
        String fullHtml = "<html><head><style>img{max-width: 100%; width:auto; height: auto;}</style></head><body>";
        fullHtml += originHtml;
        fullHtml += "</body></html>";
        return fullHtml;
    }

}
