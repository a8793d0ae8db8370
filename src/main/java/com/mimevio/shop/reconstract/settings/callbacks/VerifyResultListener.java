/*
 * Declares navigation callbacks. Every method except goToSetLoginInfo receives a
 * VerifyResultEntity to hand on to the screen it opens.
 */
package com.mimevio.shop.reconstract.settings.callbacks;

import com.mimevio.shop.reconstract.settings.model.VerifyResultEntity;

public interface VerifyResultListener {
    void goToChangeSecurityQuestions(VerifyResultEntity verifyResultEntity);

    void goToBindEmailFragment(VerifyResultEntity verifyResultEntity);

    void goToBindNewMobileFragment(VerifyResultEntity verifyResultEntity);

    /**
     * Takes only a boolean instead of an entity; the flag tells the implementation which of its
     * two cases to handle.
     */
    void goToSetLoginInfo(boolean isForFindLoginPassword);

    void goToChangeLoginPasswordFragment(VerifyResultEntity verifyResultEntity);

    void goToChangeTradePasswordFragment(VerifyResultEntity verifyResultEntity);

    void goToThirdAccountsManagerFragment(VerifyResultEntity verifyResultEntity);
}
