/*
 * Screen where the user enters a name and ID card number and attaches two cropped card images,
 * then submits them through CustomInfoEditPresenter. The form is set up in hideLoading, not in
 * onCreate. The presenter reports back through the CustomInfoDetailView callbacks: showResult
 * loads an existing record, attachTask shows a cancellable upload dialog, and showDetail reacts to
 * the upload outcome. Picking an image goes through CustomChooseFragment. The chosen side is
 * stored in fragmentArgs, so the image result and UCrop result can be matched to the photo or
 * emblem side. customInfo is the working copy that edits update, and originalInfo is a snapshot
 * used to decide whether a previous reject reason is still shown.
 */
package com.mimevio.infoacqu.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.yalantis.ucrop.UCrop;
import com.mimevio.shop.R;
import com.mimevio.infoacqu.a.CustomInfoDetailView;
import com.mimevio.infoacqu.manager.CustomInfoEditPresenter;
import com.mimevio.infoacqu.manager.CustomInfoEncodeTask;
import com.mimevio.infoacqu.model.CustomInfo;
import com.mimevio.infoacqu.model.UpdateCardResult;
import com.tortanix.framework.app.App;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.ActivityNavigator;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.BitmapUtils;
import com.tortanix.framework.utils.ListUtils;

import java.io.File;
import java.util.List;

public class AddCardInfoActivity extends BaseActivity implements
        CustomInfoDetailView {

    /**
     * Holds the "extra_code" of the side being picked (0 photo, 1 emblem); saved in
     * onSaveInstanceState so the crop result can still be routed after the activity is recreated.
     */
    Bundle fragmentArgs;
    /**
     * Working copy: text watchers and image results write into it, and submit sends it to the
     * presenter.
     */
    CustomInfo customInfo;
    @BindView(R.id.back)
    ImageView back;
    /**
     * True only when the launching Intent carried an existing CustomInfo under "extra_data".
     */
    public boolean updateMode;
    @BindView(R.id.card_emblem)
    CardView cardEmblem;
    @BindView(R.id.card_photo)
    CardView cardPhoto;
    /**
     * Snapshot taken after the Intent data is applied; refreshFailReason compares customInfo
     * against it.
     */
    public CustomInfo originalInfo;
    String extraName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_no)
    EditText etNo;
    CustomInfoEditPresenter cardInfoManager;
    public String cardCode;
    private String orderId;
    private String addressId;

    @BindView(R.id.iv_add_info)
    ImageView ivAddInfo;
    @BindView(R.id.iv_delete_name)
    ImageView ivDeleteName;
    @BindView(R.id.iv_delete_no)
    ImageView ivDeleteNo;
    @BindView(R.id.iv_emblem)
    ImageView ivEmblem;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    /**
     * Bottom of the visible frame captured on the first global layout; later frames are measured
     * against it to get the keyboard height.
     */
    private int screenBottom;
    private int keyboardHeight;
    private int lastKeyboardHeight;
    @BindView(R.id.layout_emblem)
    FrameLayout layoutEmblem;
    @BindView(R.id.layout_photo)
    FrameLayout layoutPhoto;
    private boolean keyboardVisible;
    @BindView(R.id.tv_fail_reason)
    TextView tvFailReason;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_update_emblem)
    TextView tvUpdateEmblem;
    @BindView(R.id.tv_update_photo)
    TextView tvUpdatePhoto;
    @BindView(R.id.tv_warn)
    TextView tvWarn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the inflated layout.
        setContentView(R.layout.activity_iden_layout);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            fragmentArgs = savedInstanceState.getBundle("fragment_args");
        }
        // customInfo is still unset here; it is read from the Intent only later, in hideLoading.
        cardInfoManager = new CustomInfoEditPresenter(this);
        cardInfoManager.detach();
        cardInfoManager.update(customInfo);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragmentArgs != null) {
            outState.putBundle("fragment_args", fragmentArgs);
        }
    }

    @Override
    public void hideLoading() {
        // Order matters: readExtras writes into the object that loadCustomInfo creates, and the
        // clone must exist before setupViews, because setText there fires
        // onNameChange/onCardNoChange, which call refreshFailReason and read originalInfo.
        loadCustomInfo();
        readExtras();
        originalInfo = customInfo.clone();
        setupViews();
    }

    private void loadCustomInfo() {
        customInfo = (CustomInfo) getIntent().getSerializableExtra("extra_data");
        // A missing extra means a fresh entry: an empty CustomInfo is created and isUpdate stays
        // false.
        updateMode = customInfo != null;
        if (customInfo == null) {
            customInfo = new CustomInfo();
        }
        customInfo.isUpdate = updateMode;
    }

    private void readExtras() {
        extraName = getIntent().getStringExtra("extra_name");
        cardCode = getIntent().getStringExtra("extra_card_code");
        orderId = getIntent().getStringExtra("extra_order_id");
        addressId = getIntent().getStringExtra("extra_address_id");
        // Name or number passed by the caller overrides the stored value, so it is in the snapshot
        // taken next.
        if (!StringUtils.isEmpty(extraName)) {
            customInfo.name = extraName;
        }
        if (!StringUtils.isEmpty(cardCode)) {
            customInfo.cardNo = cardCode;
        }
    }

    private void setupViews() {
        // The reject reason appears only for a rejected record (state -1) that has a reason; the
        // animation slides it down 150dp over 500 ms, and setFillAfter keeps it at the end
        // position.
        if (updateMode && customInfo.state == -1 && !StringUtils.isEmpty(customInfo.rejectReason)) {
            tvFailReason.setText("失败原因：" + customInfo.rejectReason);
            tvFailReason.setVisibility(View.VISIBLE);
            TranslateAnimation tranAnim = new TranslateAnimation(0, 0, 0, DensityUtils.dpToPx(150));
            tranAnim.setFillAfter(true);
            tranAnim.setDuration(500);
            tvFailReason.startAnimation(tranAnim);
        }

        // Card height from screen width: with a 1080 px screen at density 3, (1080 − 90) / 3.2 =
        // 309.375, cast to 309 px for both cards.
        int width = (int) ((DensityUtils.getScreenWidth(this) - DensityUtils.dpToPx(30)) / 3.2f);
        cardPhoto.getLayoutParams().height = width;
        cardEmblem.getLayoutParams().height = width;

        tvTitle.setText("上传身份证");
        tvSave.setVisibility(View.VISIBLE);
        String sWarn = tvWarn.getText().toString();
        int color = Color.parseColor("#cc3333");
        SpannableString ssWarn = new SpannableString(sWarn);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; only the first character of the warning
        // text is colored.
        ssWarn.setSpan(new ForegroundColorSpan(color), 0, 1, 33);
        tvWarn.setText(ssWarn);
        // Values supplied by the caller are locked: the field is disabled and its clear icon
        // hidden.
        if (!StringUtils.isEmpty(extraName)) {
            etName.setEnabled(false);
            etName.setText(extraName);
            customInfo.name = extraName;
            ivDeleteName.setVisibility(View.INVISIBLE);
        }
        if (!StringUtils.isEmpty(cardCode)) {
            etNo.setEnabled(false);
            customInfo.cardNo = cardCode;
            etNo.setText(cardCode);
            ivDeleteNo.setVisibility(View.INVISIBLE);
        }
        // In update mode the name is always locked, while the number stays editable unless a card
        // code was also passed in.
        if (updateMode) {
            etNo.setText(customInfo.cardNo);
            etName.setText(customInfo.name);
            etName.setEnabled(false);
            ivDeleteName.setVisibility(View.INVISIBLE);
            ivDeleteNo.setVisibility(View.INVISIBLE);
        }
        etNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field has focus and text; the name field
                // also requires it to be enabled.
                if (hasFocus && etNo.getText().toString().length() > 0) {
                    ivDeleteNo.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteNo.setVisibility(View.INVISIBLE);
                }
            }
        });
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && etName.getText().toString().length() > 0 && etName.isEnabled()) {
                    ivDeleteName.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteName.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Track soft keyboard visibility from changes of the visible display frame
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        if (screenBottom == 0) {
                            screenBottom = r.bottom;
                        }
                        // Example: if screenBottom is 1920 and the frame now ends at 1100,
                        // keyboardHeight is 820 and the keyboard counts as visible; a height of 0
                        // marks it hidden.
                        keyboardHeight = screenBottom - r.bottom;
                        // State changes only when the height differs from the previous layout
                        // pass, so repeated layouts at the same height leave keyboardVisible
                        // alone.
                        if (lastKeyboardHeight != -1 && keyboardHeight != lastKeyboardHeight) {
                            if (keyboardHeight > 0) {
                                keyboardVisible = true;
                            } else {
                                keyboardVisible = false;
                            }
                        }
                        lastKeyboardHeight = keyboardHeight;
                    }
                });
    }

    @OnClick(R.id.back)
    public void onClick() {
        // Reopens CustomsInfoActivity when that is where the user came from, then closes this
        // screen.
        returnToCustomsInfo();
        finish();
    }

    @OnClick(R.id.tv_save)
    public void onSave() {
        submit(false);
    }

    /**
     * forceSubmit is false from the save button and true from the confirm button of the error
     * dialog.
     */
    private void submit(boolean forceSubmit) {
        // Values are trimmed only here; the text watchers store them untrimmed.
        customInfo.name = etName.getText().toString().trim();
        customInfo.cardNo = etNo.getText().toString().trim();
        // Null order and address ids become empty strings before upload.
        customInfo.orderId = StringUtils.nullToEmpty(orderId);
        customInfo.addressId = StringUtils.nullToEmpty(addressId);
        if (validateInput()) {
            customInfo.forceUpload = forceSubmit;
            cardInfoManager.startUpload(customInfo);
        }
    }

    @OnTextChanged(R.id.et_name)
    public void onNameChange(CharSequence s, int start, int before, int count) {
        // Keeps the model in step with every keystroke, so refreshFailReason compares the current
        // text against the snapshot.
        customInfo.name = s.toString();
        ivDeleteName.setVisibility(StringUtils.isEmpty(s.toString()) ? View.INVISIBLE
                : View.VISIBLE);
        refreshFailReason();
    }

    @OnTextChanged(R.id.et_no)
    public void onCardNoChange(CharSequence s, int start, int before, int count) {
        customInfo.cardNo = s.toString();
        ivDeleteNo.setVisibility(StringUtils.isEmpty(s.toString()) ? View.INVISIBLE
                : View.VISIBLE);
        refreshFailReason();
    }

    @Override
    public void showDetail(Object result) {
        // State 0 is a failure toast and 1 a success that returns, broadcasts and finishes. State
        // 2 opens a dialog that offers a forced resubmit. Any other state only clears the loader.
        cancelLoading();
        UpdateCardResult updateCardResult = (UpdateCardResult) result;
        switch (updateCardResult.state) {
            case 0:
                if (!StringUtils.isEmpty(updateCardResult.message)) {
                    AndroidUtils.showAppToast(updateCardResult.message);
                } else {
                    AndroidUtils.showAppToast("上传失败！");
                }
                break;
            case 1:
                if (!StringUtils.isEmpty(updateCardResult.message)) {
                    AndroidUtils.showAppToast(updateCardResult.message);
                } else {
                    AndroidUtils.showAppToast("上传成功！");
                }
                returnToCustomsInfo();
                sendUploadSuccessBroadcast();
                finish();
                break;
            case 2:
                showErrorDialog(updateCardResult.message);
                break;
            default:
                break;
        }

    }

    private void returnToCustomsInfo() {
        String extraFrom = getIntent().getStringExtra("extra_from");
        if (TextUtils.equals(extraFrom, CustomsInfoActivity.class.getSimpleName())) {
            Intent intent = new Intent(this, CustomsInfoActivity.class);
            startActivity(intent);
        }
    }

    private void sendUploadSuccessBroadcast() {
        Intent intent = new Intent("mimevio.action.UPLOAD_ID_CARD_SUCCESS");
        // LocalBroadcastManager delivers only to receivers registered with it inside this app
        // process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted: with both name and number
     * empty, only the name message appears. It returns true only when all five checks pass.
     */
    private boolean validateInput() {
        if (StringUtils.isEmpty(etName.getText().toString().trim())) {
            AndroidUtils.showAppToast("请填写您的姓名");
        } else if (StringUtils.isEmpty(etNo.getText().toString().trim())) {
            AndroidUtils.showAppToast("请填写您的身份证号码");
        } else if (!StringUtils.isIdCardNo(etNo.getText().toString().trim())) {
            AndroidUtils.showAppToast("身份证号码错误");
        } else if (TextUtils.isEmpty(customInfo.photoUrl)) {
            AndroidUtils.showAppToast("请上传身份证头像面");
        } else if (TextUtils.isEmpty(customInfo.emblemUrl)) {
            AndroidUtils.showAppToast("请上传身份证国徽面");
        } else {
            return true;
        }
        return false;
    }

    private void showErrorDialog(String message) {
        // No dialog is shown once the activity is destroyed.
        if (isDestroyed()) {
            return;
        }
        DialogCreator dlg = DialogCreator.createConfirmDialogMixed(StringUtils.isEmpty(message) ?
                        getString(R.string.card_err) : message,
                R.string.back_fix, R.string.force_submit,
                new DialogCreator.OnDialogClickListener() {
                    @Override
                    public void onClick(View view, DialogCreator.ClickType clickType) {
                        if (clickType == DialogCreator.ClickType.CONFIRM) {
                            // Confirm resubmits the current fields with forceUpload set to true;
                            // the other button only dismisses.
                            submit(true);
                        }
                    }
                });
        dlg.show(this);
    }

    @OnClick({R.id.iv_delete_name, R.id.iv_delete_no})
    public void delete(View v) {
        if (v.getId() == R.id.iv_delete_name) {
            // setText("") also fires the text watcher, which hides the icon and refreshes the
            // reject reason.
            etName.setText("");
            ivDeleteName.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.iv_delete_no) {
            etNo.setText("");
            ivDeleteNo.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.card_photo, R.id.card_emblem})
    public void onClick(final View view) {
        // With the keyboard open, it is hidden first and the chooser opens 400 ms later, so the
        // two do not overlap.
        if (keyboardVisible) {
            AndroidUtils.hideKeyboard(view);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showImageChooser(view);
                }
            }, 400);
        } else {
            showImageChooser(view);
        }
    }

    void showImageChooser(View view) {
        CustomChooseFragment chooseFragment = new CustomChooseFragment();
        // A fresh Bundle per tap; its "extra_code" decides which side later image and crop results
        // fill.
        fragmentArgs = new Bundle();
        if (view.getId() == R.id.card_photo) {
            fragmentArgs.putInt("extra_code", 0);
        } else if (view.getId() == R.id.card_emblem) {
            fragmentArgs.putInt("extra_code", 1);
        }
        chooseFragment.setArguments(fragmentArgs);
        chooseFragment.show(getSupportFragmentManager(), "CustomChooseFragment");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An image path may also arrive through a new Intent; the default -1 matches neither side,
        // so only the reject-reason refresh runs.
        if (intent.getIntExtra("extra_code", -1) == 0) {
            ivPhoto.setVisibility(View.VISIBLE);
            tvUpdatePhoto.setVisibility(View.VISIBLE);
            customInfo.photoUrl = intent.getStringExtra("extra_data");
            ImageLoadUtils.displayOriginalSize(customInfo.photoUrl, ivPhoto);
        } else if (intent.getIntExtra("extra_code", -1) == 1) {
            ivEmblem.setVisibility(View.VISIBLE);
            tvUpdateEmblem.setVisibility(View.VISIBLE);
            customInfo.emblemUrl = intent.getStringExtra("extra_data");
            ImageLoadUtils.displayOriginalSize(customInfo.emblemUrl, ivEmblem);
        }
        refreshFailReason();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Request code 2 is treated as a picked image. It is cropped to an 8:5 ratio with
            // output capped at 1024×640 and written to a new unique file in the image directory.
            if (requestCode == 2) {
                Uri srcUri = data.getData();
                UCrop.Options options = createCropOptions();
                UCrop uCrop = UCrop.of(srcUri, Uri.fromFile(BitmapUtils.getUniqueFile((new File(FileHelper.getImageDir())), FileHelper.getImageName())))
                        .withAspectRatio(8, 5)
                        .withOptions(options)
                        .withMaxResultSize(1024, 640);
                uCrop.start(this);
            } else {
                // Any other successful result with UCrop's output-Uri extra is handled as a
                // finished crop.
                if (data.getParcelableExtra("com.yalantis.ucrop.OutputUri") != null) {
                    handleCropResult(data);
                }
            }
        }
    }

    private void handleCropResult(Intent data) {
        Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        String fileName = FileHelper.getPathFromUri(App.getInstance(), resultUri);
        // Code 0 fills the photo side; any other value fills the emblem side.
        if (fragmentArgs.getInt("extra_code") == 0) {
            ivPhoto.setVisibility(View.VISIBLE);
            tvUpdatePhoto.setVisibility(View.VISIBLE);
            customInfo.photoUrl = fileName;
            ImageLoadUtils.displayOriginalSize(customInfo.photoUrl, ivPhoto);
        } else {
            ivEmblem.setVisibility(View.VISIBLE);
            tvUpdateEmblem.setVisibility(View.VISIBLE);
            customInfo.emblemUrl = fileName;
            ImageLoadUtils.displayOriginalSize(customInfo.emblemUrl, ivEmblem);
        }
        refreshFailReason();
    }

    @NonNull
    private UCrop.Options createCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.e(getResources().getColor(R.color.color_c9));
        options.c(getResources().getColor(R.color.color_c9));
        options.a(80);
        options.a(false);
        // The side-dependent option is 1 for the photo side and -1 for the emblem side; when no
        // code matches, it is left unset.
        if (fragmentArgs.getInt("extra_code") == 0) {
            options.b(1);
        } else if (fragmentArgs.getInt("extra_code") == 1) {
            options.b(-1);
        }
        options.d(getResources().getColor(R.color.color_black));
        return options;
    }

    // Shows the reject reason only while the rejected info is left unchanged
    private void refreshFailReason() {
        // Acts only for a rejected record with a reject reason. The reason stays visible while
        // customInfo still equals the snapshot and becomes GONE as soon as any compared field
        // differs.
        if (updateMode && customInfo.state == -1 &&
                !StringUtils.isEmpty(originalInfo.rejectReason)) {
            if (customInfo.compare(originalInfo)) {
                tvFailReason.setVisibility(View.VISIBLE);
            } else {
                tvFailReason.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showResult(Object result) {
        List<CustomInfo> customInfos = (List<CustomInfo>) result;
        if (ListUtils.isNotEmpty(customInfos)) {
            // The first fetched record replaces the working copy. code, verifytype and type are
            // carried over from the earlier snapshot, and the snapshot is retaken so later edits
            // are compared against the loaded data. An empty list changes nothing.
            customInfo = customInfos.get(0);
            customInfo.isUpdate = true;
            customInfo.code = originalInfo.code;
            customInfo.verifytype = originalInfo.verifytype;
            customInfo.type = originalInfo.type;
            originalInfo = customInfo.clone();
            ivEmblem.setVisibility(View.VISIBLE);
            ivPhoto.setVisibility(View.VISIBLE);
            ImageLoadUtils.displayOriginalSize(customInfo.photoUrl, ivPhoto);
            ImageLoadUtils.displayOriginalSize(customInfo.emblemUrl, ivEmblem);
            tvUpdateEmblem.setVisibility(View.VISIBLE);
            tvUpdatePhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFailure(Object result) {
        AndroidUtils.showAppToast(((HttpError) result).msg);
    }

    @Override
    public void showLoading(int requestCode) {
        // Request code 0 uses the dot loader; any other code uses the standard loader.
        if (requestCode == 0) {
            showDotLoading();
        } else {
            showLoading();
        }
    }

    @Override
    public void attachTask(final CustomInfoEncodeTask task) {
        showLoadingMessage("上传中...", false);
        showLoadingDialog(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button swaps the upload dialog for a loading message. When
                // task.cancel(true) returns false, the presenter's delete is called with the
                // current info.
                cancelLoading();
                showLoadingMessage("加载中...", false);
                if (!task.cancel(true)) {
                    cardInfoManager.delete(customInfo);
                }
            }
        });
    }

    @Override
    public void showError(String msg) {
        // The loader is cleared before the destroyed check, so it is not left on screen either
        // way.
        dismissLoading();
        if (isDestroyed()) {
            return;
        }
        DialogCreator dlg = DialogCreator.createConfirmDialogMixed(msg, R.string.cancel, R.string.confirm,
                new DialogCreator.OnDialogClickListener() {
                    @Override
                    public void onClick(View v, DialogCreator.ClickType clickType) {
                        if (clickType == DialogCreator.ClickType.CONFIRM) {
                            // Confirm opens the user profile screen and closes this one; cancel
                            // just dismisses the dialog.
                            ActivityNavigator.openUserProfile(AddCardInfoActivity.this);
                            finish();
                        }
                    }
                });
        dlg.show(this);
    }

    @Override
    public void dismissLoading() {
        // Clears both loader kinds, since showLoading may have started either one.
        cancelLoading();
        hideDotLoading();
    }
}
