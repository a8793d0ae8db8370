/*
 * Describes one input entry as text or a drawable: the String constructor sets inputType to 1 and
 * stores the text, while both int constructors keep inputType 2 and an empty contextStr.
 */
package com.mimevio.shop.reconstract.global.model;

public class InputContext {

    public int inputType = 2;

    public String contextStr = "";

    public int drawableId;

    public int drawableWidth;

    public int drawableHeight;

    public InputContext(int drawableId) {
        this.drawableId = drawableId;
    }

    public InputContext(String contextStr) {
        this.inputType = 1;
        this.contextStr = contextStr;
    }

    public InputContext(int drawableId, int width, int height) {
        this.drawableId = drawableId;
        this.drawableWidth = width;
        this.drawableHeight = height;
    }
}
