/*
 * The server stand-in's store of detections (see StubServer), shared by the detection calls. A row
 * holds what the app pushed (the questionnaire's fields) and what the server set: detectionId,
 * sessionId (the detection's session: its pictures, status and reviews), userId of the pushing user,
 * detectionTime, status (0 while the session waits for its pictures, 1 once they are in),
 * resultStatus ("-1" until reviewed) and checkInfos (the reviews).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class Detections {

    /** Stores a new detection of the user; the row gets its ids, time and waiting status. */
    static JsonObject add(StubServer server, JsonObject row, JsonObject user) {
        int n = server.table("detections").size() + 1001;
        row.addProperty("detectionId", "D" + n);
        row.addProperty("sessionId", "S" + n);
        row.add("userId", user.get("userId"));
        row.addProperty("detectionTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.addProperty("status", 0);
        row.addProperty("resultStatus", "-1");
        row.add("checkInfos", new JsonArray());
        server.table("detections").add(row);
        return row;
    }

    static JsonObject bySession(StubServer server, String sessionId) {
        return server.find("detections", "sessionId", sessionId == null ? "" : sessionId);
    }

    static JsonObject byId(StubServer server, String detectionId) {
        return server.find("detections", "detectionId", detectionId == null ? "" : detectionId);
    }

    /** The user's detections, newest first. */
    static List<JsonObject> ofUser(StubServer server, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table("detections")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").equals(user.get("userId"))) {
                rows.add(0, row);
            }
        }
        return rows;
    }
}
