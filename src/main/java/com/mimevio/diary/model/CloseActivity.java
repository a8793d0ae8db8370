/*
 * Event object that carries only the int id given to its constructor.
 */
package com.mimevio.diary.model;

public class CloseActivity {

    public int id;

    public CloseActivity(int id) {
        this.id = id;
    }
}
