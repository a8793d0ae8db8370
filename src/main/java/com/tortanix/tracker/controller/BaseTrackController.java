package com.tortanix.tracker.controller;

import android.content.Context;

import com.tortanix.tracker.model.YLoggerContext;
import com.tortanix.tracker.utils.SettingUtil;

/**
 * Base for the tracker controllers; loggerContext is left null here, and only subclasses that need
 * it assign it.
 */
public class BaseTrackController {
    protected Context         context;
    protected YLoggerContext  loggerContext;
    protected SettingUtil     settings;

    public BaseTrackController(Context context) {
        this.context = context;
        this.settings = SettingUtil.newInstance(context);
    }

}
