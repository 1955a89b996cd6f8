/*
 * Stand-in server calls for sign-in, the signed-in user and registration (see StubServer).
 * Sign-in is a plain stand-in: a known user's phone gets a token.
 */
package stubserver;

import com.google.gson.JsonObject;

class UserApi {

    static void register(final StubServer server) {
        server.route("/api/patient/login", call -> {
            String phone = call.form.get("phone");
            JsonObject user = server.find("users", "phone", phone == null ? "" : phone);
            if (user == null) {
                throw new StubServer.Reply(200, 1001, "该手机号未注册");
            }
            return StubServer.ok(server.signIn(user));
        });
        server.route("/api/patient/register", call -> {
            String phone = call.form.get("phone");
            if (phone == null || phone.isEmpty()) {
                throw new StubServer.Reply(200, 1002, "请输入手机号");
            }
            if (server.find("users", "phone", phone) != null) {
                throw new StubServer.Reply(200, 1003, "该手机号已注册");
            }
            JsonObject user = new JsonObject();
            for (String key : call.form.keySet()) {
                user.addProperty(key, call.form.get(key));
            }
            user.addProperty("userId", 1000 + server.table("users").size());
            server.table("users").add(user);
            return StubServer.ok(null);
        });
        server.route("/app/v1.1/yst/loginUser/getUserInfo", call -> {
            JsonObject user = call.user();
            JsonObject info = new JsonObject();
            for (String key : new String[]{"hisSystemCode", "isCDCUser", "isLaboratoryUser", "userId", "isSerialNumberUser"}) {
                if (user.has(key)) {
                    info.add(key, user.get(key));
                }
            }
            return StubServer.ok(info);
        });
    }
}
