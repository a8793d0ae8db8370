/*
 * Serializable form data for a new account; WithdrawManager.addAccount copies all six fields into
 * a JSON body under the same names.
 */
package com.mimevio.shop.reconstract.withdraw.model;

import java.io.Serializable;

public class AddedAccount implements Serializable {

    public String accountName;// 持卡人姓名
    public String cardNo;// 卡号
    public String province;// 省
    public String city;// 市
    public String institution;// 银行的名字
    public String institutionId;// 银行的ID
}
