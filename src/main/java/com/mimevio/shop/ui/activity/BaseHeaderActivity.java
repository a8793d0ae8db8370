/*
 * Adds a login launcher and an app version check on top of BaseActivity. getNewVersion registers a
 * request under REQUEST_CODE_GET_NEW_VERSION, and onCacheSuccess picks out that id and parses the
 * version status. It then either calls onVersionLatest, or calls onVersionNeedUpdate and shows an
 * optional or forced update dialog. Every result then passes to the base handler, so the progress
 * dialog always closes.
 */
package com.mimevio.shop.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.momock.app.App;
import com.mimevio.shop.R;
import com.mimevio.shop.api.ApiRequest;
import com.mimevio.shop.api.ApiResponse;
import com.mimevio.shop.cache.RequestInfo;
import com.mimevio.shop.cache.exception.CacheException;
import com.mimevio.shop.model.Version;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.StringUtil;
import com.mimevio.shop.util.Utils;

public class BaseHeaderActivity extends BaseActivity {
    /**
     * REQUEST_CODE_LOGIN is handed to the login launcher, while REQUEST_CODE_GET_NEW_VERSION tags
     * the version request so onCacheSuccess can tell its response apart.
     */
    protected final int REQUEST_CODE_LOGIN = 0;
    protected final int REQUEST_CODE_ALIPAY_LOGIN = 0x8000;
    protected final int REQUEST_CODE_CHECKCODE_LOGIN = 0x8001;
    protected final int REQUEST_CODE_GET_NEW_VERSION = 0x1000;

    protected void startLoginActivity() {
        Utils.startLoginActivityForResult(BaseHeaderActivity.this, REQUEST_CODE_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty hooks for subclasses that react to the version result.
     */
    public void onVersionLatest() {

    }

    public void onVersionNeedUpdate(String newVersion, String updateUrl) {

    }

    @Override
    public void onCacheSuccess(int requestId, RequestInfo requestInfo, Object response) {
        if (requestId == REQUEST_CODE_GET_NEW_VERSION) {
            Version version = ApiResponse.getVersion((String) response);
            // Zero, negative or unknown values do nothing.
            if (version != null && version.versionStatus > 0) {
                switch (version.versionStatus) {
                case Version.APP_VERSION_LATEST: // 最新版本
                    onVersionLatest();
                    break;
                case Version.APP_VERSION_UPDATE: // 新版本
                    onVersionNeedUpdate(version.newestVersion, version.appAddress);
                    alertNewVersionDialog(false, version.appAddress);
                    break;
                case Version.APP_VERSION_FORCE_UPDATE: // 必须更新
                    onVersionNeedUpdate(version.newestVersion, version.appAddress);
                    alertNewVersionDialog(true, version.appAddress);
                    break;
                }
            }
        }
        // Runs for every request id, so the progress dialog is cancelled after version checks too.
        super.onCacheSuccess(requestId, requestInfo, response);
    }

    private void alertNewVersionDialog(final boolean isForce, final String url) {
        // The dialog is not cancelable, so the back key cannot close it. In the forced case both
        // buttons end the app, and the positive button first opens the download address if it is
        // not empty.
        new AlertDialog.Builder(this).setMessage(isForce ? "发现最新版本，必须升级" : "发现最新版本")
                .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (StringUtil.isNotEmpty(url)) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                        if (isForce) {
                            App.get().exit();
                            App.get().onDestroyEnvironment();
                            finish();
                        }
                    }
                }).setNegativeButton(isForce ? R.string.exist_label : R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isForce) {
                            App.get().exit();
                            App.get().onDestroyEnvironment();
                            finish();
                        }
                    }
                }).setCancelable(false).show();
    }

    @Override
    public void onCacheFailed(int requestId, RequestInfo requestInfo, CacheException error) {
        super.onCacheFailed(requestId, requestInfo, error);
    }

    protected void getNewVersion() {
        // Sends the installed version name, the app type string and "Buyer"; the answer arrives in
        // onCacheSuccess.
        RequestInfo requestInfo = ApiRequest.getNewVersion(GlobalUtil.getVersionName(BaseHeaderActivity.this),
            BaseHeaderActivity.this.getString(R.string.app_type_android), "Buyer");
        getCacheManager().register(REQUEST_CODE_GET_NEW_VERSION, requestInfo, BaseHeaderActivity.this);
    }

}
