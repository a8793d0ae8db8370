/*
 * Country filter option pairing an int id with a name, set together by the two-argument
 * constructor.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;

public class CountryFilterEntity implements Serializable{
	public int id;
	public String name;

	public CountryFilterEntity(){}

	public CountryFilterEntity(int id, String name){
		this.id = id;
		this.name = name;
	}

}
