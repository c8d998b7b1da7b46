/*
 * User certification states keyed by the strings "1" to "4": not certified, pending review,
 * rejected, and approved.
 */
package com.torvarex.spider.code.community;

public enum UserCertificationStatusConstant {
    NOT_CERTIFIED("1", "用户未认证"),
    PEDNING("2", "认证待审核"),
    FAILURE("3", "认证审核未通过"),
    SUCESSFUL("4", "认证审核成功");
    private String code;
    private String message;

    UserCertificationStatusConstant(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    /**
     * Matches with String.equals on the code, so the caller must pass the string form such as "4".
     * An unknown or null code returns null.
     */
    public static String getMessage(String code) {
        for (UserCertificationStatusConstant userCertificationStatusConstant : UserCertificationStatusConstant.values()) {
            if (userCertificationStatusConstant.getCode().equals(code)) {
                return userCertificationStatusConstant.message;
            }
        }
        return null;
    }
}
