// Stand-in for emojicon's top-level IOnEmojiconClickedListener (newer than the served 1.3.1). It extends
// 1.3.1's nested listener, so the served fragments still deliver clicks to an activity implementing it.
package com.rockerhieu.emojicon;

public interface IOnEmojiconClickedListener extends EmojiconGridFragment.OnEmojiconClickedListener {
}
