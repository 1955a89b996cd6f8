/*
 * Stand-in server calls of the device test (see StubServer): a session opened for the scanned reader,
 * the reader's two pictures stored on it, the reviewing doctors' results (as their own program sends
 * them) and the session's detail. Sessions are rows of the shared store of detections (Detections).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class DeviceApi {

    private static final String[] ORDERS = {"", "初审医生", "复审医生"};

    static void register(final StubServer server) {
        // 开始测试：为检测仪开一个会话
        server.route("/app/v1.1/yst/detection/startDetection", call -> {
            JsonObject user = call.user();
            JsonObject body = call.json();
            String deviceId = text(body, "deviceId");
            if (deviceId.isEmpty()) {
                throw new StubServer.Reply(200, 1001, "缺少设备编号");
            }
            JsonObject row = new JsonObject();
            row.addProperty("deviceId", deviceId);
            row.addProperty("reagentType", "ncp".equals(text(body, "reagentType")) ? "1" : "0");
            row.addProperty("phone", text(body, "phone"));
            row.add("name", user.get("name"));
            row = Detections.add(server, row, user);
            Map<String, String> session = new HashMap<>();
            session.put("sessionId", row.get("sessionId").getAsString());
            session.put("uploadUrl", "/app/v1.1/yst/attachment/detection/pushDetectionTagPic");
            return StubServer.ok(session);
        });
        // 上传检测标签图片：两张图存到会话上，会话完成
        server.route("/app/v1.1/yst/attachment/detection/pushDetectionTagPic", call -> {
            call.user();
            JsonObject body = call.json();
            JsonObject row = Detections.bySession(server, text(body, "sessionId"));
            if (row == null) {
                throw new StubServer.Reply(200, 1004, "检测会话不存在");
            }
            if (text(body, "img1").isEmpty() || text(body, "img2").isEmpty()) {
                throw new StubServer.Reply(200, 1005, "缺少检测图片");
            }
            row.addProperty("img1", text(body, "img1"));
            row.addProperty("img2", text(body, "img2"));
            row.addProperty("status", 1);
            return StubServer.ok(null);
        });
        // 医生审核（审核医生的程序发来）：checkOrder 1 初审、2 复审，checkResult 1 阴性、4 阳性、0 无效；
        // 两位医生都审核且一致时会话得到该结果
        server.route("/app/v1.1/yst/doctor/detection/check", call -> {
            JsonObject body = call.json();
            JsonObject row = Detections.bySession(server, text(body, "sessionId"));
            if (row == null || row.get("status").getAsInt() != 1) {
                throw new StubServer.Reply(200, 1004, "没有待审核的检测图片");
            }
            String order = text(body, "checkOrder");
            if (!"1".equals(order) && !"2".equals(order)) {
                throw new StubServer.Reply(200, 1006, "审核顺序只能是 1 或 2");
            }
            int result = body.get("checkResult").getAsInt();
            JsonObject check = new JsonObject();
            check.addProperty("doctorName", text(body, "doctorName"));
            check.addProperty("checkOrder", order);
            check.addProperty("checkOrderDesc", ORDERS[Integer.parseInt(order)]);
            check.addProperty("checkResult", result);
            check.addProperty("resultDesc", result == 1 ? "阴性" : result == 4 ? "阳性" : "无效");
            JsonArray checks = new JsonArray();
            Integer other = null;
            for (JsonElement element : row.getAsJsonArray("checkInfos")) {
                if (!order.equals(text(element.getAsJsonObject(), "checkOrder"))) {
                    checks.add(element);
                    other = element.getAsJsonObject().get("checkResult").getAsInt();
                }
            }
            checks.add(check);
            row.add("checkInfos", checks);
            row.addProperty("resultStatus", other != null && other == result ? String.valueOf(result) : "-1");
            return StubServer.ok(null);
        });
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }
}
