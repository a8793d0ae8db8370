/*
 * Lets the user choose three security questions, answer them, and submit the set with the sign
 * from an earlier verify step. Each select row opens SecurityQuestionPicker. The picker's callback
 * carries no row, so onClick records the clicked view id first. handleQuestionResult then writes
 * the picked title and hint into that row and stores the question id as the answer field's tag. On
 * submit, the tags and typed answers are read back into three entries; a successful response sends
 * a local broadcast and finishes the hosting activity.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.views.SecurityBaseFragment;
import com.mimevio.shop.reconstract.settings.views.SecurityQuestionPicker;
import com.mimevio.shop.reconstract.user.login.model.UserSecurityResult;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.widget.InputValidatorGeneral;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全问题
 */
public class SecurityQuestionFragment extends SecurityBaseFragment {

  @BindView(R.id.ll_security_question)
  LinearLayout llSecurityQuestion;
  @BindView(R.id.tv_account_security_question_select1)
  TextView     tvQuestion1;
  @BindView(R.id.tv_account_security_question_select2)
  TextView     tvQuestion2;
  @BindView(R.id.tv_account_security_question_select3)
  TextView     tvQuestion3;
  @BindView(R.id.et_account_security_question_1)
  EditText     etAnswer1;
  @BindView(R.id.et_account_security_question_2)
  EditText     etAnswer2;
  @BindView(R.id.et_account_security_question_3)
  EditText     etAnswer3;
  @BindView(R.id.tv_account_security_question_submit)
  TextView     tvSubmit;

  private SecurityQuestionPicker questionPicker;
  /**
   * Gains each distinct qid once as questions are picked.
   */
  private List<Integer>          selectedQuestionIds;
  /**
   * Id of the last clicked row or submit button; handleQuestionResult relies on it to know which
   * row the picker result belongs to.
   */
  private int                    selectedViewId;

  public SecurityQuestionFragment() {
    selectedQuestionIds = new ArrayList<>();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_account_security_question_setting, container, false);
    ButterKnife.bind(this, view);
    // Must follow ButterKnife.bind, because the validator is handed the bound submit button and
    // answer fields.
    recordPause();
    return view;
  }

  @Override
  public void onDestroyView(){
    super.onDestroyView();
  }

  private void recordPause() {
    questionPicker = new SecurityQuestionPicker(getActivity());
    questionPicker.setCallback(new Callback2() {
      @Override
      public void call(Object o) {
        handleQuestionResult(o);
      }
    });
    // Ties the submit button's state to the three answer fields, passing the ok and disabled
    // backgrounds and a color.
    InputValidatorGeneral validatorGeneral = new InputValidatorGeneral
        (tvSubmit,
            R.drawable.button_ok_bg,
            R.drawable.button_disable_bg,
            R.color.color_c12);
    validatorGeneral.bind(tvSubmit, etAnswer1, etAnswer2, etAnswer3);

  }

  @OnClick({R.id.tv_account_security_question_select1, R.id.tv_account_security_question_select2,
      R.id.tv_account_security_question_select3, R.id.tv_account_security_question_submit})
  public void onClick(View view) {
    AndroidUtils.hideKeyboard(view);
    selectedViewId = view.getId();
    switch (selectedViewId) {
      // Every id except submit, that is the three select rows, opens the picker with the ids
      // already stored in the answer tags.
      default:// select question
        questionPicker.show(llSecurityQuestion, collectQuestionIds());
        break;
      case R.id.tv_account_security_question_submit:// send verify
        checkSessionTimeout();
        break;
    }
  }

  /**
   * 请求服务器
   */
  private void checkSessionTimeout() {
    // Without a non-empty sign from the earlier verify step, the request is not sent and a generic
    // error toast is shown instead.
    if (verifyResult != null && !TextUtils.isEmpty(verifyResult.Sign)) {
      UserSecurityResult.SecurityQuestionRequest request = new UserSecurityResult.SecurityQuestionRequest();
      // The list always has three entries. An unpicked row has a null tag, which is parsed with
      // fallback 0, and contributes whatever text is typed.
      request.list = collectQuestions();
      request.sign = verifyResult.Sign;//上一页带来的verifyResult ， 本页没使用其他属性
      securityManager.submitSecurityQuestions(request, new BaseCallback() {
        @Override
        public void onSuccess(Object o) {
          UserSecurityResult.CommonResult commonResult = (UserSecurityResult.CommonResult) o;
          // A failed result only shows the toast; no broadcast is sent and the activity stays open.
          if (commonResult == null || !commonResult.success) {
            AndroidUtils.showAppToast("失败了，请稍后尝试");
            return;
          }

          //更新SecurityMain界面的数据
          Intent intent = new Intent();
          intent.setAction("Actionaction_has_set_security_problem");
          LocalBroadcasts.send(intent);
          // A response arriving after the fragment detaches has no activity to finish.
          if (getActivity() != null) {
            getActivity().finish();
          }
        }

        @Override
        public void onFailed(HttpError error) {
          // Runs the base handling first, then shows the server's message.
          super.onFailed(error);
          AndroidUtils.showAppToast(error.msg);
        }

      });
    } else {
      AndroidUtils.showAppToast("出错了，请稍后尝试");
    }
  }

  /**
   * 处理用户选择问题的响应事件
   */
  private void handleQuestionResult(Object result) {
    // A null result changes no row and adds no id.
    if (result == null) {
      return;
    }

    UserSecurityResult.SecurityQuestion question = (UserSecurityResult.SecurityQuestion) result;
    String tip = question.tip;
    if (TextUtils.isEmpty(tip)) {
      // Questions without a tip fall back to a generic answer hint.
      tip = "填写答案";
    }

    // Re-picking a row overwrites its title, tag and hint. If submit was the last click, its id
    // matches no case.
    switch (selectedViewId) {
      case R.id.tv_account_security_question_select1:
        tvQuestion1.setText(question.title);
        // The tag is the only place this row's chosen qid is kept; collectQuestions and
        // collectQuestionIds read it back as a string and parse it.
        etAnswer1.setTag(question.qid);
        etAnswer1.setHint(tip);
        break;
      case R.id.tv_account_security_question_select2:
        tvQuestion2.setText(question.title);
        etAnswer2.setTag(question.qid);
        etAnswer2.setHint(tip);
        break;
      case R.id.tv_account_security_question_select3:
        tvQuestion3.setText(question.title);
        etAnswer3.setTag(question.qid);
        etAnswer3.setHint(tip);
        break;
      default:
        break;
    }
    if(!selectedQuestionIds.contains(question.qid)) {
      selectedQuestionIds.add(question.qid);
    }
  }

  /**
   * 收集 qid & answer
   */
  private List<UserSecurityResult.SecurityQuestion> collectQuestions() {
    //提交的时候再取值吧。。
    int qid1 = StringUtils.toInt(etAnswer1.getTag() == null ? null : etAnswer1.getTag().toString(), 0);
    int qid2 = StringUtils.toInt(etAnswer2.getTag() == null ? null : etAnswer2.getTag().toString(), 0);
    int qid3 = StringUtils.toInt(etAnswer3.getTag() == null ? null : etAnswer3.getTag().toString(), 0);
    String answer1 = etAnswer1.getText().toString();
    String answer2 = etAnswer2.getText().toString();
    String answer3 = etAnswer3.getText().toString();

    List<UserSecurityResult.SecurityQuestion> securityQuestions = new ArrayList<>();
    // Entries follow row order, so the request lists rows 1, 2 and 3 in that order.
    securityQuestions.add(new UserSecurityResult.SecurityQuestion(qid1, answer1));
    securityQuestions.add(new UserSecurityResult.SecurityQuestion(qid2, answer2));
    securityQuestions.add(new UserSecurityResult.SecurityQuestion(qid3, answer3));
    return securityQuestions;
  }

  /**
   * 搜集已选择的id集合
   */
  private List<Integer> collectQuestionIds() {
    // Only rows with a tag contribute, so the list holds 0 to 3 ids; for example, after picking
    // rows 1 and 3 it holds those two qids.
    List<Integer> list = new ArrayList<>();
    if(etAnswer1.getTag() != null)
      list.add(StringUtils.toInt(etAnswer1.getTag().toString(), 0));
    if(etAnswer2.getTag() != null)
      list.add(StringUtils.toInt(etAnswer2.getTag().toString(), 0));
    if(etAnswer3.getTag() != null)
      list.add(StringUtils.toInt(etAnswer3.getTag().toString(), 0));
    return list;
  }

}
