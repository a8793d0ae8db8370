/*
 * Opened from a notification, this activity reads a PushEntity from its intent, logs promotion
 * pushes and starts the activity built by the entity's message type. It then finishes itself
 * whether or not an entity was present.
 */
package com.mimevio.shop.reconstract.ylog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mimevio.shop.ui.msg.MsgType;
import com.mimevio.shop.ui.msg.model.PushEntity;
import com.tortanix.framework.stat.EventLogger;

/**
 * 点击通知预览时进入此页面，再打开推送对应的页面。
 */
public class DummyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PushEntity entity = null;
		// Without this extra, nothing is started and the activity just closes.
		if ((entity = (PushEntity) getIntent().getSerializableExtra("ge_tui_da_kai_lv_native_point")) != null) {
			MsgType msgType = entity.getMsgType();
			logPromotionPush(this, entity);
			startActivity(msgType.getIntent(entity));
		}

		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void logPromotionPush(Context context, PushEntity entity) {
		if (null != entity && entity.getMsgType() == MsgType.PROMOTION) {
			// Only PROMOTION messages are logged. A push_id of 0 and a null or empty push_type are
			// both sent as empty strings.
			EventLogger.logPushSys(entity.pVal, entity.pKey + "", entity.title,
					entity.push_id == 0 ? "" : String.valueOf(entity.push_id),
					!TextUtils.isEmpty(entity.push_type) ? entity.push_type : "");
		}
	}
}
