package com.mimevio.diary.model;

import com.mimevio.diary.diaryutils.GPUImageFilterTools;

/**
 * A filter of the beautify panel: its title, its filter type and its degree.
 */
public class FilterEffect {
    private String title;
    private GPUImageFilterTools.FilterType type;
    private int degree;

    public FilterEffect(String title, GPUImageFilterTools.FilterType type, int degree) {
        this.title = title;
        this.type = type;
        this.degree = degree;
    }

    public GPUImageFilterTools.FilterType getType() {
        return type;
    }
}
