package com.mimevio.shop.reconstract.user.login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.settings.manager.AccountSettingsManager;
import com.mimevio.shop.reconstract.user.login.callback.LoginCallback;
import com.mimevio.shop.reconstract.user.login.model.SecurityContext;
import com.mimevio.shop.reconstract.user.login.model.UserSecurityResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;

/**
 * Login check by one of the user's security questions: a right answer lets the unusual login
 * through, and the user id and token go back to the login screen.
 */
public class VerifySecurityProblemFragment extends BaseFragment implements View.OnClickListener {

    private LoginCallback callback;
    private SecurityContext securityContext;
    private TextView questionText;
    private EditText answerInput;

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_security_problem, container, false);
        securityContext = (SecurityContext) getArguments().getSerializable("extra_to_check_login_check_entity");
        questionText = (TextView) view.findViewById(R.id.tv_verify_security_problem_question);
        answerInput = (EditText) view.findViewById(R.id.et_verify_security_problem_answer);
        view.findViewById(R.id.tv_verify_security_problem_next).setOnClickListener(this);
        view.findViewById(R.id.tv_verify_security_problem_other).setOnClickListener(this);
        loadQuestion();
        return view;
    }

    private void loadQuestion() {
        AccountSettingsManager.getInstance().getVerifyQuestion(securityContext.userName, "1.0.0", new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                UserSecurityResult.VerifyQuestionResult question = (UserSecurityResult.VerifyQuestionResult) result;
                securityContext.qid = question.qid;
                questionText.setText(question.title);
                answerInput.setHint(question.tip);
            }

            @Override
            public void onFailed(HttpError error) {
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_verify_security_problem_next) {
            callback.onLoginSuccess(securityContext);
            return;
        }
        securityContext.answer = answerInput.getText().toString();
        if (TextUtils.isEmpty(securityContext.answer)) {
            answerInput.requestFocus();
            return;
        }
        AccountSettingsManager.getInstance().verifySecurityQuestion(securityContext, "1.0.0", new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                UserSecurityResult.VerifyQuestionResult answer = (UserSecurityResult.VerifyQuestionResult) result;
                if (answer.success) {
                    callback.onLoginIntent(VerifyForLoginFragment.loginCheckSuccess(answer.userId, answer.accessToken));
                } else {
                    AndroidUtils.showAppToast(answer.msg);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }
}
