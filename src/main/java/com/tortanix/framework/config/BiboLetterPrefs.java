/*
 * Key for the letter's shown flag, suffixed with the app version name when the class loads.
 */
package com.tortanix.framework.config;

import com.tortanix.framework.app.App;
import com.tortanix.framework.utils.AndroidUtils;

public class BiboLetterPrefs {

    public static final String shownKey = "has_show_bibo_letter_" + AndroidUtils.getVersionName(App.getInstance());
}
