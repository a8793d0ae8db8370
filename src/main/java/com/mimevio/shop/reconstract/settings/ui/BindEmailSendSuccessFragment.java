package com.mimevio.shop.reconstract.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.views.SecurityBaseFragment;

/**
 * After the bind mail went out: shows the address; one tap opens the mail app, the others go
 * back to the previous step to send it again.
 */
public class BindEmailSendSuccessFragment extends SecurityBaseFragment {

    @BindView(R.id.tv_security_bind_email_send_success_email)
    TextView email_TV;
    @BindView(R.id.tv_security_bind_email_send_success_tip2)
    TextView tip2_TV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_email_send_success, container, false);
        ButterKnife.bind(this, view);
        email_TV.setText(getArguments().getString("extra_to_account_security_send_success_email"));
        return view;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_security_bind_email_success_login_email_box) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_APP_EMAIL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        } else {
            getFragmentManager().popBackStack();
        }
    }
}
