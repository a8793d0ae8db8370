/*
 * Result wrapper for a paged list of notes. Both constructors create their nested object, the page
 * object and an empty list, so a fresh instance never holds null in diary or list.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.ArrayList;
import java.util.List;

public class HomeBossNoteDataItem extends NewBaseResult {

    public HomeBossNoteEntity diary;

    public HomeBossNoteDataItem(){
        diary = new HomeBossNoteEntity();
    }
    public static class HomeBossNoteEntity{
        public int currentPage;
        /**
         * A fresh instance reads as page 1 of 1, with currentPage set in the constructor and pages
         * set here.
         */
        public int pages = 1;
        public List<NoteEntity> list;

        public HomeBossNoteEntity(){
            currentPage = 1;
            list = new ArrayList<>();
        }

        public static class NoteEntity{
            public String id;
            public String name;
            public String pic;
            public String describe;
        }
    }
}
