/*
 * A DialogFragment that draws itself from a DialogEntity. onCreateView inflates the layout, binds
 * the public view fields, and calls refreshViews. refreshViews sets text and visibility from the
 * entity and sends each button click back to the entity. setDialogEntity must be called before the
 * view is created. Without an entity, the layout stays as inflated, with no text or listeners.
 * onDestroyView unbinds, and every later onCreateView binds again.
 */
package com.mimevio.shop.reconstract.settings.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mimevio.shop.R;

public class GeneralDialogFragment extends DialogFragment {
    /**
     * The view fields are public because DialogEntity reads input_ET and errorTips_TV directly.
     */
    @BindView(R.id.tv_dialog_security_title)
    public TextView title_TV;
    @BindView(R.id.tv_dialog_security_content)
    public TextView content_TV;
    @BindView(R.id.tv_dialog_security_long_button_1)
    public TextView longButton1_TV;
    @BindView(R.id.tv_dialog_security_long_button_2)
    public TextView longButton2_TV;
    @BindView(R.id.rl_dialog_security_long_button_container)
    public RelativeLayout longButtonsContainer_RL;
    @BindView(R.id.tv_dialog_security_button_1)
    public TextView leftButton_TV;
    @BindView(R.id.tv_dialog_security_button_2)
    public TextView rightButton_TV;

    @BindView(R.id.et_dialog_security_input)
    public EditText input_ET;
    @BindView(R.id.tv_dialog_security_error_tips)
    public TextView errorTips_TV;

    @BindView(R.id.rl_dialog_security_edit_text_container)
    public RelativeLayout inputContainer_TV;
    @BindView(R.id.rl_dialog_security_normal_button_container)
    public RelativeLayout normalBtnContainer_RL;

    /**
     * Set only by setDialogEntity and not stored in a Bundle, so a fragment recreated by the
     * framework starts with it null.
     */
    DialogEntity dialogEntity;

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content is set. The transparent window
        // background lets the layout's own background show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View containerView = inflater.inflate(R.layout.dialog_fragment_security, container, false);
        // Binding has to come before refreshViews, which uses every bound field.
        unbinder = ButterKnife.bind(this, containerView);

        refreshViews();

        return containerView;
    }


    private void refreshViews() {
        // With no entity, nothing is filled in and no click listeners are set.
        if (dialogEntity == null) {
            return;
        }
        // Together with the check further down, this sets the long-button container GONE when both
        // long texts are empty and VISIBLE otherwise.
        if (TextUtils.isEmpty(dialogEntity.longButton1Text) && TextUtils.isEmpty(dialogEntity.longButton2Text)) {
            longButtonsContainer_RL.setVisibility(View.GONE);
        }
        // The input row appears only when showInput is true, but the hint is set either way.
        inputContainer_TV.setVisibility(dialogEntity.showInput ? View.VISIBLE : View.GONE);
        input_ET.setHint(dialogEntity.inputHint);

        // A null or empty title or content hides its view rather than leaving a blank line.
        title_TV.setVisibility(TextUtils.isEmpty(dialogEntity.title) ? View.GONE : View.VISIBLE);
        title_TV.setText(dialogEntity.title);

        content_TV.setVisibility(TextUtils.isEmpty(dialogEntity.content) ? View.GONE : View.VISIBLE);
        content_TV.setText(dialogEntity.content);

        // The error tip starts hidden; edit listeners can show it through the errorTips_TV they
        // receive.
        errorTips_TV.setVisibility(View.GONE);

        if (!(TextUtils.isEmpty(dialogEntity.longButton1Text) && TextUtils.isEmpty(dialogEntity.longButton2Text))) {
            longButtonsContainer_RL.setVisibility(View.VISIBLE);
        }
        longButton1_TV.setText(dialogEntity.longButton1Text);
        // Each long button is hidden on its own. Example: only longButton1Text set gives a visible
        // container, button 1 shown and button 2 gone.
        longButton1_TV.setVisibility(TextUtils.isEmpty(dialogEntity.longButton1Text) ? View.GONE : View.VISIBLE);
        // Listeners are attached even to hidden buttons; each click goes to the matching
        // DialogEntity method.
        longButton1_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEntity.onLongButton1Click();
            }
        });

        longButton2_TV.setVisibility(TextUtils.isEmpty(dialogEntity.longButton2Text) ? View.GONE : View.VISIBLE);
        longButton2_TV.setText(dialogEntity.longButton2Text);
        longButton2_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEntity.onLongButton2Click();
            }
        });

        // The left and right buttons are never hidden one by one; only their shared container is
        // hidden, and only when both texts are empty.
        if (TextUtils.isEmpty(dialogEntity.leftButtonText) && TextUtils.isEmpty(dialogEntity.rightButtonText)) {
            normalBtnContainer_RL.setVisibility(View.GONE);
        } else {
            normalBtnContainer_RL.setVisibility(View.VISIBLE);

        }
        leftButton_TV.setText(dialogEntity.leftButtonText);
        leftButton_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEntity.onLeftButtonClick();
            }
        });
        rightButton_TV.setText(dialogEntity.rightButtonText);
        rightButton_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEntity.onRightButtonClick();
            }
        });
        input_ET.addTextChangedListener(new TextWatcher() {
            int origin = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the input hides an error tip shown by a listener, so the tip clears
                // as the user corrects the text.
                errorTips_TV.setVisibility(View.GONE);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so DialogEntity's edit path must not run until
        // the view is created again.
        unbinder.unbind();

    }

    /**
     * Must be called before the dialog's view is created, because refreshViews reads the entity
     * only in onCreateView.
     */
    public void setDialogEntity(DialogEntity dialogEntity) {
        this.dialogEntity = dialogEntity;
    }
}
