/*
 * Buffers tracking records in a local SQLite table and uploads them in batches from a background
 * thread. push and record post messages to a Handler on the Daemon looper. The Handler serializes
 * each record, stores it through StatisticsBufferDB and signals the uploader through the shared
 * MaxBlockingItem command slot. The "Statistics" thread takes those commands, reads buffered rows,
 * posts them as a JSON array to the configured log server and deletes them once a response
 * arrives. The drain flag stops intake and ends the loop; close() sets it and queues a final
 * upload-and-close command.
 */
package com.tortanix.tracker.common;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.strategy.Daemon;
import com.tortanix.tracker.strategy.StatisticsService;
import com.tortanix.tracker.utils.CommonUtil;
import com.tortanix.tracker.utils.HttpService;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Statistics service implementation
 */
public class DefaultStatisticsService implements StatisticsService {
    /**
     * Commands used both as Handler message codes and in the uploader's slot. On the thread,
     * CHECK_AND_UPLOAD uploads only once uploadCount rows are buffered, FORCE_UPLOAD uploads
     * whatever is buffered, and UPLOAD_AND_CLOSE also closes the databases.
     */
    private static final int CHECK_AND_UPLOAD = 1;
    private static final int FORCE_UPLOAD = 2;
    private static final int UPLOAD_AND_CLOSE = 3;
    private static final String TAG = DefaultStatisticsService.class.getSimpleName();
    private Context context;
    private SQLiteDatabase db;
    private StatisticsBufferDB sdb;
    private final MaxBlockingItem item = new MaxBlockingItem();
    /**
     * uploadCount is the threshold for CHECK_AND_UPLOAD, maxCount caps the number of buffered
     * rows, pDeleteCount is how many rows are deleted at that cap, and maxUploadCount sizes the
     * batch arrays.
     */
    private final int uploadCount;
    private final int maxCount;
    private final int pDeleteCount;
    private int uploadInterval;
    private final int maxUploadCount;
    /**
     * While suspend is set, batches are still read but not posted, so the rows stay buffered.
     * drain stops intake and ends the uploader loop.
     */
    private boolean suspend;
    private boolean drain;
    private String yidRequest = "";

    public DefaultStatisticsService(Context context, String filename) {
        // Defaults are a threshold of 30 rows, a cap of 300, batches of 50, a 15000 ms timer and
        // 100 rows deleted when the buffer is full.
        this(context, filename, 30, 300, 50, 15000, 100);
    }

    public DefaultStatisticsService(Context context, String filename, int uploadCount,
                                    int maxCount, int maxUploadCount, int uploadInterval, int pDeleteCount) {
        this.context = context;
        // With a threshold of 1, every CHECK_AND_UPLOAD uploads as soon as any row is buffered.
        if (CommonUtil.isDebug) {
            this.uploadCount = 1;
        } else {
            this.uploadCount = uploadCount;
        }
        CommonUtil.d("uploadcount=" + this.uploadCount);
        this.maxCount = maxCount;
        this.maxUploadCount = maxUploadCount;
        this.uploadInterval = uploadInterval;
        this.pDeleteCount = pDeleteCount;

        // The thread starts only after the database opens, and the first FORCE_UPLOAD makes it
        // send rows already in the database. If any step throws, drain is set, so push, flush and
        // close then do nothing.
        try {
            this.db = context.getApplicationContext().openOrCreateDatabase(filename, Context.MODE_PRIVATE, null);
            sdb = new StatisticsBufferDB(db);
            httpService = HttpService.instance();
            thread.start();
            item.put(FORCE_UPLOAD);
        } catch (Exception e) {
            drain = true;
            CommonUtil.e("fail to initialize statistics database" + e.getMessage());
        }
    }

    public boolean isSuspending() {
        return suspend;
    }

    public void setSuspending(boolean suspend) {
        this.suspend = suspend;
    }

    protected void setUploadInterval(int uploadInterval) {
        this.uploadInterval = uploadInterval;
    }

    /**
     * Counts as closed only when drain is set and the uploader thread has ended.
     */
    public boolean isClosed() {
        return drain && !thread.isAlive();
    }

    public void close() {
        if (!drain) {
            drain = true;
            handler.sendEmptyMessage(UPLOAD_AND_CLOSE);
        }
    }

    /**
     * A String is stored as given, while maps are serialized on the Handler thread.
     */
    public void push(String data) {
        if (!drain) {
            handler.sendMessage(handler.obtainMessage(FORCE_UPLOAD, data));
        }
    }

    public void push(Map<String, String> record) {
        CommonUtil.d(record.toString());
        if (!drain) {
            handler.sendMessage(handler.obtainMessage(FORCE_UPLOAD, record));
        }
    }

    @Override
    public void record(Map<String, String> record) {
        push(record);
    }

    @Override
    public void flush() {
        if (!drain) {
            item.put(FORCE_UPLOAD);
        }
    }

    final Handler handler = new Handler(Daemon.looper()) {
        @Override
        public void handleMessage(Message msg) {
            // Once drained, queued messages are dropped, except the UPLOAD_AND_CLOSE sent by
            // close().
            if (drain && msg.what != UPLOAD_AND_CLOSE) {
                return;
            }
            switch (msg.what) {
                case CHECK_AND_UPLOAD:
                    // The timer path: flush puts FORCE_UPLOAD, so the thread uploads even below
                    // uploadCount.
                    flush();
                    break;
                case FORCE_UPLOAD:
                    // A String passes through unchanged. A Map becomes a JSON object of its
                    // non-empty values, URL-encoded as UTF-8 unless in debug mode. Any other obj,
                    // a non-CharSequence value or a serialization error stores an empty string.
                    String val = "";
                    if (msg.obj instanceof String) {
                        val = (String) msg.obj;
                    } else if (msg.obj instanceof Map<?, ?>) {
                        Map<?, ?> rmap = (Map<?, ?>) msg.obj;
                        JSONObject q = new JSONObject();
                        try {
                            for (Map.Entry<?, ?> kv : rmap.entrySet()) {
                                if (!TextUtils.isEmpty((CharSequence) kv.getValue()))
                                    q.putOpt((String) kv.getKey(), kv.getValue());
                            }
                            if (!CommonUtil.isDebug) val = URLEncoder.encode(q.toString(), "UTF-8");
                            else val = q.toString();
                        } catch (Exception e) {
                            CommonUtil.e("toJson ERROR");
                            val = "";
                        }
                    }

                    // With the defaults, a record is appended while fewer than 300 rows are
                    // buffered. At 300 the incoming record is not stored, and 100 rows from
                    // getLastRows are deleted instead.
                    int count = sdb.count();
                    if (count < maxCount) {
                        boolean ret = sdb.push(val) >= 0;
                        if (ret) {
                            // Each stored record asks the uploader to check the threshold. The
                            // first record into an empty buffer also arms a single
                            // CHECK_AND_UPLOAD timer for uploadInterval ms, so a small batch is
                            // still sent.
                            item.put(CHECK_AND_UPLOAD);
                            if (count == 0) {
                                removeMessages(CHECK_AND_UPLOAD);
                                sendEmptyMessageDelayed(CHECK_AND_UPLOAD, uploadInterval);
                            }
                        }
                    } else {
                        int[] rowids = sdb.getLastRows(pDeleteCount);
                        sdb.delete(rowids, 0, pDeleteCount);
                    }
                    break;
                case UPLOAD_AND_CLOSE:
                    item.put(UPLOAD_AND_CLOSE);
                    break;
            }
        }
    };

    final Thread thread = new Thread("Statistics") {
        @Override
        public void run() {
            // The arrays are allocated once and reused for every batch; sdb.read fills them and
            // returns the count used below.
            final int[] rowIds = new int[maxUploadCount];
            final String[] data = new String[maxUploadCount];
            final StringBuilder builder = new StringBuilder();
            while (!drain) {
                try {
                    int command = item.take();

                    CommonUtil.d("command=" + command + " sdb count=" + sdb.count());

                    if (command == -1) {
                        continue;
                    }

                    // With the defaults, a CHECK_AND_UPLOAD with 12 rows buffered is ignored, and
                    // with 30 it reads a batch.
                    if (command == CHECK_AND_UPLOAD && sdb.count() < uploadCount) {
                        continue;
                    }
                    final int count = sdb.read(rowIds, data);
                    if (count <= 0) continue;

                    // Rows are joined raw into an array: rows a and b give [a,b], and no non-empty
                    // rows give [].
                    builder.setLength(0);
                    builder.append("[");
                    // Skips empty entries, so only non-empty rows are part of this post.
                    for (int i = 0; i < count; i++) {
                        if (!TextUtils.isEmpty(data[i])) builder.append(data[i]).append(',');
                    }
                    // Drops the trailing comma, if any entry was appended.
                    if (builder.length() > 1) builder.deleteCharAt(builder.length() - 1);
                    builder.append("]");

                    if (suspend) {
                        CommonUtil.Log("suspending...");
                    } else {
                        CommonUtil.d("post=" + builder.toString());

                        // A missing log server URL sets drain, which ends this loop and stops
                        // further intake.
                        if (TextUtils.isEmpty(YLogger.config.logServer)) {
                            drain = true;
                            CommonUtil.e("log server url not init");
                        } else {
                            // Rows are deleted only in onResponse, so a failed post leaves them
                            // buffered for the next batch. Any response, whatever its status,
                            // deletes the sent rowIds and broadcasts the count.
                            httpService.syncPost(YLogger.config.logServer, builder.toString(), new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    CommonUtil.e("upload failure, msg=" + e.getMessage());
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    if (response != null) response.body().close();
                                    sdb.delete(rowIds, 0, count);
                                    CommonUtil.Log("upload finished, count = " + count);
                                    Intent intent = new Intent("com.mimevio.action.STAT_UPLOAD_SUCCESS");
                                    intent.putExtra("count", count);
                                    context.sendBroadcast(intent);
                                }
                            });
                        }
                    }
                    // The databases are closed only after the final batch, and only when close()
                    // has set drain.
                    if (command == UPLOAD_AND_CLOSE && drain) {
                        sdb.close();
                        db.close();
                        CommonUtil.Log("statistics service closed");
                    }
                } catch (Exception e) {
                    CommonUtil.e(e.getMessage());
                }
            }
        }
    };


    /**
     * Queries the yid server only when at least one of userId, cookieId and deviceId is non-empty,
     * sending just the non-empty ones. Otherwise cb is never called.
     */
    @Override
    public void requestYid(String userId, String cookieId, String deviceId,
                           String userAgent, Callback cb) {
        if (TextUtils.isEmpty(YLogger.config.yidServer)) {
            CommonUtil.e("yid server not init");
        } else {
            if (!(TextUtils.isEmpty(userId)
                    && TextUtils.isEmpty(cookieId)
                    && TextUtils.isEmpty(deviceId))) {
                Map<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(userId)) {
                    params.put("userid", userId);
                }
                if (!TextUtils.isEmpty(cookieId)) {
                    params.put("cookieid", cookieId);
                }
                if (!TextUtils.isEmpty(deviceId)) {
                    params.put("deviceid", deviceId);
                }
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", userAgent);
                httpService.asyncGet(YLogger.config.yidServer, headers, params, cb);
            }
        }
    }

    /**
     * Assigned in the constructor only after the database opens, so it stays null if opening
     * fails.
     */
    HttpService httpService;
}
