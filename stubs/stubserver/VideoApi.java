/*
 * Stand-in server calls of the sampling video (see StubServer): the upload (multipart field
 * "file", kept in a temporary folder, answered with its name vname) and the binding of an
 * uploaded video to a detection of the shared store (Detections), whose data then show it.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

class VideoApi {

    /** Where the uploaded videos are kept. */
    private static File dir;

    static void register(final StubServer server) {
        server.route("/video/upload", call -> {
            byte[] video = filePart(call);
            if (video == null) {
                throw new StubServer.Reply(200, 1001, "没有上传视频");
            }
            String vname = "video" + (server.table("videos").size() + 1) + ".mp4";
            if (dir == null) {
                dir = Files.createTempDirectory("stub-video").toFile();
                dir.deleteOnExit();
            }
            File file = new File(dir, vname);
            Files.write(file.toPath(), video);
            file.deleteOnExit();
            JsonObject row = new JsonObject();
            row.addProperty("vname", vname);
            row.addProperty("path", file.getAbsolutePath());
            row.addProperty("size", video.length);
            server.table("videos").add(row);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 200);
            answer.addProperty("msg", "成功");
            answer.addProperty("vname", vname);
            return answer;
        });
        // 绑定检测与视频
        server.route("/app/v1.1/yst/video/bindDetectionWithVideo", call -> {
            call.user();
            JsonObject body = call.json();
            JsonObject detection = Detections.byId(server, DetectionApi.string(body, "detectionId"));
            if (detection == null) {
                throw new StubServer.Reply(200, 1001, "没有该检测");
            }
            String videoUrl = DetectionApi.string(body, "videoUrl");
            if (server.find("videos", "vname", videoUrl) == null) {
                throw new StubServer.Reply(200, 1002, "没有该视频");
            }
            detection.addProperty("videoUrl", videoUrl);
            return StubServer.ok(null);
        });
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] filePart(StubServer.Call call) {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.UTF_8);
        byte[] body = call.body;
        for (int start = indexOf(body, boundary, 0); start >= 0; ) {
            int next = indexOf(body, boundary, start + boundary.length);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                if (headers.contains("name=\"file\"")) {
                    // the part's content ends with CRLF before the next boundary
                    return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                }
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
