package com.peldenia.pt.new_virus.model;

import java.io.Serializable;

/**
 * Reply to a questionnaire push: the id of the detection it opened.
 */
public class PushQuestionResultModel implements Serializable {
    private String detectionId;

    public String getDetectionId() {
        return detectionId;
    }
}
