/*
 * Stand-in for the Baidu OCR SDK's ID-card result (the SDK is not served here): the fields read off
 * the card, each as a Word, null when the card does not show it.
 */
package com.baidu.ocr.sdk.model;

import java.util.Map;

public class IDCardResult {

    private final Map<String, String> fields;

    public IDCardResult(Map<String, String> fields) {
        this.fields = fields;
    }

    private Word word(String label) {
        String value = fields.get(label);
        return value == null ? null : new Word(value);
    }

    public Word getName() {
        return word("姓名");
    }

    public Word getGender() {
        return word("性别");
    }

    public Word getEthnic() {
        return word("民族");
    }

    public Word getBirthday() {
        return word("出生");
    }

    public Word getAddress() {
        return word("住址");
    }

    public Word getIdNumber() {
        return word("公民身份号码");
    }
}
