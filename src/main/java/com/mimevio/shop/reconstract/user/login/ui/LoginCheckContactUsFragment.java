package com.mimevio.shop.reconstract.user.login.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;

/**
 * Shown when no check is possible: the customer-service phone, which a tap dials.
 */
public class LoginCheckContactUsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_check_contact_us, container, false);
        final TextView phone = (TextView) view.findViewById(R.id.tv_login_check_contact_phone);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getText())));
            }
        });
        return view;
    }
}
