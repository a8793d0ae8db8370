/*
 * Serializable label with type, name and value strings, held in the guess-you-like label lists.
 */
package com.mimevio.shop.reconstract.nhome.model;

import java.io.Serializable;

public class HomeGuessLabelEntity implements Serializable{

	public String type;
	public String name;
	public String value;	
	
}
