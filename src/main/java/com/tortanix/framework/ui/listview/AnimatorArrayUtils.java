/*
 * Builds a new array holding first, then second, then last at the final index, with length
 * first+second+1. For example, two and one elements give length 4, with last at index 3.
 */
package com.tortanix.framework.ui.listview;

import android.support.annotation.NonNull;

import com.nineoldandroids.animation.Animator;

public class AnimatorArrayUtils {
    @NonNull
    public static Animator[] concat(@NonNull final Animator[] first, @NonNull final Animator[] second,
                                    @NonNull final Animator last) {
        final Animator[] result = new Animator[first.length + second.length + 1];
        int pos = 0;
        for (final Animator anArr : first) {
            result[pos] = anArr;
            pos++;
        }
        for (final Animator anArr : second) {
            result[pos] = anArr;
            pos++;
        }

        result[result.length - 1] = last;

        return result;
    }
}
