/*
 * Collects an Alipay account and the holder's name, sends them as a new withdraw account, and
 * opens WithDrawActivity with the result. Text watchers on both inputs keep the submit view
 * enabled only while both trimmed values are non-empty. On submit, the fragment shows the host
 * activity's loading state, builds an AddedAccount from the inputs and passes it to
 * WithdrawManager. The callback hides the loading state, then either starts WithDrawActivity with
 * the returned Account or shows the error message as a toast. submitClick casts the host to
 * AddAccountActivity, so it must be one.
 */
package com.mimevio.shop.reconstract.withdraw.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.withdraw.manager.WithdrawManager;
import com.mimevio.shop.reconstract.withdraw.model.Account;
import com.mimevio.shop.reconstract.withdraw.model.AddedAccount;
import com.mimevio.shop.reconstract.withdraw.ui.AddAccountActivity;
import com.mimevio.shop.reconstract.withdraw.ui.WithDrawActivity;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.SimpleTextWatcher;

/**
 * Description ：alipay.
 */
public class AlipayFragment extends Fragment {

    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.et_name)
    EditText etName;


    public AlipayFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.add_alipay_fragment, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Watchers can only be added here, after binding in onCreateView, because etAccountName
        // and etName are null until then.
        bindTextWatchers();
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindTextWatchers() {
        // Every edit rechecks both fields, so the enabled state always reflects the latest text of
        // the pair, not only the field that changed.
        etAccountName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitState();
            }
        });
        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitState();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.tv_submit)
    public void submitClick() {
        // Held as a final local so the callback dismisses loading on this same activity even if
        // the fragment has since been detached.
        final AddAccountActivity activity = (AddAccountActivity) getActivity();
        activity.showLoading();

        AddedAccount newAccount =  buildAccount();
        // The request's result arrives only in the callback below; nothing navigates from this
        // method directly.
        WithdrawManager.getInstance().addAccount(newAccount, new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                activity.dismissLoading();
                // The user may have left the screen while the request was in flight.
                if (getActivity() == null) {
                    return;
                }
                // The success payload is cast to Account, so addAccount must deliver an Account on
                // this path.
                Account account = (Account) o;
                Intent i = new Intent(getActivity(), WithDrawActivity.class);
                // The Account travels as an intent extra under this key, which requires it to be
                // Serializable or Parcelable for putExtra to accept it.
                i.putExtra("data://account//default//info", account);
                startActivity(i);
            }

            @Override
            public void onFailed(HttpError e) {
                super.onFailed(e);
                activity.dismissLoading();
                // The message carried by HttpError is shown unchanged.
                AndroidUtils.showAppToast(e.msg);
            }
        });

    }

    private AddedAccount buildAccount() {
        AddedAccount newAccount = new AddedAccount();
        // The holder-name input fills accountName and the Alipay account input fills cardNo; the
        // names are crossed relative to the field names.
        newAccount.accountName = etName.getText().toString().trim();
        newAccount.cardNo = etAccountName.getText().toString().trim();
        // A fixed institution label. This form has no bank code or address, so institutionId,
        // province and city are sent as empty strings.
        newAccount.institution = "支付宝";
        newAccount.institutionId = "";
        newAccount.province = "";
        newAccount.city = "";

        return newAccount;
    }

    public void updateSubmitState() {
        String accountName = etAccountName.getText().toString().trim();
        String userName = etName.getText().toString().trim();

        // Example: an account of " abc " and a name of "  " trim to "abc" and "", so enable is
        // false and submit stays disabled.
        boolean enable = !(TextUtils.isEmpty(accountName) || TextUtils.isEmpty(userName));
        tvSubmit.setEnabled(enable);
    }
}
