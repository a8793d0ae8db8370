package com.mimevio.shop.reconstract.cart.pay.model;

/**
 * Result string of an Alipay payment, of the form "resultStatus={9000};memo={...};result={...}",
 * split into its parts.
 */
public class AlipayResult {

    public String resultStatus;

    public String memo;

    public AlipayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int start = part.indexOf("={");
            if (start < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, start);
            String value = part.substring(start + 2, part.length() - 1);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("memo")) {
                memo = value;
            }
        }
    }
}
