package com.mimevio.diary.recylerbase;

public class BaseRecyclerAdapter {
}
