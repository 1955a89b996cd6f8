/*
 * Stand-in server call of the offline detection (see StubServer): the records cached on the phone,
 * uploaded together, stored in the table offlineRecords with the uploading user.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class OfflineApi {

    static void register(final StubServer server) {
        // 批量数据上传
        server.route("/app/v1.1/yst/offline/batch/data/importData", call -> {
            JsonObject user = call.user();
            JsonArray users = call.json().getAsJsonArray("userList");
            if (users == null || users.size() == 0) {
                throw new StubServer.Reply(200, 1001, "没有上传的记录");
            }
            for (JsonElement element : users) {
                JsonObject record = element.getAsJsonObject().deepCopy();
                record.add("userId", user.get("userId"));
                server.table("offlineRecords").add(record);
            }
            return StubServer.ok(users.size());
        });
    }
}
