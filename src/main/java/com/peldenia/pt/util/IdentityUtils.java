/*
 * Accepts an ID number only if StringUtil.isIDCard passes and the eight digits at indexes 6 to 13
 * parse as a real yyyyMMdd date that is not after the current time.
 */
package com.peldenia.pt.util;

import com.peldenia.pt.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验
 */
public class IdentityUtils {

    /**
     * 18 位身份证号：格式和校验码正确（StringUtil.isIDCard），且第 7 到 14 位是不晚于今天的出生日期
     */
    public static boolean isIDNumber(String idNumber) {
        if (!StringUtil.isIDCard(idNumber)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible values such as month 13 or day 32 instead of
        // rolling them into a later month or year.
        format.setLenient(false);
        try {
            Date birth = format.parse(idNumber.substring(6, 14));
            return !birth.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
