/*
 * Payload of HasGradeModelResult, which SettingsApi.fetchHasGrade requests for a given version.
 */
package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;

/**
 * 获取用户是否有评分
 */
public class HasGradeModel implements Serializable {
    public boolean HasGrade;
}
