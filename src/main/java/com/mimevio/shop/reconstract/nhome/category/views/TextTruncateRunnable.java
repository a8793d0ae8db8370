/*
 * Runnable that fits a topic entry's label into the entry's width minus twice the left icon's
 * width. When the full text is too wide it shortens the label to end in "...", then sets the
 * result on the entry's text view. It reads view widths when it runs, so the views need to be laid
 * out by then.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

/**
 * 文本超出可用宽度时截断并以"..."结尾
 */
class TextTruncateRunnable implements Runnable {
    final CategoryTopicSingleView view;
    final String name;

    TextTruncateRunnable(CategoryTopicSingleView view, String name) {
        this.view = view;
        this.name = name;
    }

    @Override
    public void run() {
        // Example: a 40 px icon in a 300 px view leaves 300 - 80 = 220 px for the text.
        int tw = 2 * view.left.getWidth();
        int th = view.getWidth() - tw;

        String val = name;
        float  tt = view.measureTextWidth(view.text.getPaint(), val);
        if (tt > th) {
            int el = val.length();// 字符串长度
            StringBuilder sb = new StringBuilder();
            // Characters are added one at a time and each prefix is measured again, stopping at
            // the first prefix wider than the limit.
            for (int i = 0; i < el; i++) {
                char c = val.charAt(i);
                sb.append(c);
                String va = sb.toString();
                tt = view.measureTextWidth(view.text.getPaint(), va);
                if (tt > th) {
                    // Replaces the last three characters with "...", so the result keeps its
                    // length when at least three characters were built.
                    sb.replace(Math.max(0, sb.length() - 3), sb.length(), "...");
                    break;
                }
            }
            val=sb.toString();
        }
        if (view.text != null) {
            view.text.setText(val);
        }
    }
}
