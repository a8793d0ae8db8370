/*
 * Relays the share dialog's outcome to the Mingdao platform's own listener, always reporting
 * action 9 whatever action code the dialog passed, and naming the Mingdao instance rather than the
 * platform argument.
 */
package cn.sharesdk.mingdao;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/** 分享结果监听器 */
class MingdaoShareListener implements PlatformActionListener {
	final Mingdao mingdao;
	final Platform.ShareParams params;
	MingdaoShareListener(Mingdao mingdao, Platform.ShareParams params) {
		this.mingdao = mingdao;
		this.params = params;
	}

	/** 操作完成时触发，即操作成功完毕 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// A null result is replaced by an empty map, so the original ShareParams can always be
		// attached under the key ShareParams.
		if (res == null) {
			res = new HashMap<String, Object>();
		}
		res.put("ShareParams", params);
		if(mingdao.listener != null) {
			mingdao.listener.onComplete(mingdao, 9, res);
		}
	}

	/** 操作产生异常时触发 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if(mingdao.listener != null) {
			mingdao.listener.onError(mingdao, 9, t);
		}
	}

	/** 操作取消时触发 */
	@Override
	public void onCancel(Platform platform, int action) {
		if(mingdao.listener != null) {
			mingdao.listener.onCancel(mingdao, 9);
		}
	}
}
