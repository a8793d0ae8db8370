/*
 * Parses numeric strings with silent fallbacks to zero and renders prices as yuan text, colored
 * HTML or sized spans. The display methods split the input on dots, keep the first piece as the
 * whole part and pass the second through normalizeCents, which cuts it to two digits and drops it
 * when it is zero. Separate helpers round a double to cents and join two arrays.
 */
package com.tortanix.framework.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.tortanix.framework.ui.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;

public class NumberUtils {

    /**
     * Keeps only the text before the first dot and truncates rather than rounds, so "12.9" gives
     * 12 and "-3.5" gives -3; null, non-digits and values beyond int range give 0.
     */
    public static int parseIntPart(String value) {

        int amount = 0;
        try {

            String[] amountStr = value.split("\\.");
            amount = Integer.parseInt(amountStr[0]);

        } catch (Exception e) {

        }

        return amount;

    }

    public static long parseLong(String value) {

        long amount = 0;

        try {

            String[] amountStr = value.split("\\.");
            amount = Long.parseLong(amountStr[0]);

        } catch (Exception e) {

        }


        return amount;

    }

    public static int toInt(String value) {
        return parseIntPart(value);
    }

    public static int parseNumber(String value) {
        return parseIntPart(value);
    }

    public static double toDouble(String value) {
        return parseDoublePrice(value);
    }

    public static double parseAmount(String value) {
        return parseDoublePrice(value);
    }

    public static double toDouble(double value) {
        return roundToCents(value);
    }

    public static double normalizeAmount(double value) {
        return roundToCents(value);
    }

    public static double round(double value) {
        return roundToCents(value);
    }

    public static double roundMoney(double value) {
        return roundToCents(value);
    }

    public static double formatMoney(double value) {
        return roundToCents(value);
    }

    public static String formatPriceText(String value) {
        return formatPrice(value);
    }

    public static String formatPriceText(double value) {
        return formatYuanValue(value);
    }

    public static String formatAmount(String value) {
        return formatYuan(value);
    }

    public static String formatAmount(double value) {
        return formatYuanValue(value);
    }

    public static Spanned coloredText(String value, String color) {
        return toColoredHtml(value, color);
    }

    public static double parseDoublePrice(String price) {

        double priceValue = 0.00;

        try {
            priceValue = Double.parseDouble(price);
        } catch (Exception e) {

        }

        return priceValue;
    }

    /**
     * Example: "12.5" becomes "¥12.5", while "12" gets the default "00", which normalizeCents
     * empties, so it becomes "¥12"; a null argument throws.
     */
    public static String formatPrice(String val) {

        String[] priceStr = val.split("\\.");

        String price = "\u00A5" + priceStr[0];

        int len = priceStr.length;

        String fraction = "00";

        if (len >= 2)
            fraction = priceStr[1];

        fraction = normalizeCents(fraction);

        if (!fraction.equals(""))
            price += "." + fraction;

        return price;

    }

    /**
     * formatPrice followed by the unit, when there is one.
     */
    public static String formatPrice(String val, String unit) {
        return TextUtils.isEmpty(unit) ? formatPrice(val) : formatPrice(val) + unit;
    }

    public static String formatPrice(double val) {
        return formatPrice(String.valueOf(val));
    }

    public static Spannable formatPrice(Context context, String val) {
        return buildProductPriceSpan(context, val);
    }

    public static Spanned toColoredHtml(String val, String color) {

        String price = buildColoredPriceHtml(val, color);

        return Html.fromHtml(price);

    }

    /**
     * Unlike formatPrice, a missing fraction starts empty and null input returns an empty string
     * instead of throwing; the color text is inserted into the font tag as given.
     */
    public static String buildColoredPriceHtml(String val, String color) {

        if (val == null)
            return "";

        String[] priceStr = val.split("\\.");

        String fraction = "";

        int len = priceStr.length;

        if (len >= 2)
            fraction = priceStr[1];

        fraction = normalizeCents(fraction);

        String price = "<font color=\"" + color + "\"" + "face=\"verdana\">\u00A5" + priceStr[0];

        if (fraction.equals(""))
            price += "</font>";
        else
            price += "." + fraction + "</font>";

        return price;

    }

    public static String buildRedPriceHtml(String val) {
        return buildColoredPriceHtml(val, "#cc3333");
    }

    public static Spanned toRedHtml(String val) {
        return toColoredHtml(val,"#cc3333");
    }

    /**
     * String.valueOf on a double always has a fraction, so 3.0 renders as ¥3 and 2.5 as ¥2.5.
     */
    public static Spanned toRedHtmlFromDouble(double val) {
        return toColoredHtml(String.valueOf(val),"#cc3333");
    }

    public static String formatYuanValue(double val) {
        return formatYuan(String.valueOf(val));
    }

    public static String formatYuan(String val) {

        String[] priceStr = val.split("\\.");

        String fraction = "00";

        int len = priceStr.length;

        if (len >= 2)
            fraction = priceStr[1];

        fraction = normalizeCents(fraction);

        String price = "\u00A5" + priceStr[0];

        if (fraction.equals(""))
            return price;
        else
            return price + "." + fraction;

    }

    /**
     * The first character, the ¥ sign from formatYuan, gets the smaller symbol size, the rest the
     * main price size, and the whole text one color.
     */
    public static Spannable buildProductPriceSpan(Context context, String val) {

        String priceText = formatYuan(val);

        SpannableString ret = new SpannableString(priceText);

        int textSize = context.getResources().getDimensionPixelSize(R.dimen.product_price);
        int smallTextSize = context.getResources().getDimensionPixelSize(R.dimen.product_price_symbol);
        int color = context.getResources().getColor(R.color.color_c9);

        ret.setSpan(new AbsoluteSizeSpan(smallTextSize), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ret.setSpan(new AbsoluteSizeSpan(textSize), 1, priceText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ret.setSpan(new ForegroundColorSpan(color), 0, priceText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ret;
    }

    /**
     * The value is used as given, so its first character is sized as the symbol; it must be at
     * least one character long or setSpan throws.
     */
    public static Spannable buildGroupPriceSpan(Context context, String val) {

        String priceText = val;

        SpannableString ret = new SpannableString(priceText);

        int textSize = context.getResources().getDimensionPixelSize(R.dimen.group_product_price);
        int smallTextSize = context.getResources().getDimensionPixelSize(R.dimen.group_product_price_symbol);
        int color = context.getResources().getColor(R.color.color_c9);

        ret.setSpan(new AbsoluteSizeSpan(smallTextSize), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ret.setSpan(new AbsoluteSizeSpan(textSize), 1, priceText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ret.setSpan(new ForegroundColorSpan(color), 0, priceText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ret;
    }

    public static Spanned toYuanHtml(String val) {
        String priceHtml = formatYuan(val);
        return Html.fromHtml(priceHtml);
    }

    public static Spanned toRedHtmlFromNumber(double val) {
        return toRedHtml(String.valueOf(val));
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so 2.675, stored as slightly less,
     * rounds to 2.67 rather than 2.68; NaN or infinity makes the constructor throw and 0.0 is
     * returned.
     */
    public static double roundToCents(double val) {

        double priceValue = 0.00;

        try {

            BigDecimal price = new BigDecimal(val);

            priceValue = price.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        } catch (Exception e) {

        }

        return priceValue;

    }

    /**
     * Arrays.copyOf makes a result of a's runtime array type sized for both, then b is copied in
     * after a's elements; a null array throws.
     */
    public static <T> T[] concatArrays(T[] a, T[] b) {
        int aLen = a.length;
        int bLen = b.length;
        T[] c = Arrays.copyOf(a, aLen + bLen);
        System.arraycopy(b, 0, c, aLen, bLen);

        return c;
    }

    /**
     * Returns the fraction digits to show: a positive number is cut, not rounded, to its first two
     * digits ("345" gives "34", "05" stays "05"), a zero value such as "00" gives an empty string,
     * and text that is not an integer is returned unchanged.
     */
    public static String normalizeCents(String value) {

        try {

            if (value == null || value.equals(""))
                return "";

            if (new BigInteger(value).signum() > 0) {

                if (value.length() > 2)
                    value = value.substring(0, 2);

                return value;
            }

            value = "";

        } catch (Exception e) {

            e.getMessage();

        }

        return value;

    }

}
