/*
 * Lists the customs clearance documents for the verification request described by the intent
 * extras, and lets the user add, edit or open entries. onCreate binds the views, copies the extras
 * into fields and a VerifyModel, and then builds a CustomInfoController and a CustomInfoAdapter
 * that reports item actions to the controller. The controller calls back through the
 * CustomInfoListView methods to drive the loading layout and the list. The fields code, type,
 * verifyType and verifySession are shared state copied onto each item that is shown or opened.
 */
package com.mimevio.infoacqu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.infoacqu.a.CustomInfoListView;
import com.mimevio.infoacqu.manager.CustomInfoAdapter;
import com.mimevio.infoacqu.manager.CustomInfoController;
import com.mimevio.infoacqu.model.CustomInfo;
import com.mimevio.infoacqu.model.VerifyModel;
import com.mimevio.shop.R;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.ActivityNavigator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ListUtils;

import java.util.List;

public class CustomsInfoActivity extends BaseActivity implements CustomInfoListView {
    @BindView(R.color.default_underline_indicator_selected_color)
    RelativeLayout activityMain;

    @BindView(R.color.cmbkb_category_divider_color)
    ImageView back;

    @BindView(R.color.design_fab_shadow_start_color)
    RecyclerView listView;

    @BindView(R.color.design_fab_shadow_end_color)
    YMTLoadingLayout loadingLayout;

    @BindView(R.color.design_fab_shadow_mid_color)
    TextView btnAdd;

    @BindView(com.imagezoom.R.color.abc_tint_spinner)
    ImageView ivAddInfo;

    @BindView(com.imagezoom.R.color.abc_tint_switch_thumb)
    TextView tvTitle;

    /**
     * Each is -1 when its extra is missing. All three at -1 means the screen was opened without a
     * verification request.
     */
    private int code, type, verifyType;

    /**
     * Copied into the session of every item that showItems receives.
     */
    public String verifySession;

    private CustomInfoController presenter;

    private CustomInfoAdapter adapter;

    private VerifyModel verifyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_info_layout);
        // Binding must come before initViews, which uses the views. loadIntentData must also run
        // before initViews, because the controller is built from verifyModel.
        ButterKnife.bind(this);
        loadIntentData();
        initViews();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        code = intent.getIntExtra("extra_code", -1);
        type = intent.getIntExtra("extra_type", -1);
        verifyType = intent.getIntExtra("verify_type", -1);
        verifySession = intent.getStringExtra("verify_session");


        // The request is captured once here. The controller keeps this model for every later load,
        // including retries and onNewIntent.
        verifyModel = new VerifyModel();
        verifyModel.code = code;
        verifyModel.type = type;
        verifyModel.verifytype = verifyType;
        verifyModel.session = verifySession;
    }

    private void initViews() {
        presenter = new CustomInfoController(this, verifyModel);
        tvTitle.setText("我的清关证件");
        adapter = new CustomInfoAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        // Item actions from the adapter go straight to the controller, which answers through
        // editItem, deleteItem and onItemDeleted.
        adapter.setListener(presenter);

        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCustomInfos();
            }
        });
        // without any verification extras there is nothing to load
        if (code != -1 || type != -1 || verifyType != -1) {
            presenter.loadCustomInfos();
        } else {
            // For example, an intent with none of the three extras skips the request and shows the
            // empty state.
            loadingLayout.showEmpty();
            // The add icon is still shown so the user can create a first entry.
            ivAddInfo.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({2131623982, 2131624213, 2131624085})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.iv_add_info || view.getId() == R.id.btn_add) {
            // No "extra_data" is sent, so the add screen starts with a blank entry; "extra_from"
            // tells it which screen opened it.
            Intent intent = new Intent(this, AddCardInfoActivity.class);
            intent.putExtra("extra_from", CustomsInfoActivity.class.getSimpleName());
            startActivity(intent);
        }
    }

    @Override
    public void setLoading(int type) {
        // Type 0 shows the full-page loading state; any other value uses the dot overlay and
        // leaves the list visible.
        if (type == 0) {
            loadingLayout.showLoading();
        } else {
            showDotLoading();
        }
    }

    @Override
    public void showRequestFailure(HttpError error) {
        // The retry view's listener, set in initViews, calls loadCustomInfos again.
        loadingLayout.showRetry();
    }

    @Override
    public void showItems(List<CustomInfo> data) {

        if (ListUtils.isNotEmpty(data)) {
            for (CustomInfo info : data) {
                // Each item gets the session before the adapter sees it, so later edit and delete
                // actions carry it.
                info.session = verifySession;
            }
            adapter.setItems(data);
            loadingLayout.hideAll();
        } else {
            loadingLayout.showEmpty();
        }
        // The add icon is shown after every result, whether or not the list is empty.
        ivAddInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemDeleted(int position) {
        List<CustomInfo> data = adapter.getItems();
        // Removes from the adapter's own list. A position at or past the end is ignored, which
        // covers a stale callback.
        if (data.size() > position) {
            data.remove(position);
            adapter.notifyItemRemoved(position);
            // Example: with 5 items, deleting position 2 leaves 4 items, so rows 2 and 3 (start 2,
            // count 4 - 2) are rebound to refresh their positions. Deleting the last item leaves
            // position equal to size, and nothing is rebound.
            if (position != data.size()) {
                adapter.notifyItemRangeChanged(position, data.size() - position);
            }
            if (!ListUtils.isNotEmpty(data)) {
                loadingLayout.showEmpty();
            }
        }
    }

    @Override
    public void showDeleteFailure(HttpError error) {
        AndroidUtils.showAppToast(error.msg);
    }

    @Override
    public void hideLoading() {
        hideDotLoading();
        cancelLoading();
    }

    @Override
    public void editItem(CustomInfo info) {
        Intent intent = new Intent(this, AddCardInfoActivity.class);
        // The info passed in is changed in place: it gets this screen's verification fields and
        // empty rightSide and reverseSide before being sent as "extra_data".
        info.code = code;
        info.type = type;
        info.verifytype = verifyType;
        info.rightSide = "";
        info.reverseSide = "";
        intent.putExtra("extra_data", info);
        intent.putExtra("extra_from", CustomsInfoActivity.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    public void deleteItem(CustomInfo info) {
        // Opens PreviewCardImgActivity, which submits this info as soon as it is created.
        Intent intent = new Intent(this, PreviewCardImgActivity.class);
        info.code = code;
        info.type = type;
        info.verifytype = verifyType;
        info.rightSide = "";
        info.reverseSide = "";
        intent.putExtra("extra_data", info);
        startActivity(intent);
    }

    @Override
    public void showError(String msg) {
        hideDotLoading();
        cancelLoading();
        loadingLayout.showEmpty();
        // stopped comes from BaseActivity. While stopped, the loading and empty states are still
        // reset but no dialog is shown.
        if (stopped) {
            return;
        }
        DialogCreator.createConfirmDialogMixed(msg, R.string.cancel, R.string.confirm, new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View view, DialogCreator.ClickType clickType) {
                // Confirm opens the user profile and closes this screen; cancel only dismisses the
                // dialog.
                if (clickType == DialogCreator.ClickType.CONFIRM) {
                    ActivityNavigator.openUserProfile(CustomsInfoActivity.this);
                    finish();
                }
            }
        }).show(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the VerifyModel built in onCreate. The extras of the new intent are not
        // read.
        presenter.loadCustomInfos();
    }
}
