/*
 * Holds static helpers for the download path: building the final request URL, choosing and
 * creating a unique file for downloaded data, and checking a JSON server reply for an error
 * status. decodeUrl lets the manager's IUrlTranslator rewrite the request before parameters are
 * attached. generateSaveFile chains directory choice, unique naming and file creation.
 * checkResponse turns error payloads into CacheException through parseJson.
 */
package com.mimevio.shop.cache;

import android.content.Context;
import android.net.Uri;

import com.momock.util.Logger;
import com.mimevio.shop.cache.exception.CacheError;
import com.mimevio.shop.cache.exception.CacheException;
import com.mimevio.shop.util.RandomUtil;
import com.mimevio.shop.util.StringUtil;

import java.io.File;
import java.io.IOException;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 辅助方法
 * 
 */
public class Helpers {

    /**
     * Decodes the request url and, for GET requests, appends the request parameters.
     */
    static String decodeUrl(Context context, CacheManager cacheManager, RequestInfo taskInfo) {
        // Url translator
        IUrlTranslator decoder = cacheManager.getUrlTranslator();
        // Decode
        decoder.decodeUrl(context, taskInfo);
        // The translator returns nothing, so its changes are read back from taskInfo.mUri after
        // the call.
        String uri = taskInfo.mUri;
        // 处理Get请求的请求参数
        if (taskInfo.mResMethod == ResMethod.get) {
            // 文本参数
            if (taskInfo.mRequestParams != null && taskInfo.mRequestParams.size() > 0) {
                Uri.Builder builder = Uri.parse(uri).buildUpon();
                for (NameValuePair nvp : taskInfo.mRequestParams) {
                    builder.appendQueryParameter(nvp.getName(), nvp.getValue());
                }
                uri = builder.toString();
            }
            // Json参数
            if (taskInfo.mRequestJsonParams != null
                    && !taskInfo.mRequestJsonParams.toString().equals("{}")) {
                // An empty JSON object is skipped; otherwise the whole JSON text is appended as
                // one encoded path segment, and any query added above is kept.
                Uri.Builder builder = Uri.parse(uri).buildUpon();
                builder.appendPath(taskInfo.mRequestJsonParams.toString());
                uri = builder.toString();
            }
        }
        return uri;
    }

    /**
     * Creates a file object to use to save the downloaded file.
     * <p>
     * The file is stored in the following location:
     * 
     * <pre>
     *   cacheDestination:
     *    == 1       ==> data cache
     *    otherwise  ==> SdCard
     * </pre>
     * </p>
     * 
     * @param resType
     * @param res
     * @param cacheDestination
     * @return
     */
    static synchronized File generateSaveFile(Context context,
            ResType resType,
            String res,
            int cacheDestination) throws GenerateSaveFileError, IOException {
        // Synchronized on the class, so two threads cannot pick the same unused name between the
        // existence check and createFile.
        File base = locateDestinationDirectory(context, cacheDestination);
        // Subfix part of filename.
        StringBuilder builder = new StringBuilder();
        builder.append(resType.name()).append("-").append(System.currentTimeMillis());

        // The name is <type>-<current millis> plus a number from chooseUniqueFilename, for example
        // base/<type>-<millis>1 when that name is free.
        String filename = chooseUniqueFilename(base.getPath() + File.separator + builder.toString());
        File savedFile = new File(filename);
        // createFile's boolean result is ignored, and the File is returned whether or not it was
        // newly created.
        createFile(savedFile);
        return savedFile;
    }

    private static File locateDestinationDirectory(Context context, int cacheDestination)
            throws Helpers.GenerateSaveFileError {
        // Descion where to save downloaded file: CacheDir or SDCard.
        if (cacheDestination == 1) {
            return getCacheDestination(context);
        } else {
            return getExternalDestination();
        }
    }

    private static File getExternalDestination()
            throws Helpers.GenerateSaveFileError {
        File base = new File(CacheConstants.DEFAULT_DL_SUBDIR);

        // A missing directory is created; if that fails, GenerateSaveFileError is thrown with
        // status 492.
        if (!base.exists() && !base.mkdirs()) {
            throw new Helpers.GenerateSaveFileError(492,
                    (new StringBuilder()).append(
                            "unable to create cache downloads directory ")
                            .append(base.getPath()).toString());
        } else {
            return base;
        }
    }

    /**
     * 获取缓存的存储路径
     * 
     * @param context
     * @return
     */
    private static File getCacheDestination(Context context) {
        File base = context.getCacheDir();
        return base;
    }

    private static String chooseUniqueFilename(String filePrefix)
            throws GenerateSaveFileError {

        // 0x3b9aca00 is 1,000,000,000, so magnitude runs 1, 10, ..., 100,000,000. That gives nine
        // rounds of nine tries, at most 81 candidate names.
        int limit = 0x3b9aca00;
        int sequence = 1;
        for (int magnitude = 1; magnitude < limit; magnitude *= 10) {
            for (int iteration = 0; iteration < 9; ++iteration) {
                String filename = filePrefix + sequence;
                if (!(new File(filename)).exists()) {
                    return filename;
                }
                // After each taken name, the number jumps by RandomUtil.randomInt(magnitude) + 1,
                // so the steps grow tenfold each round.
                sequence += RandomUtil.randomInt(magnitude) + 1;
            }
        }

        throw new GenerateSaveFileError(492,
                (new StringBuilder()).append(
                        "failed to generate an unused filename on internal download storage")
                        .toString());
    }

    static boolean createFile(File file) throws IOException {
        File parent = file.getParentFile();
        // 创建不存在的上级目录
        if (parent != null && !parent.exists()) {
            // The mkdirs result is unchecked; if it fails, createNewFile below throws IOException.
            parent.mkdirs();
        }
        // Returns false, without throwing, when the file already exists.
        return file.createNewFile();
    }

    /**
     * 判断网络连接返回的数据是否正确
     * 
     * @param strResonse
     * @throws CacheException
     */
    public static void checkResponse(String strResonse) throws CacheException {
        // A null response passes without error.
        if (strResonse != null) {
            strResonse = StringUtil.strip(strResonse);
            // Every non-null response is logged at error level, including successful ones.
            Logger.error("network error :" + strResonse);
            if (strResonse.startsWith("{") && strResonse.endsWith("}")) {
                // The exact text "Status":200 anywhere after the first character accepts the reply
                // without parsing. With a space after the colon, it falls to parseJson, which also
                // returns null for status 200, so the method returns.
                if (strResonse.indexOf("\"Status\":200") > 0) {
                    return;
                }
                CacheError cacheError = parseJson(strResonse);
                if (cacheError != null) {
                    throw new CacheException(cacheError);
                } else {
                    return;
                }

            }
            // Text not wrapped in braces is rejected with code -1 and a body holding Status "501"
            // and a message.
            CacheError cacheError = new CacheError(-1,
                    "Ilegal http response.",
                    getJSONObject("未知错误,请检查网络").toString());
            throw new CacheException(cacheError);
        }

    }

    /**
     * 未知错误
     * 
     * @param msg
     * @return
     */
    private static JSONObject getJSONObject(String msg) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("Status", "501");
            mJsonObject.put("Msg", msg);
        } catch (JSONException e) {
            Logger.error(e);
        }
        return mJsonObject;
    }

    /**
     * 解析接口返回的错误
     * 
     * @param jsonResponse
     * @return
     */
    private static CacheError parseJson(String jsonResponse) {
        CacheError e = null;
        try {
            JSONObject json = new JSONObject(jsonResponse);
            // A missing Status or Msg, or a non-numeric Status, raises JSONException, which
            // becomes a CacheError with code -1. For example, {"Status":404,"Msg":"x"} gives
            // CacheError(404, "x", the response).
            int errorCode = json.getInt("Status");
            String errorMessage = json.getString("Msg");
            // If no error, e is null.
            if (errorCode != 200) {
                e = new CacheError(errorCode, errorMessage, jsonResponse);
            }
        } catch (JSONException jsonError) {
            e = new CacheError(-1, jsonError.getMessage(),
                    jsonResponse);
        }
        return e;
    }

    public static class GenerateSaveFileError extends Exception {

        private static final long serialVersionUID = 1L;

        /**
         * Both throws in this class pass 492 here.
         */
        int mStatus;

        String mMessage;

        public GenerateSaveFileError(int status, String message) {
            mStatus = status;
            mMessage = message;
        }

    }

}
