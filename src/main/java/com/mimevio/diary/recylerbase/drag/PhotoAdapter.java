package com.mimevio.diary.recylerbase.drag;

public class PhotoAdapter {
}
