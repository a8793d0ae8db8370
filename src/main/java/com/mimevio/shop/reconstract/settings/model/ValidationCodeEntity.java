/*
 * Serializable holder for whether a validation code was sent.
 */
package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;

/**
 * 验证码Model
 */
public class ValidationCodeEntity implements Serializable {
	public boolean sendStatus;
}
