/*
 * Groups the request and reply shapes of the security-verification calls as static nested classes;
 * the outer class holds no state of its own. Every nested type except SecurityQuestion extends
 * NewBaseResult and adds only public fields. SecurityQuestionResult and SecurityQuestionRequest
 * both reuse SecurityQuestion for their lists.
 */
package com.mimevio.shop.reconstract.user.login.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.io.Serializable;
import java.util.List;

public class UserSecurityResult implements Serializable {

    public static class CommonResult extends NewBaseResult {
        public boolean success;
    }

    public static class RequestVerifyCodeResult extends NewBaseResult {

        public boolean success;

    }

    public static class VerifyQuestionResult extends NewBaseResult {
        public String userId;
        public String accessToken;
        public boolean success;

        public boolean isLimited;

        public int qid;
        public String title;
        public String tip;

    }

    public static class VerifyValidateCodeResult extends NewBaseResult {
        public boolean success;
        public String session;
    }

    public static class SecurityQuestionResult extends NewBaseResult {
        public List<SecurityQuestion> list;
    }

    public static class SecurityQuestion implements Serializable {
        public int qid;
        public String answer;
        /**
         * This is the class's only constructor, so creating an instance needs both qid and answer,
         * and title and tip stay null until they are assigned directly.
         */
        public SecurityQuestion(int qid, String answer) {
            super();
            this.qid = qid;
            this.answer = answer;
        }
        public String title;
        public String tip;

    }

    public static class SecurityQuestionRequest extends NewBaseResult {
        //密保问题签名
        public String sign;

        public List<SecurityQuestion> list;
    }

    public static class DoubleCheckResult extends NewBaseResult {
        public String userId;
        public boolean result;

    }

    public static class LoginExceptionResult extends NewBaseResult {
        public String userId;
        public String accessToken;
    }
}
