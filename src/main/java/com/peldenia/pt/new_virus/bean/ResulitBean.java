package com.peldenia.pt.new_virus.bean;

/**
 * Parsed from the getDetectionDetailPic reply, but nothing reads it, so it carries no fields.
 */
public class ResulitBean {
}
