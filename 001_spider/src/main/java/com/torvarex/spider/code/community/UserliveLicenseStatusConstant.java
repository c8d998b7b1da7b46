/*
 * Uses the same codes "1" to "4" in the same order of states as UserCertificationStatusConstant,
 * so a stored code alone does not show which of the two enums it belongs to.
 */
package com.torvarex.spider.code.community;

/**
 * 直播執照状态
 */
public enum UserliveLicenseStatusConstant {
    NOT_CERTIFIED("1", "直播执照未认证"),
    TO_AUDIT("2", "直播执照待审核"),
    FAILURE("3", "直播执照审核未通过"),
    SUCESSFUL("4", "直播执照审核成功");

    private String code;
    private String message;

    UserliveLicenseStatusConstant(String code, String message) {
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
     * Linear scan with String.equals. An integer status must first be turned into its string form,
     * and null or unmatched input returns null.
     */
    public static String getMessage(String code) {
        for (UserliveLicenseStatusConstant userliveLicenseStatusConstant : UserliveLicenseStatusConstant.values()) {
            if (userliveLicenseStatusConstant.getCode().equals(code)) {
                return userliveLicenseStatusConstant.message;
            }
        }
        return null;
    }
}
