/*
 * Picks the message to show for a Conclusion: its own message when present, otherwise the app's
 * general error text from string resources.
 */
package com.mimevio.shop.util;

import com.momock.holder.TextHolder;
import com.mimevio.shop.R;
import com.mimevio.shop.models.Conclusion;

public class TipHelper {
    public static String getErrorMessage(Conclusion conclusion)
    {
        return conclusion != null && conclusion.getMessage() != null ? conclusion.getMessage() : TextHolder.get(R.string.general_error_tip).getText();
    }
}
