/*
 * Shows a confirm-style dialog fragment whose texts and button colors travel in its arguments
 * Bundle under the string keys below. The static factories and the Builder build that Bundle, with
 * buildArgs and singleButtonArgs filling empty button labels with defaults, and newInstance
 * attaches it together with a click listener. onCreate reads the Bundle into fields, onCreateView
 * inflates the layout, bindViews applies colors and click handling, and bindTexts picks
 * single-button or two-button mode from whether the single text is empty. show adds the fragment
 * through the activity's support FragmentManager, and each button press reports a ClickType to the
 * listener and then dismisses.
 */
package com.tortanix.framework.ui.widgets;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortanix.framework.app.App;
import com.tortanix.framework.ui.R;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.StringUtils;

public class DialogCreator extends DialogFragment implements View.OnClickListener {
    /**
     * Bundle keys shared by the factories, which write them, and onCreate, which reads them; the
     * color keys hold ints, the rest strings.
     */
    public static String titleKey = "dialog://title";
    public static String infoKey = "dialog://info";
    public static String submitKey = "dialog://submit";
    public static String cancelKey = "dialog://cancel";
    public static String singleKey = "dialog://single";
    public static String confirmColorKey = "dialog://confirm//color";
    public static String cancelColorKey = "dialog://cancel//color";


    /**
     * Set only through setListener or newInstance and not stored in the arguments, so an instance
     * rebuilt from its arguments alone has no listener and its buttons just dismiss.
     */
    private OnDialogClickListener listener = null;
    private String title;
    private String info;
    private String submit;
    private String cancel;
    private String single;
    /**
     * Color ints where -1 means keep the layout's own text color; see bindViews.
     */
    private int confirmColor;
    private int cancelColor;
    /**
     * Stored by show and returned by getContext ahead of the fragment's own context.
     */
    private Context context;

    LinearLayout bottomContainer;
    LinearLayout contentView;
    TextView infoView;
    TextView titleView;
    TextView cancelView;
    TextView submitView;
    TextView singleView;

    /**
     * Kind of press passed to OnDialogClickListener; onClick only ever produces CONFIRM or CANCEL.
     */
    public enum ClickType {
        CONFIRM(0), CANCEL(1), UNKNOWN(3);
        private int type = 0;

        ClickType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String toString() {
            return this.name();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation, which newInstance does; a null Bundle here would
        // throw. Missing or null strings become empty and missing colors -1.
        Bundle args = getArguments();
        title = args.getString(titleKey, "");
        info = args.getString(infoKey, "");
        submit = args.getString(DialogCreator.submitKey, "");
        cancel = args.getString(DialogCreator.cancelKey, "");
        single = args.getString(DialogCreator.singleKey, "");
        confirmColor = args.getInt(DialogCreator.confirmColorKey, -1);
        cancelColor = args.getInt(DialogCreator.cancelColorKey, -1);
        // Back presses do not dismiss; together with setCanceledOnTouchOutside(false) in
        // onCreateDialog, this leaves the buttons as the user's way to close the dialog.
        setCancelable(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_comm_layout, null);
        // bindViews must run first, since bindTexts writes into the view fields it assigns.
        bindViews(layout);
        bindTexts();
        return layout;
    }

    private void bindTexts() {
        // The title is made visible only when non-empty; otherwise its visibility stays as the
        // layout sets it.
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        if (infoView != null) {
            infoView.setText(info);
        }
        // A non-empty single text selects one-button mode: the single label shows and the
        // two-button row is hidden. Otherwise submit and cancel get their texts and the single
        // label is hidden; createConfirmDialog, for example, leaves single unset and so shows two
        // buttons.
        if (!TextUtils.isEmpty(single)) {
            singleView.setText(single);
            singleView.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.GONE);
        } else {
            if (submitView != null) {
                submitView.setText(submit);
            }
            if (cancelView != null) {
                cancelView.setText(cancel);
            }
            singleView.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.VISIBLE);
        }

    }

    private void bindViews(View layout) {
        titleView = (TextView) layout.findViewById(R.id.title);
        infoView = (TextView) layout.findViewById(R.id.infor);
        singleView = ((TextView) layout.findViewById(R.id.single_tv));
        cancelView = (TextView) layout.findViewById(R.id.cancel);
        submitView = (TextView) layout.findViewById(R.id.submit);
        bottomContainer = (LinearLayout) layout.findViewById(R.id.bottom_container);
        contentView = (LinearLayout) layout.findViewById(R.id.content_view);
        // -1 is the no-color marker that the Builder writes and onCreate uses as default, so in
        // that case the layout's color stays.
        if (confirmColor != -1) {
            submitView.setTextColor(confirmColor);
        }

        if (cancelColor != -1) {
            cancelView.setTextColor(cancelColor);
        }

        // All three buttons share onClick, which tells them apart by view id.
        singleView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        submitView.setOnClickListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // No title bar; requestFeature has to come before the dialog's content is set, which
        // DialogFragment does after this method returns.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // An empty BitmapDrawable draws nothing, so the window's default background is replaced by
        // nothing behind the layout.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setWindowAnimations(R.style.anim_push_bottom);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Sizes the content from the info text's line count at show time: two or more
                // lines give 75% of the screen width, fewer give 60%, e.g. on a 1080 px wide
                // screen 810 px versus 648 px.
                int lines = infoView.getLineCount();
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                params.width = lines >= 2 ? Math.round(DensityUtils.getScreenWidth(getActivity()) * 0.75f) : Math.round
                        (DensityUtils.getScreenWidth(getActivity()) * 0.6f);
                contentView.setLayoutParams(params);
                // Shake amplitude in pixels for translationX.
                float x = 25;
                // translationX passes through the 15 listed values in order, spread evenly over
                // 500 ms (14 steps of about 36 ms), swinging between -25 and +25 px with near-zero
                // stops between and ending at 0.
                ObjectAnimator.ofFloat(contentView, "translationX", 0, 0.1f, -1.0f * x, 0.26f, 1.0f * x, 0.42f, -1.0f * x, 0.58f, 1.0f * x, 0.74f, -1.0f * x, 0.9f, 1.00f, 0).setDuration(500).start();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The listener is attached only when non-null; the arguments are set as given, and onCreate
     * requires them to be non-null.
     */
    public static DialogCreator newInstance(Bundle arguments, OnDialogClickListener listener) {
        DialogCreator dialog = new DialogCreator();
        if (listener != null) {
            dialog.setListener(listener);
        }
        dialog.setArguments(arguments);
        return dialog;
    }


    public static DialogCreator createConfirmDialog(String info, String cancel, String submit, OnDialogClickListener listener) {
        Bundle args = buildArgs(info, cancel, submit);
        return newInstance(args, listener);
    }

    /**
     * Takes string resource ids, resolved through the application instance at call time.
     */
    public static DialogCreator createConfirmDialogRes(int info, int cancel, int submit, OnDialogClickListener listener) {
        Bundle args = buildArgs(App.getInstance().getString(info), App.getInstance()
                .getString(cancel), App.getInstance().getString(submit));
        return newInstance(args, listener);
    }

    /**
     * 创建混合的字符串和资源。比如有动态信息字符串，而button文案字符串
     *
     * @param info     info字符串
     * @param cancel   button描述资源
     * @param submit   button描述资源
     */
    public static DialogCreator createConfirmDialogMixed(String info, int cancel, int submit, OnDialogClickListener
            listener) {
        Bundle args = buildArgs(info, App.getInstance().getString(cancel), App.getInstance().getString(submit));
        return newInstance(args, listener);
    }

    @Deprecated
    public static DialogCreator createColoredDialog(int info, int cancel, String cancelColor, int submit, String
            confirmColor, OnDialogClickListener listener) {
        Bundle args = buildArgs(App.getInstance().getString(info), App.getInstance().getString(cancel), App
                .getInstance().getString(submit));
        // Colors are strings for Color.parseColor, which throws IllegalArgumentException on text
        // it cannot parse; an empty string leaves its key out so onCreate reads -1.
        if (!StringUtils.isEmpty(confirmColor)) {
            args.putInt(DialogCreator.confirmColorKey, Color.parseColor(confirmColor));
        }

        if (!StringUtils.isEmpty(cancelColor)) {
            args.putInt(DialogCreator.cancelColorKey, Color.parseColor(cancelColor));
        }
        return newInstance(args, listener);
    }


    /**
     * Collects the info text and button labels for createFromBuilder; labels start as the default
     * cancel and confirm texts, and the colors, having no setters, stay at -1.
     */
    public static class Builder {

        private String cancelText = "取消";
        private String submitText = "确定";

        private String info = "";
        private int confirmColor = -1;
        private int cancelColor = -1;

        public int getConfirmColor() {
            return confirmColor;
        }

        public int getCancelColor() {
            return cancelColor;
        }

        public String getCancelText() {
            return cancelText;
        }

        public String getSubmitText() {
            return submitText;
        }

        public String getInfo() {
            return info;
        }

        public Builder setInfo(String info) {
            this.info = info;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /**
         * Private yet reachable from the outer class, which calls it in createFromBuilder.
         */
        private Bundle toBundle() {
            return argsFromBuilder(this);
        }
    }

    public static DialogCreator createFromBuilder(Builder builder, OnDialogClickListener listener) {
        return newInstance(builder.toBundle(), listener);
    }

    private static Bundle argsFromBuilder(Builder builder) {
        Bundle bundle = new Bundle();
        bundle.putString(infoKey, builder.getInfo());
        bundle.putString(cancelKey, builder.getCancelText());
        bundle.putString(submitKey, builder.getSubmitText());
        // Writes -1 colors explicitly, which bindViews treats as unset.
        bundle.putInt(cancelColorKey, builder.getCancelColor());
        bundle.putInt(confirmColorKey, builder.getConfirmColor());
        return bundle;
    }

    /**
     * Empty or null button labels fall back to the default cancel and confirm texts; info is
     * stored as given, and a null info reads back as empty in onCreate.
     */
    public static Bundle buildArgs(String info, String cancel, String submit) {
        Bundle bundle = new Bundle();
        cancel = TextUtils.isEmpty(cancel) ? "取消" : cancel;
        submit = TextUtils.isEmpty(submit) ? "确定" : submit;
        bundle.putString(infoKey, info);
        bundle.putString(cancelKey, cancel);
        bundle.putString(submitKey, submit);
        return bundle;
    }


    public static DialogCreator createSingleButtonDialog(String info, String single, OnDialogClickListener listener) {
        return newInstance(singleButtonArgs(info, single), listener);
    }


    /**
     * 带标题单按钮对话框
     */
    public static DialogCreator createTitledSingleDialog(String title, String info, String single,
                                                         OnDialogClickListener listener) {
        // Unlike singleButtonArgs, no default is filled in here: an empty single text makes
        // bindTexts use two-button mode with empty submit and cancel labels.
        Bundle args = new Bundle();
        args.putString(DialogCreator.titleKey, title);
        args.putString(DialogCreator.infoKey, info);
        args.putString(DialogCreator.singleKey, single);
        return newInstance(args, listener);
    }


    public static Bundle singleButtonArgs(String info, String single) {
        Bundle bundle = new Bundle();
        // An empty or null label becomes the default confirm text, so a dialog built from these
        // args always opens in single-button mode.
        single = TextUtils.isEmpty(single) ? "确定" : single;
        bundle.putString(infoKey, info);
        bundle.putString(singleKey, single);
        return bundle;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void show(Context context) {
        // Needs a FragmentActivity for its support FragmentManager; any other Context throws
        // IllegalArgumentException.
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Added with the class's simple name as tag; commitAllowingStateLoss lets the add go
            // through even after the activity has saved its state, in which case the change is not
            // kept in that saved state.
            transaction.add(this, this.getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
            // Kept so getContext answers even before the fragment is attached by the committed
            // transaction.
            this.context = context;
        } else {
            throw new IllegalArgumentException("Need FragmentActivity");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Only the submit view maps to CONFIRM; cancel, single and any other id all report CANCEL.
        if (listener != null) {
            int id = v.getId();
            if (id == R.id.submit) {
                listener.onClick(v, ClickType.CONFIRM);
            } else if (id == R.id.cancel) {
                listener.onClick(v, ClickType.CANCEL);
            } else if (id == R.id.single_tv) {
                listener.onClick(v, ClickType.CANCEL);
            } else {
                listener.onClick(v, ClickType.CANCEL);
            }
        }
        // Dismisses on every press, whether or not a listener is set.
        dismiss();
    }

    @Override
    public Context getContext() {
        // Prefers the context passed to show over the attached one.
        return context != null ? context : super.getContext();
    }

    /**
     * Receives the pressed view and its ClickType before the dialog dismisses itself.
     */
    public interface OnDialogClickListener {
        void onClick(View button, ClickType ctype);
    }
}
