package com.mimevio.diary.recylerbase;

public class YmtViewHolder {
}
