package com.mimevio.shop.reconstract.live.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;

/**
 * Describes the PSP (selected product) mark of a product; opened from ProductInfoView.
 */
public class PSPDescDialog extends BaseDialogFragment {

    public static PSPDescDialog newInstance() {
        return new PSPDescDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_psp_desc, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_ok)
    public void closeFragment() {
        dismiss();
    }
}
