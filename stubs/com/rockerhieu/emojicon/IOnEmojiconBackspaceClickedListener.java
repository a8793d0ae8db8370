// Stand-in for emojicon's top-level IOnEmojiconBackspaceClickedListener (newer than the served 1.3.1). It
// extends 1.3.1's nested listener, so the served fragment still delivers backspace taps to its activity.
package com.rockerhieu.emojicon;

public interface IOnEmojiconBackspaceClickedListener extends EmojiconsFragment.OnEmojiconBackspaceClickedListener {
}
