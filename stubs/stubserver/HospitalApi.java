/*
 * Stand-in server call of the hospital survey form (see StubServer): the data file's hospitals, on the
 * old (Volley) API, whose answer carries them as JSON text in data.
 */
package stubserver;

import com.google.gson.JsonObject;

class HospitalApi {

    static void register(final StubServer server) {
        server.route("/cityBluetooth/getHospitals", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "000");
            answer.addProperty("msg", "成功");
            answer.addProperty("data", server.table("hospitals").toString());
            return answer;
        });
    }
}
