package com.tortanix.framework.utils;

/**
 * The account and address endpoints under the names the user-center screens use; each is the
 * ApiEndpoints address of the same call.
 */
public class ApiUrls {
    // account security
    public static final String ACCOUNT_SECURITY_URL = ApiEndpoints.userSecurityInfoUrl;
    public static final String SEND_BIND_CODE_URL = ApiEndpoints.sendValidationCodeUrl;
    public static final String REQUEST_VERIFY_CODE_URL = ApiEndpoints.sendSecurityCodeUrl;
    public static final String VERIFY_VALIDATION_CODE_URL = ApiEndpoints.verifyVCodeUrl;
    public static final String VERIFY_VALIDATE_CODE_URL = ApiEndpoints.verifySecurityCodeUrl;
    public static final String BIND_MOBILE_URL = ApiEndpoints.modifyMobileUrl;
    public static final String BIND_EMAIL_URL = ApiEndpoints.bindEmailUrl;
    public static final String CHANGE_LOGIN_PASSWORD_URL = ApiEndpoints.updateUserPasswordUrl;
    public static final String ACCOUNT_LOGIN_INFO_URL = ApiEndpoints.accountLoginInfoUrl;
    public static final String SECURITY_QUESTIONS_URL = ApiEndpoints.securityQuestionsUrl;
    public static final String SUBMIT_SECURITY_QUESTIONS_URL = ApiEndpoints.securityQuestionsAltUrl;
    public static final String VERIFY_QUESTION_URL = ApiEndpoints.verifySecurityQuestionUrl;
    public static final String VERIFY_SECURITY_QUESTION_URL = ApiEndpoints.verifySecurityQuestionAltUrl;
    public static final String DOUBLE_CHECK_URL = ApiEndpoints.doubleVerifyUrl;
    public static final String LOGIN_EXCEPTION_URL = ApiEndpoints.loginExceptionUrl;
    // third-party accounts
    public static final String THIRD_ACCOUNTS_URL = ApiEndpoints.thirdAccountInfoUrl;
    public static final String OPERATE_THIRD_ACCOUNT_URL = ApiEndpoints.manageThirdAccountsUrl;
    public static final String BIND_WEIXIN_URL = ApiEndpoints.bindWechatUrl;
    public static final String BIND_THIRD_ACCOUNT_URL = ApiEndpoints.thirdPartyBindUrl;
    public static final String UNBIND_THIRD_ACCOUNT_URL = ApiEndpoints.thirdPartyUnbindUrl;
    public static final String SUBMIT_THIRD_PARTY_ID_URL = ApiEndpoints.thirdAuthApiUrl;
    public static final String THIRD_PARTY_LOGIN_URL = ApiEndpoints.thirdPartyLoginUrl;
    // profile
    public static final String ACCOUNT_INFO = ApiEndpoints.userAccountInfoUrl;
    public static final String USER_PROFILE = ApiEndpoints.userInfoUrl;
    public static final String NICKNAME_INFO = ApiEndpoints.nicknameInfoUrl;
    public static final String UPDATE_NICKNAME_URL = ApiEndpoints.changeNicknameUrl;
    public static final String UPDATE_LOGO = ApiEndpoints.updateUserLogoUrl;
    public static final String UPDATE_SEX = ApiEndpoints.setUserSexUrl;
    public static final String UNREGISTER_DEVICE = ApiEndpoints.baseUrl + "/api/User/UnRegisterDevice";
    public static final String RECORD_LIST = ApiEndpoints.baseUrl + "/api/User/GetRecordList";
    // addresses
    public static final String ADDRESS_LIST = ApiEndpoints.allReceiveAddressesUrl;
    public static final String ADDRESS_DETAIL = ApiEndpoints.getReceiveAddressUrl;
    public static final String ADD_ADDRESS = ApiEndpoints.addReceiveAddressUrl;
    public static final String UPDATE_ADDRESS = ApiEndpoints.editReceiveAddressUrl;
    public static final String DELETE_ADDRESS = ApiEndpoints.deleteReceiveAddressUrl;
    public static final String SET_DEFAULT_ADDRESS = ApiEndpoints.setDefaultAddressUrl;
    // favourites and sellers
    public static final String MY_FAVORITE_LIST = ApiEndpoints.myFavoriteListUrl;
    public static final String FOLLOW_STATUS = ApiEndpoints.myFollowerSellersByIdsUrl;
    public static final String SEARCH_SELLERS = ApiEndpoints.searchSellerUrl;
}
