/*
 * Shows a brand description in a title-less dialog with a transparent window background, closed by
 * either of two close views. The caller creates the fragment, sets the text with setDescription,
 * then shows it. setupViews copies that text into the view when the view is created. View bindings
 * are released again when the view is destroyed.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mimevio.shop.R;

public class BrandDescFragment extends DialogFragment {

    /**
     * Set before showing, because it is read only while the view is built; a later change does not
     * update an open dialog.
     */
    String description;
    private Unbinder unbinder;

    @BindView(R.id.iv_brand_detail_dialog_close)
    ImageView close_IV;
    @BindView(R.id.tv_brand_detail_dialog_desc)
    TextView desc_TV;
    @BindView(R.id.rl_brand_detail_dialog_desc_close)
    RelativeLayout close_RL;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content is set, which is why it comes
        // first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View fragmentView = inflater.inflate(R.layout.layout_brand_detail_desc_view, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        setupViews();
        return fragmentView;
    }

    private void setupViews() {
        desc_TV.setText(description);

        close_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        close_RL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran; nulling it after use keeps a repeated call
        // from unbinding twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
