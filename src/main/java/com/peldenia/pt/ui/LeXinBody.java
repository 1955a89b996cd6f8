package com.peldenia.pt.ui;

/**
 * Body of pushDetectionTagPic: the reader's two pictures of one session, as the Base64 text kept in
 * img1.txt and img2.txt.
 */
public class LeXinBody {

    private String sessionId;
    private String img1;
    private String img2;

    public LeXinBody(String sessionId, String img1, String img2) {
        this.sessionId = sessionId;
        this.img1 = img1;
        this.img2 = img2;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    @Override
    public String toString() {
        // The pictures are long, so only their lengths are logged.
        return "LeXinBody{" +
                "sessionId='" + sessionId + '\'' +
                ", img1=" + (img1 == null ? 0 : img1.length()) + " chars" +
                ", img2=" + (img2 == null ? 0 : img2.length()) + " chars" +
                '}';
    }
}
