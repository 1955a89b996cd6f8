/*
 * Stand-in server calls of the detection forms (see StubServer): the six dictionaries and the
 * careers of the data file, the user's group and next serial number, the repeat check of an ID card
 * against the stored detections, the stored people by ID card, the HIS record of a barcode, and the
 * questionnaire pushes, which store the detection (Detections) and its person; the HIV notice page
 * and, for the operation video, a small placeholder (the video itself can't be had here).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class FormApi {

    private static final String BASE = "/app/v1.1/yst/";

    static void register(final StubServer server) {
        server.route(BASE + "metadata/getCommonType", call -> {
            JsonObject common = new JsonObject();
            for (JsonElement dictionary : server.table("dictionaries")) {
                common.add(text(dictionary.getAsJsonObject(), "type"), dictionary.getAsJsonObject().get("items"));
            }
            return StubServer.ok(common);
        });
        server.route(BASE + "metadata/getByDataType/4", call -> StubServer.ok(server.table("careers")));
        server.route(BASE + "loginUser/getUserGroupAndSerial", call -> {
            JsonObject group = groupOf(server, call.user());
            JsonObject body = new JsonObject();
            body.add("groupName", group.get("groupName"));
            body.addProperty("nextNumber", nextNumber(group));
            return StubServer.ok(body);
        });
        server.route(BASE + "detection/checkRepeat", call -> {
            call.user();
            return StubServer.ok(checkRepeat(server, text(call.json(), "idCard")));
        });
        server.route(BASE + "userBasic/getUserInfo", call -> {
            call.user();
            JsonObject req = call.json();
            String name = text(req, "name");
            List<JsonObject> people = new ArrayList<>();
            for (JsonElement element : server.table("people")) {
                JsonObject person = element.getAsJsonObject();
                if (text(person, "idCardNo").equalsIgnoreCase(text(req, "idCard"))
                        && (name.isEmpty() || name.equals(text(person, "name")))) {
                    people.add(person);
                }
            }
            return StubServer.ok(people);
        });
        server.route(BASE + "his/interface/getHisUserInfo", call -> {
            call.user();
            JsonObject req = call.json();
            for (JsonElement element : server.table("his")) {
                JsonObject record = element.getAsJsonObject();
                if (text(record, "barCode").equals(text(req, "barCode")) && text(record, "systemCode").equals(text(req, "systemCode"))) {
                    return StubServer.ok(record);
                }
            }
            return StubServer.ok(null);
        });
        server.route(BASE + "detection/pushQuestionnaire", call -> push(server, call, "questionnaire"));
        server.route(BASE + "detection/hospital/pushQuestionnaire", call -> push(server, call, "hospital"));
        server.route(BASE + "detection/publicPlace/pushQuestionnaire", call -> push(server, call, "publicPlace"));
        server.route("/privacy-policy/aids-know.html", call -> "<html><head><meta charset=\"utf-8\"><title>HIV检测告知书</title></head>"
                + "<body><h3>HIV检测告知书</h3><p>检测前请确认已了解：HIV检测遵循自愿、知情和保密的原则；"
                + "本次为筛查检测，结果有反应时须到医疗机构做确证检测；检测信息仅用于本次检测及随访。</p></body></html>");
        server.route("/video/operation-video/ncp-personal.mp4", call -> "operation video placeholder".getBytes("UTF-8"));
    }

    /** Stores the pushed detection (and, for the questionnaire forms, its person); answers its id. */
    private static JsonObject push(StubServer server, StubServer.Call call, String source) throws StubServer.Reply {
        JsonObject user = call.user();
        JsonObject row = call.json();
        if (text(row, "patientNo").isEmpty()) {
            throw new StubServer.Reply(200, 1101, "条码号不能为空");
        }
        row.addProperty("source", source);
        row.addProperty("reagentType", "hiv".equals(text(row, "reagentType")) ? "0" : "1");
        if ("1".equals(text(user, "isSerialNumberUser")) && !"publicPlace".equals(source)) {
            JsonObject group = groupOf(server, user);
            row.addProperty("serialNumber", nextNumber(group));
            group.addProperty("next", group.get("next").getAsInt() + 1);
        }
        if (!"publicPlace".equals(source) && !text(row, "idCardNo").isEmpty()) {
            keepPerson(server, row);
        }
        JsonObject stored = Detections.add(server, row, user);
        JsonObject answer = new JsonObject();
        answer.add("detectionId", stored.get("detectionId"));
        return StubServer.ok(answer);
    }

    /** A repeat when the ID card already has detections: which ones, and the last one's result. */
    private static JsonObject checkRepeat(StubServer server, String idCard) {
        List<JsonObject> seen = new ArrayList<>();
        for (JsonElement element : server.table("detections")) {
            if (!idCard.isEmpty() && text(element.getAsJsonObject(), "idCardNo").equalsIgnoreCase(idCard)) {
                seen.add(element.getAsJsonObject());
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("isRepeat", !seen.isEmpty());
        body.addProperty("isPrevious", false);
        if (seen.isEmpty()) {
            return body;
        }
        StringBuilder which = new StringBuilder();
        for (JsonObject row : seen) {
            which.append(which.length() == 0 ? "" : "、").append(text(row, "detectionTime")).append("（").append(text(row, "detectionId")).append("）");
        }
        body.addProperty("repeatMsg", "该身份证号已有" + seen.size() + "次检测：" + which + "。");
        JsonObject last = seen.get(seen.size() - 1);
        JsonArray checks = last.has("checkInfos") ? last.getAsJsonArray("checkInfos") : new JsonArray();
        if (!"-1".equals(text(last, "resultStatus")) && checks.size() > 0) {
            body.addProperty("isPrevious", true);
            body.addProperty("previousMsg", "上次检测结果：" + text(checks.get(checks.size() - 1).getAsJsonObject(), "resultDesc") + "。");
            body.addProperty("otherTips", "请核对受检者信息。");
        }
        return body;
    }

    /** Adds or updates the stored person of the pushed ID card; dictionary codes become names. */
    private static void keepPerson(StubServer server, JsonObject row) {
        JsonObject person = server.find("people", "idCardNo", text(row, "idCardNo"));
        if (person == null) {
            person = new JsonObject();
            person.addProperty("idCardNo", text(row, "idCardNo"));
            server.table("people").add(person);
        }
        put(person, "name", text(row, "name"));
        put(person, "phone", text(row, "phone"));
        put(person, "sex", nameOf(server, "sexSelected", text(row, "sex")));
        put(person, "nation", nameOf(server, "nationSelected", text(row, "detectionUserNation")));
        put(person, "education", nameOf(server, "eduSelected", text(row, "detectionUserEducation")));
        put(person, "maritalStatus", nameOf(server, "marriageSelected", text(row, "detectionUserMarital")));
        put(person, "profession", nameOf(server, "professionSelected", text(row, "detectionUserProfession")));
        put(person, "householdAddr", text(row, "householdAddr"));
        put(person, "currentAddr", text(row, "currentAddr"));
    }

    private static void put(JsonObject person, String field, String value) {
        if (!value.isEmpty()) {
            person.addProperty(field, value);
        }
    }

    private static String nameOf(StubServer server, String type, String code) {
        JsonObject dictionary = server.find("dictionaries", "type", type);
        for (JsonElement item : dictionary.getAsJsonArray("items")) {
            if (text(item.getAsJsonObject(), "code").equals(code)) {
                return text(item.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private static JsonObject groupOf(StubServer server, JsonObject user) throws StubServer.Reply {
        JsonObject group = server.find("serialGroups", "userId", text(user, "userId"));
        if (group == null) {
            throw new StubServer.Reply(200, 1102, "该用户没有检测分组");
        }
        return group;
    }

    private static String nextNumber(JsonObject group) {
        return text(group, "prefix") + String.format("%04d", group.get("next").getAsInt());
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value instanceof JsonNull ? "" : value.getAsString();
    }
}
