/*
 * Handles the last registration step: avatar, username and password, then submits them.
 * onCreateView reads the RegisterUserModel from the "userInfo" argument. It also registers a
 * broadcast receiver that fills in the avatar URL once an upload succeeds, and sets up the views;
 * onDestroyView unregisters that receiver. The fragment learns of an uploaded avatar only through
 * that broadcast. Submit checks lengths locally, writes name and password into the model and calls
 * RegisterManager.commitRegister. On success a dialog is shown whose confirm button broadcasts the
 * credentials and closes the activity.
 */
package com.mimevio.shop.reconstract.user.register.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.common.chooseimage.MultiImageSelectorActivity;
import com.mimevio.shop.reconstract.settings.views.SimpleAlertDialog;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.register.manager.RegisterManager;
import com.mimevio.shop.reconstract.user.register.model.RegisterCommitModel;
import com.mimevio.shop.reconstract.user.register.model.RegisterCommitResult;
import com.mimevio.shop.reconstract.user.register.model.RegisterUserModel;
import com.mimevio.shop.reconstract.user.register.navigation.RegisterNavigator;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.mimevio.shop.ui.view.CircleImageView;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册用户基本信息界面 (包括: 用户头像, 用户名, 注册密码, 用户须知)
 */

public class UserInfoRegisterFragment extends BaseFragment {

  @BindView(R.id.muiv_register_user_image)
  CircleImageView userImage_CIV;
  @BindView(R.id.et_register_username)
  EditText userName_ET; //用户名
  @BindView(R.id.et_register_pwd)
  EditText password_ET; //密码
  @BindView(R.id.tv_register_user_contract_link)
  TextView userContract_TV; //链接文字

  //页面导航栏接口
  public RegisterNavigator stepNavigator = null;

  //用于选取图片后接收用户图片传过来的结果, 本地服务器返回的头像地址
  public String avatarUrl = "";

  //接收头像上传成功的广播
  public BroadcastReceiver avatarReceiver;

  /**
   * Kept in a field so the confirm listener can dismiss the dialog it belongs to.
   */
  public SimpleAlertDialog successDialog;
  //底层数据接口, 用于提交, 验证, 上传等业务逻辑
  public RegisterManager registerManager;

  //注册用户数据
  public RegisterUserModel userModel = null;

  /**
   * Shows the loading message during submission and dismisses it on each exit path.
   */
  public DialogFactory dialogFactory;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    final View rootView = inflater.inflate(R.layout.fragment_register_user_info, container, false);
    ButterKnife.bind(this, rootView);

    checkSessionTimeout();
    initViews();
      setAutoSendEvent(false);
      initPage("register","register",false);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Pairs with the registration in checkSessionTimeout, which each new view runs again.
    LocalBroadcasts.unregister(avatarReceiver);
    super.onDestroyView();
  }

  //获取参数用于显示或者接口传输
  private void checkSessionTimeout() {
    dialogFactory = new DialogFactory(getActivity());
    // The key must match the one RegisterActivity's navigator writes the model under.
    userModel = (RegisterUserModel) getArguments().getSerializable("userInfo");
    registerManager = RegisterManager.getInstance();

    //接收选择头像页面带回来的参数, 显示头像
    avatarReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if ("ActionUser_Avatar_Upload_Success".equals(intent.getAction())) {
          if (intent != null) {
            // The avatar URL arrives as the "bc_intent_data" extra of the upload-success
            // broadcast.
            avatarUrl = intent.getStringExtra("bc_intent_data");
            showAvatar(avatarUrl);
          }
        }
      }
    };

    // Registered for the upload-success action only, and removed again in onDestroyView.
    LocalBroadcasts.registerActions(avatarReceiver, "ActionUser_Avatar_Upload_Success");


    //打点：进入用户名输入页统计。
    trackRegisterPage();
  }

  /**
   * 1. 设置用户头像默认图
   * 2. 监听用户密码输入框, 检测用户输入的是否为中文
   * 3. 用户须知处, 点击跳转到电子合同页
   */
  private void initViews() {
    userImage_CIV.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.register_uploadphoto));
    initContractText();
    // Clearing s inside afterTextChanged fires the watcher again with empty text. That text
    // contains no Chinese, so the loop stops after one extra call.
    password_ET.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (StringUtils.containsChinese(s.toString())) {
          AndroidUtils.showAppToastResource(R.string.registerUserInfo_register_password_contain_chinese);
          s.clear();
        }
      }
    });
  }

  //初始化用户须知 UI, 并监听用户须知的点击事件, 点击链接跳转到电子合同页面
  private void initContractText() {
    SpannableString contractSpan = new SpannableString("注册前，请仔细阅读《示例网服务协议》，注册即视为同意服务协议。");
    // Indices 9 to 18, end exclusive, cover the bracketed agreement title from 《 at index 9
    // through 》 at 17. Changing the sentence means recounting them.
    contractSpan.setSpan(new ClickTast(getActivity()), 9, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    userContract_TV.setText(contractSpan);
    // Without LinkMovementMethod the ClickableSpan would be drawn but would not receive taps.
    userContract_TV.setMovementMethod(LinkMovementMethod.getInstance());
    // A transparent highlight stops the link area from flashing a color when tapped.
    userContract_TV.setHighlightColor(Color.TRANSPARENT);
  }


  //用户头像, 点击相应用户点击事件
  @OnClick({R.id.muiv_register_user_image, R.id.tv_register_register})
  public void clickEvent(View view) {
    // One handler serves both bound views and tells them apart by id.
    switch (view.getId()) {
      case R.id.muiv_register_user_image:
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        intent.putExtra("select_count_mode", 0);
        intent.putExtra("upload_type", 0);
        getActivity().startActivity(intent);
        break;
      //提交注册
      case R.id.tv_register_register:
        submitRegister();
        break;
    }
  }

  //保存用户输入的用户名和密码, 并将注册用户信息传给底层业务逻辑接口, 提交用户信息
  private void submitRegister() {

    // The loading message is shown before validation, so each early return below has to dismiss it
    // again.
    dialogFactory.showMessage(getString(R.string.registerUserInfo_register_commit_ing));
    String userName = userName_ET.getText().toString();
    if (TextUtils.isEmpty(userName)) {
      AndroidUtils.showAppToastResource(R.string.registerUserInfo_username_empty_error);
      dialogFactory.dismissLoading();
      return;
    }

    // Bounds are inclusive: a 3-character name fails, while 4 and 20 characters both pass.
    if (!(userName.length() >= 4 && userName.length() <= 20)) {
      AndroidUtils.showAppToastResource(R.string.registerUserInfo_username_length_error);
      dialogFactory.dismissLoading();
      return;
    }

    String pwd = password_ET.getText().toString();
    if (TextUtils.isEmpty(pwd)) {
      AndroidUtils.showAppToastResource(R.string.registerUserInfo_password_empty_error);
      dialogFactory.dismissLoading();
      return;
    }

    // Same inclusive check with 6 to 20 characters; the watcher in initViews has already cleared
    // any input that contained Chinese.
    if (!(pwd.length() >= 6 && pwd.length() <= 20)) {
      AndroidUtils.showAppToastResource(R.string.registerUserInfo_password_length_error);
      dialogFactory.dismissLoading();
      return;
    }


    // The model is changed only after all four checks pass, so a rejected submit leaves userModel
    // as it was.
    userModel.userName = userName_ET.getText().toString();
    userModel.pwd = password_ET.getText().toString();
    //准备好用户数据信息后, 提交用户数据信息
    registerManager.commitRegister(userModel, new BaseCallback() {
      @Override
      public void onSuccess(Object object) {
        super.onSuccess(object);
        dialogFactory.dismissLoading();
        // The success payload is cast to RegisterCommitResult; any other type throws
        // ClassCastException here.
        RegisterCommitModel commitModel = ((RegisterCommitResult) object).Result;
        String title = commitModel.DisplayTitle;
        String subTitle = commitModel.DisplayText;
        trackRegister(commitModel.UserId);
        showSuccessDialog(title, subTitle);
        //用户注册成功
        TalkingDataAppCpa.onRegister(AccountController.getInstance().getUserId());
      }

      @Override
      public void onFailed(HttpError error) {
        super.onFailed(error);
        dialogFactory.dismissLoading();
        AndroidUtils.showAppToast(error.msg);
      }
    });
  }

  /**
   * RegisterActivity sets this both when it creates the step and after recreation.
   */
  public void setStepNavigator(RegisterNavigator stepNavigator) {
    this.stepNavigator = stepNavigator;
  }

  //显示上传的头像
  private void showAvatar(String userImageUrl) {
    // Stored in the model so the model passed to commitRegister carries the avatar URL.
    userModel.userImageUrl = userImageUrl;
    ImageLoader.getInstance().displayImage(userImageUrl, userImage_CIV);
  }


  //发送广播, 通知发送保存数据
  public void recordPause() {
    Intent intent = new Intent();
    intent.putExtra("Username", userModel.phoneNum);
    intent.putExtra("password", userModel.pwd);
    intent.setAction("ActionUser_Register_Success");
    LocalBroadcasts.send(intent);
  }

  //注册成功对话框
  private void showSuccessDialog(String title, String subTitle) {
    // Only onConfirm acts: it dismisses the dialog, broadcasts, then finishes the host activity,
    // which ends the whole flow.
    successDialog = new SimpleAlertDialog(getActivity(), subTitle, true, true, true, new SimpleAlertDialog.YmtListener() {
      @Override
      public void onConfirm() {
        if (successDialog.isShowing()) {
          successDialog.dismiss();
        }
        recordPause();
        getActivity().finish();
      }

      @Override
      public void onCancel() {

      }
    });

    // An empty title or subtitle leaves the dialog's own text in place.
    if (!TextUtils.isEmpty(title)) {
      successDialog.setTitleText(title);
    }
    if (!TextUtils.isEmpty(subTitle)) {
      successDialog.setSubtitleText(subTitle);
    }
    successDialog.setSingleButton(subTitle, title, "我知道啦", true);
    successDialog.show();
  }

  //用户须知文字链, 点击提示
  class ClickTast extends ClickableSpan {
    private Context context;

    public ClickTast(Context context) {
      this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      ds.setColor(Color.BLUE);//设置文本颜色
      ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
      //打开电子合同页面
      WebNavigator.getInstance().openShareCode(getActivity());
    }
  }

  /**
   * Called from the commit success handler with the user id the server returned.
   */
  private void trackRegister(String userId) {
    Map<String,String> map = new HashMap<>();
    map.put("userid",userId);
    EventLogger.log("", map, "register_success");
    EventLogger.printEvent(this.getClass().getName(),map);
  }

  /**
   * Runs from checkSessionTimeout, so it logs once for each created view.
   */
  private void trackRegisterPage(){
    EventLogger.logShow("username", null, "register");
  }
}
