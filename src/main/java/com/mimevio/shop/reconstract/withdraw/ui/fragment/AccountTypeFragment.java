/*
 * Lets the user choose which kind of withdraw account to add, then opens AddAccountActivity for
 * that choice. ButterKnife binds the inflated layout's two rows. Each row's click handler starts
 * the activity with an extra that carries the simple class name of the form fragment to show,
 * either the Alipay form or the bank card form.
 */
package com.mimevio.shop.reconstract.withdraw.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.withdraw.ui.AddAccountActivity;

/**
 * Description ：selecting account type of withdraw.
 */
public class AccountTypeFragment extends Fragment {

    @BindView(R.id.alipay_rl)
    RelativeLayout alipayRl;
    @BindView(R.id.bank_card_rl)
    RelativeLayout bankCardRl;


    public AccountTypeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.new_account_layout, container, false);
        // Binding has to finish before the view is returned, so that alipayRl and bankCardRl are
        // set and their click handlers are wired.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.alipay_rl)
    public void alipayClick() {
        Intent i = new Intent(getActivity(), AddAccountActivity.class);
        // The value sent is the simple class name, here "AlipayFragment", so renaming that class
        // changes the string the receiving activity gets.
        i.putExtra("data://account//fragment", AlipayFragment.class.getSimpleName());
        startActivity(i);
    }

    @OnClick(R.id.bank_card_rl)
    public void bankCardClick() {
        Intent i = new Intent(getActivity(), AddAccountActivity.class);
        // Same key as the Alipay row; only the class name differs, here "BankCardFragment".
        i.putExtra("data://account//fragment", BankCardFragment.class.getSimpleName());
        startActivity(i);
    }
}
