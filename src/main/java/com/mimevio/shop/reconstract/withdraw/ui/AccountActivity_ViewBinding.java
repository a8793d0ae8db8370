/*
 * ButterKnife binding for AccountActivity. The constructor finds the back button and the account
 * list in the source view, stores them in the activity's fields and wires back clicks to backClick
 * and list item clicks to itemClick. Back clicks go through a DebouncingOnClickListener, while
 * item clicks are forwarded directly. unbind reverses all of this by clearing the fields and
 * listeners, and it throws if it is called a second time.
 */
package com.mimevio.shop.reconstract.withdraw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept so that unbind can detach the listeners set on these views.
     */
    private View viewBack;
    private View viewAccountList;

    @UiThread
    public AccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'backClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_list, "field 'accountList' and method 'itemClick'");
        target.accountList = Utils.castView(view, R.id.account_list, "field 'accountList'", ListView.class);
        viewAccountList = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.itemClick(parent, itemView, position, id);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.accountList = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        ((AdapterView<?>)viewAccountList).setOnItemClickListener(null);
        viewAccountList = null;

        this.target = null;
    }
}
