/*
 * Server result with a version string and a list of picture names.
 */
package com.mimevio.diary.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class MarkModel extends NewBaseResult {

    public String Version;
    public List<PicModel> LabelPics;

    public static class PicModel {
        public String PicName;
    }
}
