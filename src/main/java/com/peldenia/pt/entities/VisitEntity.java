package com.peldenia.pt.entities;

/**
 * 随访列表（pfollowuplist）的返回；OfflineDectectionModeActivity 的 setContent 不读其中内容
 */
public class VisitEntity {
}
