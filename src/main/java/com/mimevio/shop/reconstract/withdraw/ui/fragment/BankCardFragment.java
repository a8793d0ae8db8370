/*
 * Collects a bank card account: the card number, the owner, a bank picked from a fixed wheel list,
 * and an address picked from a province/city selector. It then submits these as a new withdraw
 * account. Every input path ends in updateSubmitState, which enables submit only when all four
 * displayed values are non-empty: the two text watchers, the bank picker and the address picker.
 * The chosen bank's code is stored in bankCode, separately from the label shown on screen.
 * Submitting shows loading on the host AddAccountActivity, sends the built AddedAccount through
 * WithdrawManager, then opens WithDrawActivity with the returned Account or shows the error as a
 * toast.
 */
package com.mimevio.shop.reconstract.withdraw.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.views.PCDSelectorView;
import com.mimevio.shop.reconstract.withdraw.manager.WithdrawManager;
import com.mimevio.shop.reconstract.withdraw.model.Account;
import com.mimevio.shop.reconstract.withdraw.model.AddedAccount;
import com.mimevio.shop.reconstract.withdraw.ui.AddAccountActivity;
import com.mimevio.shop.reconstract.withdraw.ui.WithDrawActivity;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.wheelview.SimpleItemListener;
import com.tortanix.framework.ui.wheelview.WheelPopupWindow;
import com.tortanix.framework.ui.wheelview.item.WheelItem;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ：bank card.
 */
public class BankCardFragment extends Fragment {
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.et_card_owner)
    EditText etCardOwner;
    @BindView(R.id.tv_card_adress)
    TextView tvCardAddress;
    @BindView(R.id.bank_rl)
    RelativeLayout bankRl;
    @BindView(R.id.user_rl)
    RelativeLayout userRl;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * The value of the bank item chosen in the wheel. It is null until a bank is picked, and it is
     * sent as institutionId.
     */
    private String bankCode;
    /**
     * Created on first use and reused afterwards, so later taps reopen the same selector with the
     * same listener.
     */
    private PCDSelectorView pcdSelectorView;
    /**
     * Used as the anchor for the address selector, and cleared together with the view in
     * onDestroyView.
     */
    private View rootView;
    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;

    public BankCardFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.add_bank_card_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The watchers need the EditText fields that ButterKnife set in onCreateView.
        bindTextWatchers();
    }

    private void bindTextWatchers() {
        etCardNo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitState();
            }
        });

        etCardOwner.addTextChangedListener(new SimpleTextWatcher() {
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
        // The null check, together with nulling the field, ensures unbind runs at most once, since
        // a second unbind would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Dropping this reference lets the destroyed view tree be collected while the fragment
        // instance lives on.
        rootView = null;
    }

    @OnClick(R.id.bank_rl)
    public void selectBank() {
        // The keyboard is hidden first so it does not cover the wheel popup.
        hideKeyboard();
        // get data list.
        List<WheelItem> bankList = buildBankList();

        // Picking an item stores its value as bankCode and shows its label. The label is what
        // updateSubmitState checks for the bank.
        WheelPopupWindow popupWindow = new WheelPopupWindow(getActivity(), new SimpleItemListener(){
            @Override
            public void onItemResult(WheelItem wheelItem) {
                super.onItemResult(wheelItem);
                bankCode = wheelItem.value;
                tvBankName.setText(wheelItem.label);
                updateSubmitState();
            }
        }, bankList);


        popupWindow.setTitle(null);
        // Anchored to the activity's decor view, so the popup is placed relative to the whole
        // window.
        popupWindow.showAt(getActivity().getWindow().getDecorView());
    }

    private void hideKeyboard() {
        // The focused view only supplies a window token. If nothing has focus, no keyboard is
        // showing and the method does nothing.
        View view = getActivity().getCurrentFocus();
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @NonNull
    private List<WheelItem> buildBankList() {
        // A fresh list is built on every selectBank call. Each item pairs a bank label with a
        // fixed code string, and the chosen item's value becomes bankCode.
        List<WheelItem> bankList = new ArrayList<>();

        bankList.add(new WheelItem("中国工商银行", "7A5CEAC5-9A63-4FF2-A23C-1F2184F9DC95"));
        bankList.add(new WheelItem("中国建设银行", "925CF663-FCBA-4380-846B-32162E58C355"));
        bankList.add(new WheelItem("中国农业银行", "D1E1E7CE-A035-4FA5-A9B6-E620D9322672"));
        bankList.add(new WheelItem("中国银行", "BD7047FA-B2F6-43AF-B7A9-12DA89E0C9AE"));
        bankList.add(new WheelItem("交通银行", "716972DF-3F5F-47EF-96CE-404900C8EAC8"));
        bankList.add(new WheelItem("招商银行", "D2E4AB14-BFBD-4692-B9AD-3A43459447B0"));

        return bankList;
    }

    @OnClick(R.id.user_rl)
    public void selectAddress() {
        // hide keyboard
        hideKeyboard();
        // show address selector.
        showAddressSelector();
    }

    private void showAddressSelector() {
        if (null==pcdSelectorView) {
            pcdSelectorView = new PCDSelectorView(getActivity(), 1);
            // The listener receives the chosen address as one string and shows it as-is.
            // buildAccount later splits that string on commas.
            pcdSelectorView.listener = new PCDSelectorView.PCDChangedListener() {
                @Override
                public void setPCDValue(String pcd) {
                    tvCardAddress.setText(pcd);
                    updateSubmitState();
                }
            };
        }
        // Shown against this fragment's root view, which is non-null only between onCreateView and
        // onDestroyView.
        pcdSelectorView.showAt(rootView);
    }

    @OnClick(R.id.tv_submit)
    public void submitClick() {
        // Held as a final local so the callback dismisses loading on this activity even if the
        // fragment has since been detached.
        final AddAccountActivity activity = (AddAccountActivity) getActivity();
        activity.showLoading();

        AddedAccount newAccount = buildAccount();

        WithdrawManager.getInstance().addAccount(newAccount, new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                activity.dismissLoading();
                // The user may have left the screen while the request was in flight.
                if (getActivity() == null) {
                    return;
                }

                // The success payload is cast to Account, which addAccount must supply on this
                // path.
                Account account = (Account) o;
                Intent i = new Intent(getActivity(), WithDrawActivity.class);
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
        newAccount.cardNo = etCardNo.getText().toString().trim();
        // The institution is taken from the label the wheel displayed, while institutionId comes
        // from bankCode. The two stay consistent only because one selection sets both.
        newAccount.institution = tvBankName.getText().toString().trim();
        newAccount.accountName = etCardOwner.getText().toString().trim();
        newAccount.institutionId = bankCode;
        // A single space is the default for province and city when no usable address is parsed.
        // This differs from the empty strings the Alipay form sends.
        newAccount.province = " ";
        newAccount.city = " ";
        // the selected address is "province,city,..."
        String pcd = tvCardAddress.getText().toString().trim();
        if (!TextUtils.isEmpty(pcd)) {
            // Example: "ProvA,CityB,DistC" splits into three parts, giving province "ProvA" and
            // city "CityB". A value with no comma yields one part and keeps the single-space
            // defaults.
            String[] pcdArray = pcd.split(",");
            if (pcdArray.length>1) {
                newAccount.province = pcdArray[0];
                newAccount.city = pcdArray[1];
            }
        }
        return newAccount;
    }

    public void updateSubmitState() {
        boolean enable;
        String cardNo = etCardNo.getText().toString().trim();
        String bankName = tvBankName.getText().toString().trim();
        String cardOwner = etCardOwner.getText().toString().trim();
        String cardAddress = tvCardAddress.getText().toString().trim();

        // Example: card "6222", a bank label set by the wheel, owner "Li" and an empty address
        // give enable false. Picking an address then reruns this check and enables submit.
        enable = !(TextUtils.isEmpty(cardNo)
                || TextUtils.isEmpty(bankName)
                || TextUtils.isEmpty(cardOwner)
                || TextUtils.isEmpty(cardAddress)
        );

        tvSubmit.setEnabled(enable);
    }
}
