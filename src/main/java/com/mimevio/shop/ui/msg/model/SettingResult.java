package com.mimevio.shop.ui.msg.model;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * Field names must match the keys in SettingModel.map.
 */
public class SettingResult extends NewBaseResult {

    public int orderAssistantSwitch;

    public int promotionsSwitch;

    public int interactiveMsgSwitch;

    public int notificationSwitch;

    public int notDisturbSwitch;

}
