package com.mimevio.diary.diaryutils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

/**
 * Makes the GPUImage filters of the beautify panel: the plain picture, or a tone curve read from
 * the asset filters/&lt;name&gt;.acv (for ACV_QINGXIN, filters/qingxin.acv).
 */
public class GPUImageFilterTools {

    public enum FilterType {
        NORMAL,
        ACV_GAOLENG,
        ACV_QINGXIN,
        ACV_WENNUAN,
        ACV_DANHUANG,
        ACV_MORENJIAQIANG,
        ACV_AIMEI
    }

    public static GPUImageFilter createFilter(Context context, FilterType type) {
        if (type == FilterType.NORMAL) {
            return new GPUImageFilter();
        }
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        String name = type.name().substring("ACV_".length()).toLowerCase(Locale.US);
        try {
            InputStream is = context.getAssets().open("filters/" + name + ".acv");
            filter.setFromCurveFileInputStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filter;
    }
}
