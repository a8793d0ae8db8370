/*
 * Shows a bottom sheet with three text actions (save draft, delete and cancel) and reports the
 * chosen one to an OnActionListener. A caller builds it with newInstance, registers a listener
 * with setListener and opens it with showIn. onCreateView inflates the layout and binds the three
 * views. onCreateDialog shapes the window and widens the content once the sheet is shown. Any tap
 * closes the sheet before the listener is told.
 */
package com.mimevio.diary.longnotes.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.diary.R;
import com.tortanix.framework.utils.DensityUtils;

/**
 * 长文删除操作
 */

public class LongNoteDialog extends BottomSheetDialogFragment {

    @BindView(R.id.tv_long_note_save_draft)
    TextView tvDraft;

    @BindView(R.id.tv_long_note_delete)
    TextView tvDelete;

    @BindView(R.id.tv_long_note_cancel)
    TextView tvCancel;

    /**
     * Set by setListener and may stay null; then a tap only dismisses the sheet.
     */
    private OnActionListener listener;

    /**
     * Kept from onCreateView so the show listener in onCreateDialog can resize it; that listener
     * runs only after the view exists.
     */
    View contentView;
    public LongNoteDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_long_note, container, false);
        // Binding must follow inflation: it fills tvDraft, tvDelete and tvCancel and routes their
        // clicks to choiceMode.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside the sheet closes it without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        configureWindow(dialog.getWindow());
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // This runs once the dialog is on screen, so the measured height is known; keeping
                // that height and setting the width to the screen width makes the content span the
                // full screen.
                ViewGroup.LayoutParams params =  contentView.getLayoutParams();
                params.height = contentView.getHeight();
                params.width = DensityUtils.getScreenWidth(getActivity());
                contentView.setLayoutParams(params);
            }
        });
        return dialog;
    }

    //set dialog full width at the bottom of the screen
    private void configureWindow(Window window){
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // An empty BitmapDrawable replaces the window's default background.
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    public void showIn(Activity activity) {
        // The cast requires a FragmentActivity; any other Activity throws ClassCastException. The
        // class's simple name serves as the fragment tag.
        show(((FragmentActivity) activity).getSupportFragmentManager(), this.getClass().getSimpleName());
    }

    /**
     * A null args leaves the fragment without arguments.
     */
    public static LongNoteDialog newInstance(Bundle args) {
        LongNoteDialog fragment = new LongNoteDialog();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_long_note_delete,
            R.id.tv_long_note_cancel,
            R.id.tv_long_note_save_draft})
    public void choiceMode(View view) {
        // Dismissal is requested first, so the sheet closes even when no listener is set; the
        // matching callback runs afterwards.
        this.dismiss();
        if (view.getId() == R.id.tv_long_note_save_draft) {
            if (listener != null)
                listener.onSaveDraft();
        } else if (view.getId() == R.id.tv_long_note_delete) {
            if (listener != null)
                listener.onDelete();
        } else if (view.getId() == R.id.tv_long_note_cancel) {
            //cancel
        }
    }

    /**
     * Callbacks exist only for the two actions that do something; cancel has none.
     */
    public interface OnActionListener {
        //保存草稿
        void onSaveDraft();

        //删除
        void onDelete();
    }

}
