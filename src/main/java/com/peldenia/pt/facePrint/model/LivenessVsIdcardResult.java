/*
 * Immutable similarity score; APIService sets it to 0 when the reply lacks a result or a score.
 */
package com.peldenia.pt.facePrint.model;

/**
 * 人脸与身份证登记照的比对结果：score 为 0 到 100 的相似度
 */
public class LivenessVsIdcardResult {

    private double score;

    public LivenessVsIdcardResult(double score) {
        this.score = score;
    }

    public double getScore() {
        return score;
    }
}
