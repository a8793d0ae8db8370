/*
 * Turns a fetched resource Uri into usable data: for api requests the content is read as one
 * String, and for image requests a Drawable is decoded from it. Both readers open the Uri through
 * the context's ContentResolver, log any failure and return null rather than throw. translator
 * dispatches on the request type and returns the Uri itself for other types or when an input is
 * missing.
 */
package com.mimevio.shop.cache.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.momock.util.Logger;
import com.mimevio.shop.cache.IDataTranslator;
import com.mimevio.shop.cache.ImageCache;
import com.mimevio.shop.cache.RequestInfo;
import com.mimevio.shop.cache.ResType;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DataTranslatorImpl implements IDataTranslator {

    private Drawable getImageData(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;//对于位图中的每个像素，使用2个字节，而不是4个
        InputStream in = null;
        Drawable result = null;

        try {
            in =context.getContentResolver().openInputStream(uri);

            result = new BitmapDrawable(BitmapFactory.decodeStream(in, null,
                    options));
        } catch (FileNotFoundException e) {
            // A missing file gives null with no retry.
            Logger.error(e);
            Logger.error("file not found error when create Drawable from URI="
                    + uri);
        } catch (Throwable e) {
            Logger.error(e);
            Logger.error("Do retry, after unknow error when create Drawable from URI="
                    + uri);
            // Any other failure, such as an OutOfMemoryError thrown during decode, shrinks the
            // image cache with trimToSize(20) and then decodes once more. A second failure is only
            // logged, which leaves the result null.
            ImageCache.trimToSize(20);
            try {
                if (in != null) {
                    in.close();
                }
                in = context.getContentResolver().openInputStream(uri);
                result = new BitmapDrawable(BitmapFactory.decodeStream(in, null,
                        options));
            } catch (Throwable ex) {
                Logger.error("retry load image failed");
                Logger.error(ex);
            }
        } finally {
            // The stream is closed on every path, so a failed decode does not leak it.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    Logger.error(ex);
                }
            }
        }
        return result;
    }

    private String getAPIData(Context context, Uri uri) {
        String result = null;
        InputStream in = null;
        BufferedReader reader = null;

        try {
            StringBuffer buffer = new StringBuffer();
            in = context.getContentResolver().openInputStream(uri);
            reader = new BufferedReader(new InputStreamReader(in));

            // readLine drops line breaks, so the lines are joined directly: content a\nb yields
            // ab. Bytes are decoded with the platform default charset.
            for (;;) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }

                buffer.append(line);
            }

            result = buffer.toString();
        } catch (FileNotFoundException e) {
            Logger.error(uri + "not found :" + e.getMessage());
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    Logger.error(ex);
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ex) {
                    Logger.error(ex);
                }
            }
        }
        return result;
    }

    @Override
    public Object translator(Context context, RequestInfo requestInfo, Uri uri) {
        // The default result is the Uri itself. It is returned for raw and unknow types, a null
        // context or uri, or a null request.
        Object result = uri;
        ResType type = (requestInfo !=  null) ?
                requestInfo.mType : null;

        if (context != null &&
                type != null &&
                uri != null) {
            switch (type) {
                case api: {
                    result = getAPIData(context, uri);
                }
                break;

                case image: {
                    result = getImageData(context, uri);
                }
                break;
            }
        }

        return result;
    }
}
