/*
 * Stand-in server calls of the detection home, its history and the result screens (see
 * StubServer): the signed-in user's detections of a reagent type, one session's data, and the
 * session's status. All read the shared store of detections (Detections).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class DetectionApi {

    static void register(final StubServer server) {
        // 检测记录：该用户该试剂类型的检测，按 current / size 分页
        server.route("/app/v1.1/yst/user/userGetDetectionList", call -> {
            JsonObject user = call.user();
            JsonObject page = call.json();
            String reagentType = page.has("reagentType") ? page.get("reagentType").getAsString() : "";
            int current = Math.max(1, page.has("current") ? page.get("current").getAsInt() : 1);
            int size = Math.max(1, page.has("size") ? page.get("size").getAsInt() : 10);
            JsonArray all = new JsonArray();
            for (JsonObject row : Detections.ofUser(server, user)) {
                if (row.has("reagentType") && reagentType.equals(row.get("reagentType").getAsString())) {
                    all.add(row);
                }
            }
            JsonArray records = new JsonArray();
            for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
                JsonObject row = all.get(i).getAsJsonObject();
                JsonObject record = new JsonObject();
                for (String key : new String[]{"detectionId", "sessionId", "name", "detectionTime", "reagentType", "resultStatus"}) {
                    record.add(key, row.get(key));
                }
                records.add(record);
            }
            JsonObject data = new JsonObject();
            data.add("records", records);
            data.addProperty("total", all.size());
            data.addProperty("current", current);
            data.addProperty("size", size);
            return StubServer.ok(data);
        });
        // 检测详情：该次检测的数据，审核记录带上初审 / 复审
        server.route("/app/v1.1/yst/user/getDetectionDetailPic", call -> {
            call.user();
            JsonObject row = Detections.bySession(server, string(call.json(), "sessionId"));
            if (row == null) {
                throw new StubServer.Reply(200, 1001, "没有该检测");
            }
            JsonObject detail = row.deepCopy();
            for (JsonElement info : detail.getAsJsonArray("checkInfos")) {
                String order = string(info.getAsJsonObject(), "checkOrder");
                info.getAsJsonObject().addProperty("checkOrderDesc", "1".equals(order) ? "初审医生" : "2".equals(order) ? "复审医生" : "");
            }
            return StubServer.ok(detail);
        });
        // 会话状态（Volley）：0 等待图片，1 图片已上传
        server.route("/cityBluetooth/getSessionStatus", call -> {
            JsonObject row = Detections.bySession(server, call.form.get("sessionId"));
            if (row == null) {
                throw new StubServer.Reply(200, 1001, "没有该检测");
            }
            JsonObject status = new JsonObject();
            status.add("status", row.get("status"));
            return StubServer.params(status);
        });
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
