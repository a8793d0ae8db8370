/*
 * Base activity for web pages that wires a local broadcast receiver to subclass hooks, tints the
 * status bar in setContentView and forwards activity results to the shared image chooser.
 * Subclasses pick their actions through getBroadcastActions, which onCreate reads once when
 * registering the receiver. onDestroy unregisters that same receiver.
 */
package com.mimevio.shop.reconstract.web.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.web.BridgeEnum;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.StatusBarUtil;
import com.tortanix.framework.web.manager.WebImageChooser;

import java.io.Serializable;

public class BaseWebViewActivity extends FragmentActivity {

    protected YMTBaseBroadCastReceiver broadcastReceiver;

    protected class YMTBaseBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Splits each broadcast into its action, a string message and a serializable payload
            // from fixed extra keys, then calls both hooks, onBroadcastReceived first.
            String action = intent.getAction();
            String message = intent.getStringExtra("bc_intent_message");
            Serializable data = intent.getSerializableExtra("bc_intent_data");

            onBroadcastReceived(action, message, data);
            onBroadcastIntent(action, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcastReceiver = new YMTBaseBroadCastReceiver();
        // Actions are read only here, so a later change to what getBroadcastActions returns has no
        // effect on this instance.
        LocalBroadcasts.registerActions(broadcastReceiver, getBroadcastActions());
    }

    protected void onBroadcastReceived(String action, String message, Serializable data) {

    }

    protected void onBroadcastIntent(String action, Intent intent) {

    }

    protected String[] getBroadcastActions() {
        return new String[0];
    }


    @Override
    public void setContentView(int layoutResID) {
        // Inflates without a parent so the root can be checked for DrawerLayout, which needs its
        // own status bar tinting.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        super.setContentView(view);
        try {
            if (view instanceof DrawerLayout) {
                StatusBarUtil.setColorForDrawerLayout(this, (DrawerLayout) view, getResources().getColor(R.color.color_black), 0);
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.color_black), 0);
            }
        } catch (Exception e) {
            // A tinting failure is printed and ignored; the content view is already set by this
            // point.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the image chooser with the chooseImage type before super runs.
        WebImageChooser.getInstance().onImageResult(this, BridgeEnum.chooseImage.getType(), requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcasts.unregister(broadcastReceiver);
        super.onDestroy();

    }


}
