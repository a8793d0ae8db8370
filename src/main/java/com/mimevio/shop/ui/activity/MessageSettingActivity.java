/*
 * Shows three on/off rows for notifications, sound and vibration, each backed by a boolean key in
 * the App's Settings. The inner onCreate finds the switches and wires them before onAttach sets up
 * the title bar. Each switch starts from its stored value and writes its new state back under the
 * same key whenever it is toggled.
 */
package com.mimevio.shop.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.momock.app.App;
import com.momock.data.Settings;
import com.momock.holder.ViewHolder;
import com.mimevio.shop.R;
import com.mimevio.shop.widgets.MySlipSwitch;

import javax.inject.Inject;

/**
 * 消息设置
 */
public class MessageSettingActivity extends BaseActivity {

	private View vNotifications;
	private View vAudio;
	private View vVibrate;

	private MySlipSwitch mySlipSwitchNotifications;
	private MySlipSwitch mySlipSwitchAudio;
	private MySlipSwitch mySlipSwitchVibrate;

	/**
	 * This field is injected, but all reads and writes go through getAppSettings, which returns
	 * App.get().getSettings().
	 */
	@Inject
	Settings settings;

	private Settings getAppSettings() {
		return App.get().getSettings();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_setting);
		App.get().inject(this);
		onCreate();
		onAttach();
	}

	private void onCreate() {

		// The notification row keeps the label from its layout. The audio and vibrate rows reuse
		// an included layout, so their label text is set here.
		vNotifications = ViewHolder.get(MessageSettingActivity.this, R.id.rlNotifications)
				.getView();
		mySlipSwitchNotifications = (MySlipSwitch) ViewHolder
				.get(vNotifications, R.id.mySlipSwitch).getView();

		vAudio = ViewHolder.get(MessageSettingActivity.this, R.id.incAudio).getView();
		((TextView) ViewHolder.get(vAudio, R.id.textview).getView()).setText("声音");
		mySlipSwitchAudio = (MySlipSwitch) ViewHolder.get(vAudio, R.id.mySlipSwitch).getView();

		vVibrate = ViewHolder.get(MessageSettingActivity.this, R.id.incVibrate).getView();
		((TextView) ViewHolder.get(vVibrate, R.id.textview).getView()).setText("震动");
		mySlipSwitchVibrate = (MySlipSwitch) ViewHolder.get(vVibrate, R.id.mySlipSwitch)
				.getView();

		// Each switch's current state is the default, so while a key is unset the switch keeps the
		// state it already has.
		mySlipSwitchNotifications.setSwitchState(getAppSettings().getBooleanProperty(
				"MY_SLIP_SWITCH_NOTIFICATIONS", mySlipSwitchNotifications.getSwitchState()));
		mySlipSwitchAudio.setSwitchState(getAppSettings().getBooleanProperty(
				"MY_SLIP_SWITCH_AUDIO", mySlipSwitchAudio.getSwitchState()));
		mySlipSwitchVibrate.setSwitchState(getAppSettings().getBooleanProperty(
				"MY_SLIP_SWITCH_VIBRATE", mySlipSwitchVibrate.getSwitchState()));

		// Each listener writes under the same key read above, so the next onCreate restores the
		// toggled state.
		mySlipSwitchNotifications.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {

			@Override
			public void onSwitched(boolean isSwitchOn) {
				getAppSettings().setProperty(
						"MY_SLIP_SWITCH_NOTIFICATIONS", isSwitchOn);
			}
		});

		mySlipSwitchAudio.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {

			@Override
			public void onSwitched(boolean isSwitchOn) {
				getAppSettings().setProperty("MY_SLIP_SWITCH_AUDIO",
						isSwitchOn);
			}
		});

		mySlipSwitchVibrate.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {

			@Override
			public void onSwitched(boolean isSwitchOn) {
				getAppSettings().setProperty("MY_SLIP_SWITCH_VIBRATE",
						isSwitchOn);
			}
		});
	}

	private void onAttach() {
		// The title-bar back button is made visible and simply finishes the activity.
		ImageButton backButton = (ImageButton) ViewHolder
				.get(MessageSettingActivity.this, R.id.titlebar_back_button).getView();
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView titlebarTitle = (TextView) ViewHolder
				.get(MessageSettingActivity.this, R.id.titlebar_title_text).getView();
		titlebarTitle.setText("消息提醒设置");
	}
}
