/*
 * Adds no behavior of its own and relies wholly on BaseWebViewActivity.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import com.mimevio.shop.reconstract.web.ui.BaseWebViewActivity;

public class TransferDoorActivity extends BaseWebViewActivity {
}
