/*
 * Uploads images to a server and reports the results back through UI-thread callbacks. Work runs
 * on the injected async task service when it exists, and otherwise runs inline on the caller's
 * thread. The single-bitmap path reports one picture URL, or null on any failure. The multi-uri
 * path loads each image and uploads them one after another, reports progress after each success,
 * and finishes with either a completed or an error callback. Both paths read the JSON reply the
 * same way.
 */
package com.mimevio.shop.services;

import android.graphics.Bitmap;

import com.momock.service.IAsyncTaskService;
import com.momock.service.IImageService;
import com.momock.service.IUITaskService;
import com.momock.util.HttpHelper;
import com.momock.util.JsonHelper;
import com.momock.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class UploadService implements IUploadService {
	
	@Inject IAsyncTaskService asyncTask;
	@Inject IUITaskService uiTask;
	@Inject IImageService imageService;
	
	/**
	 * A reply counts as a success only when the integer at PATH_STATUS is 200; the picture URL is
	 * then read from PATH_PICURL.
	 */
	final String PATH_STATUS = "Status";
	final String PATH_PICURL = "Result/PicUrl";

	@Override
	public void doUpload(final String url, final Map<String, String> params,
			final Bitmap bitmap, final UploadListener listener) {
		
		Runnable task = new Runnable() {

			@Override
			public void run() {
				HttpHelper.Response httpResponse = HttpHelper.upload(url, params, bitmap);
				// If the upload returns no response at all, the listener is given null, which is
				// the same signal as any other failure.
				if (httpResponse == null) {
					doUploadListener(null, listener);
					return;
				}
				Logger.debug(httpResponse.getBody());
				JSONObject response = JsonHelper.parse(httpResponse.getBody());
				// A body that does not parse as JSON also ends in a null URL.
				if (response != null) {
					int status = JsonHelper.selectInteger(response, PATH_STATUS);
					if (status == 200) {
						String picUrl = JsonHelper.selectString(response, PATH_PICURL);
						doUploadListener(picUrl, listener);
					} else {
						doUploadListener(null, listener);
					}
				} else {
					doUploadListener(null, listener);
				}
			}
		};
		
		// With no async task service injected, the upload blocks the calling thread; the listener
		// is still invoked through uiTask.
		if (asyncTask != null) {
			asyncTask.run(task);
		} else {
			task.run();
		}
	}

	/**
	 * Every outcome of the single upload reaches the listener through here. uiTask must be
	 * injected, because unlike asyncTask it is used without a fallback. A null listener is simply
	 * skipped.
	 */
	private void doUploadListener(final String url, final UploadListener listener) {
		uiTask.run(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onCompleted(url);
				}
			}
		});
	}
	
	@Override
	public void doUpload(final String url, final Map<String, String> params,
			final List<String> uris, final UploadAllListener listener) {
		
		Runnable task = new Runnable() {

			@Override
			public void run() {
				// succUrls holds the server picture URLs in upload order. failUrls holds the
				// source uris that failed, not server URLs.
				List<String> succUrls = new ArrayList<String>();
				List<String> failUrls = new ArrayList<String>();
				
				for (String uri : uris) {
					
					Bitmap bitmap = imageService.loadBitmap(uri);
					
					// Uploads happen strictly one after another in the order of uris.
					HttpHelper.Response httpResponse = HttpHelper.upload(url, params, bitmap);
					
					if (httpResponse == null) {
						failUrls.add(uri);
						continue;
					}
					Logger.debug(httpResponse.getBody());
					JSONObject response = JsonHelper.parse(httpResponse.getBody());
					if (response != null) {
						int status = JsonHelper.selectInteger(response, PATH_STATUS);
						if (status == 200) {
							String picUrl = JsonHelper.selectString(response, PATH_PICURL);
							
							succUrls.add(picUrl);
							
							// Progress counts successes only. With 4 uris, the second success
							// gives 2*100/4 = 50. With 3 uris, one success gives 33 by integer
							// division. If any uri fails, progress never reaches 100.
							onUploadProgress(succUrls.size() * 100 / uris.size(), listener);
						} else {
							failUrls.add(uri);
						}
					} else {
						failUrls.add(uri);
					}
				}
				
				// A single failure turns the whole batch into onError, which still carries the
				// successful URLs. An empty uris list takes the success branch with an empty list.
				if (failUrls.size() > 0) {
					onUploadAllFail(failUrls, succUrls, listener);					
				} else {
					onUploadAllSucc(succUrls, listener);
				}

			}

		};
		
		if (asyncTask != null) {
			asyncTask.run(task);
		} else {
			task.run();
		}
	}
	
	/**
	 * The listener is dereferenced inside the UI runnable, so callers of the batch upload must
	 * pass a non-null listener.
	 */
	protected void onUploadProgress(final int progress, final UploadAllListener listener){
		uiTask.run(new Runnable() {

			@Override
			public void run() {
				listener.onProgress(progress);
			}
		});
	}
	
	protected void onUploadAllSucc(final List<String> succUrls, final UploadAllListener listener){
		uiTask.run(new Runnable() {

			@Override
			public void run() {
				listener.onCompeled(succUrls);
			}
		});
	}
	
	protected void onUploadAllFail(final List<String> failUrls, final List<String> succUrls, final UploadAllListener listener){
		uiTask.run(new Runnable() {

			@Override
			public void run() {
				listener.onError(succUrls, failUrls);
			}
		});
	}

	/**
	 * No dependencies are declared, start and stop do nothing, and the service can always be
	 * stopped.
	 */
	@Override
	public Class<?>[] getDependencyServices() {
		return null;
	}

	@Override
	public void start() {	
	}

	@Override
	public void stop() {		
	}

	@Override
	public boolean canStop() {
		return true;
	}

}
