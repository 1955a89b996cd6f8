/*
 * Entry to the network-hospital page: the page address plus a nested ImgBean with the image
 * address. img may be null, so check it before calling getImgurl.
 */
package com.peldenia.pt.entities.home;

/**
 * 网络医院入口：页面地址和图片
 */
public class HTMLImageEntity {

    private String htmlurl;
    private ImgBean img;

    public String getHtmlurl() {
        return htmlurl;
    }

    public ImgBean getImg() {
        return img;
    }

    public static class ImgBean {

        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }
}
