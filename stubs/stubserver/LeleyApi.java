/*
 * Stand-in for the app's module API (ApiProvides.getLeleyApi(), see StubServer): each module is a
 * path /v1/<module>; the JSON body names the method and its params ({"method", "params"}); the
 * answer is {code, msg, data}. Serves the home page, popular-science articles, health management
 * and the signed-in user's health files from the data file.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class LeleyApi {

    static void register(final StubServer server) {
        server.route("/v1/home", call -> {
            if (!"homepage".equals(method(call))) {
                throw unknown(call);
            }
            // addresses in the data file are written {server}...: they point at this server
            String home = server.object("home").toString().replace("{server}", server.url());
            return StubServer.ok(JsonParser.parseString(home));
        });
        server.route("/v1/health", call -> {
            JsonObject params = params(call);
            switch (method(call)) {
                case "getcategories":
                    return StubServer.ok(server.table("healthCategories"));
                case "homepage": {
                    JsonObject home = new JsonObject();
                    home.add("categories", server.table("healthCategories"));
                    home.add("list", server.table("healthArticles"));
                    return StubServer.ok(home);
                }
                case "listbycategoryid": {
                    JsonArray rows = filter(filter(server.table("healthArticles"), "categoryid", str(params, "categoryid")), "type", str(params, "type"));
                    JsonObject list = new JsonObject();
                    list.add("list", page(rows, str(params, "pageno"), str(params, "pagesize")));
                    return StubServer.ok(list);
                }
                case "getnewlives": {
                    JsonObject news = new JsonObject();
                    news.add("list", server.table("healthNews"));
                    return StubServer.ok(news);
                }
                case "addclicknum": {
                    JsonObject article = server.find("healthArticles", "rid", str(params, "rid"));
                    if (article == null) {
                        throw new StubServer.Reply(200, 404, "文章不存在");
                    }
                    article.addProperty("clicknum", article.get("clicknum").getAsInt() + 1);
                    return StubServer.ok(null);
                }
                default:
                    throw unknown(call);
            }
        });
        server.route("/v1/healthylist", call -> {
            JsonObject params = params(call);
            switch (method(call)) {
                case "queryHealthInfoTypeByApp":
                    return StubServer.ok(server.table("healthGroups"));
                case "queryHealthInfoHomeById": {
                    // an empty group id takes every group
                    JsonArray rows = filter(filter(server.table("healthArticles"), "infoid", str(params, "infoId")), "showtype", str(params, "showType"));
                    return StubServer.ok(page(rows, str(params, "pageNo"), str(params, "pageSize")));
                }
                default:
                    throw unknown(call);
            }
        });
        server.route("/v1/patient", call -> {
            JsonObject user = call.user();
            JsonObject params = params(call);
            switch (method(call)) {
                case "getpatients":
                    return StubServer.ok(filter(server.table("patients"), "userId", user.get("userId").getAsString()));
                case "getpatientbyid":
                    return StubServer.ok(patient(server, user, params));
                case "medicalrecords":
                    return StubServer.ok(filter(server.table("records"), "patientrid", patient(server, user, params).get("rid").getAsString()));
                case "getmedicalhistory":
                    return StubServer.ok(server.find("healthInfos", "patientrid", patient(server, user, params).get("rid").getAsString()));
                default:
                    throw unknown(call);
            }
        });
    }

    /** The patient of params.rid when it is one of the user's health files. */
    private static JsonObject patient(StubServer server, JsonObject user, JsonObject params) throws StubServer.Reply {
        JsonObject patient = server.find("patients", "rid", str(params, "rid"));
        if (patient == null || !patient.get("userId").getAsString().equals(user.get("userId").getAsString())) {
            throw new StubServer.Reply(200, 404, "健康档案不存在");
        }
        return patient;
    }

    static String method(StubServer.Call call) {
        return call.json().get("method").getAsString();
    }

    static JsonObject params(StubServer.Call call) {
        JsonElement params = call.json().get("params");
        return params == null || !params.isJsonObject() ? new JsonObject() : params.getAsJsonObject();
    }

    static String str(JsonObject params, String name) {
        JsonElement value = params.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static StubServer.Reply unknown(StubServer.Call call) {
        return new StubServer.Reply(404, 404, "no such method: " + call.path + " " + method(call));
    }

    /** The rows whose field has the value; all rows for an empty value. */
    static JsonArray filter(JsonArray rows, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement row : rows) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (value.isEmpty() || v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** One page of the rows; pages count from 1. */
    private static JsonArray page(JsonArray rows, String pageNo, String pageSize) {
        int size = Integer.parseInt(pageSize);
        int from = (Integer.parseInt(pageNo) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
