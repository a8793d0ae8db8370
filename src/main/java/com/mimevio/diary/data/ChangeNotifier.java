/*
 * Observable that marks itself changed before each notify call, so every notification reaches its
 * observers without a separate setChanged call.
 */
package com.mimevio.diary.data;

import java.util.Observable;

public class ChangeNotifier extends Observable {

    @Override
    public void notifyObservers(Object arg) {

        super.setChanged();

        super.notifyObservers(arg);

    }

    @Override
    public void notifyObservers() {
        super.setChanged();

        super.notifyObservers();

    }
}
