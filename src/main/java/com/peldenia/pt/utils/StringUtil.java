/*
 * Validates 18-character ID numbers by format and check character, and matches test IDs and phone
 * numbers by pattern. It also reads sex from the ID's seventeenth character.
 */
package com.peldenia.pt.utils;

/**
 * 身份证号、手机号的校验
 */
public class StringUtil {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 18 位身份证号：前 17 位数字，最后一位为校验码
     */
    public static boolean isIDCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits, modulo 11, picks the expected last character
        // from ID_CHECK_CODES. For example, a remainder of 2 expects X, and a lower-case x also
        // passes because of toUpperCase.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * 测试用的身份证号：以 000000 开头的 18 位，不做校验码检查
     */
    public static boolean isTestIDCard(String id) {
        return id != null && id.matches("0{6}\\d{11}[\\dXx]");
    }

    /**
     * 11 位、以 1 开头的手机号
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isNumeric(String str) {
        return str != null && str.matches("\\d+");
    }

    /**
     * 由身份证号第 17 位得出性别：奇数为男，偶数为女
     */
    public static String checkSex(String id) {
        // Does no validation: the caller must pass an ID of at least 17 characters.
        return (id.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }
}
