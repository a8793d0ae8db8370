/*
 * One diary topic with its id, theme, user and diary counts, display position, and entries each
 * with a link, picture and text.
 */
package com.mimevio.shop.reconstract.nhome.model.a;

import java.util.List;

public class HomeDiary_A {

	public String id;
	public String theme;
	public int users;
	public int diarys;
	public int posInView;
	
	public List<Diary_A> list;

	public class Diary_A {
		public int id;
		public String href;
		public String pic;
		public String content;
	}
}
