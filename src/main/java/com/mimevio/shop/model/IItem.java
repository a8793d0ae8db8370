package com.mimevio.shop.model;

import java.io.Serializable;

/**
 * Item接口
 */
public interface IItem extends Serializable{
	
}
