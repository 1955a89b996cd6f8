/*
 * Returns two fixed service addresses, each passed through Config.formUrl on every call rather
 * than cached.
 */
package dt.peldenia.com.basemodule.util;

import com.peldenia.pt.commons.Config;

/**
 * 图片服务器和文件上传鉴权的地址，保存了服务地址时由它构成
 */
public class OssUtil {

    public static String getOssPublicImagePrefix() {
        return Config.formUrl("https://img.sample-health.example/");
    }

    public static String getOssTokenUrlPrefix() {
        return Config.formUrl("https://oss.sample-health.example/token/");
    }
}
