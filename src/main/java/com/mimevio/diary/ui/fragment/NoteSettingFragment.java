/*
 * Offers the actions for one photo of a diary and reports the choice to the host activity.
 * onCreateView binds the four text views and reads the photo position and the diary from the
 * arguments. It also registers the host, which must be a PublishDiaryActivity, on a ChangeNotifier
 * that lives until onDestroyView. choiceMode handles each action: edit opens BeautifyActivity,
 * cover and a confirmed delete send an ObservableModel with the position, and cancel closes the
 * sheet.
 */
package com.mimevio.diary.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.mimevio.diary.data.ChangeNotifier;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.ObservableModel;
import com.mimevio.diary.ui.activity.BeautifyActivity;
import com.mimevio.diary.ui.activity.PublishDiaryActivity;
import com.mimevio.shop.R;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.DensityUtils;

/**
 * Bottom sheet with the edit, cover, delete and cancel actions for a photo of a diary.
 */
public class NoteSettingFragment extends BottomSheetDialogFragment {
    private Diary diary;
    /**
     * Position of the photo being acted on; it goes into the edit intent and into every
     * ObservableModel sent.
     */
    int tagPosition;
    /**
     * Kept so the show listener can resize the root view once the dialog is visible.
     */
    View rootView;
    ChangeNotifier observable;
    @BindView(com.imagezoom.R.id.checkbox)
    TextView tvEdit;
    @BindView(R.id.btn_long_diary_edit_cancel)
    TextView tvCover;
    @BindView(R.id.tv_long_note_edit_title)
    TextView tvDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_note_setting, container, false);
        ButterKnife.bind(this, rootView);
        initArguments();
        return rootView;
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        // Arguments must be present here; newInstance attaches them only when the bundle is
        // non-null.
        tagPosition = arguments.getInt("data://diary//tag//pos");
        diary = (Diary) arguments.getSerializable("data://DIARY_OBJ");
        observable=new ChangeNotifier();
        observable.addObserver((PublishDiaryActivity)getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        configureWindow(window);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Runs after the dialog is shown, when rootView has been measured. Its measured
                // height becomes a fixed layout height, and its width is set to the screen width.
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                layoutParams.height = rootView.getHeight();
                layoutParams.width = DensityUtils.getScreenWidth(getActivity());
                rootView.setLayoutParams(layoutParams);
            }
        });
        return dialog;
    }

    private void configureWindow(Window window) {

        // Full width, content height and bottom gravity place the window along the bottom edge,
        // and the empty BitmapDrawable replaces the default window background.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    public void showSheet(Activity activity) {
        // The activity must be a FragmentActivity; the sheet is added with its simple class name
        // as the fragment tag.
        this.show(((FragmentActivity) activity).getSupportFragmentManager(), this.getClass().getSimpleName());
    }

    public static NoteSettingFragment newInstance(final Bundle args) {
        NoteSettingFragment fragment = new NoteSettingFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The notifier goes away with the view; the next onCreateView builds a new one.
        observable.deleteObservers();
        observable=null;
    }

    @OnClick({2131689675, 2131689859, 2131689860, 2131689858})
    public void choiceMode(final View view) {
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.tv_edit) {
            intent.setClass(getActivity(), BeautifyActivity.class);
            intent.putExtra("data://diary//vp//current", tagPosition);
            intent.putExtra("data://DIARY_OBJ", diary);
            startActivity(intent);
            dismiss();
        } else if (id == R.id.tv_cover) {
            ObservableModel model=new ObservableModel();
            model.position=tagPosition;
            model.type=2;
            observable.notifyObservers(model);
            dismiss();
        } else if (id == R.id.tv_delete) {
            showDeleteConfirm();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }

    }

    private void showDeleteConfirm() {
        Bundle bundle= DiaryUtils.buildDialogBundle("确定删除照片吗？","不，点错了","删除照片");
        DialogCreator.OnDialogClickListener clickListener=new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View v, DialogCreator.ClickType clickType) {
                // On confirm, a type 1 model is sent, an analytics event is logged and the sheet
                // is closed. Any other click type only logs a different event and leaves the sheet
                // open.
                if (clickType == DialogCreator.ClickType.CONFIRM) {
                    ObservableModel model=new ObservableModel();
                    model.position=tagPosition;
                    model.type=1;
                    observable.notifyObservers(model);
                    UmengEventUtil.onEvent(getActivity(),"b_btn_photo_location_alert_confirm_f_f_b_r_j_click");
                    dismiss();
                }else {
                    UmengEventUtil.onEvent(getActivity(),"b_btn_photo_alert_cancel_f_f_b_r_j_click");
                }
            }
        };
        DialogCreator.newInstance(bundle,clickListener).show(getActivity());
    }
}
