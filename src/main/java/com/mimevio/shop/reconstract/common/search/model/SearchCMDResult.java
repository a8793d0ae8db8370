/*
 * Response model that holds a config object with one cmd string and a list of word and url pairs.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.ArrayList;
import java.util.List;

public class SearchCMDResult extends NewBaseResult {

    /**
     * Inside this file the nested class hides the top-level SearchCMD of the same package.
     */
    public static class SearchCMD {
         public String word;
         public String url;
    }

    public CMDList configs;

    public static class CMDList {
        public String cmd;
    }

    /**
     * Starts empty rather than null.
     */
    public List<SearchCMD> searchCMDList = new ArrayList<SearchCMD>();

}
