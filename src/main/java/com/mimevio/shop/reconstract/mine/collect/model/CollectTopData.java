/*
 * Holds product and note counts with their picture lists; counts start at zero and the lists start
 * empty rather than null.
 */
package com.mimevio.shop.reconstract.mine.collect.model;

import java.util.ArrayList;
import java.util.List;

public class CollectTopData {
	
	public int ProductsCounts = 0;
    public int NotesCounts = 0;
    public List<String> ProductPics= new ArrayList<String>();;
    public List<String> NotePics= new ArrayList<String>();;

}
