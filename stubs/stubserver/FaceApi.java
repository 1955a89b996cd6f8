/*
 * Stand-in for the face check service (see StubServer), called by the app's facePrint.APIService: a
 * token for a key pair of the data file's faceApps, and the check of a face against the photo the
 * data file's facePhotos hold for an ID number (a picture file next to the data file). The score
 * compares the two pictures pixel by pixel (the same picture scores 100, another one low); an unknown
 * ID number, or a name not of that number, is an error.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;
import java.util.UUID;

import javax.imageio.ImageIO;

class FaceApi {

    static void register(final StubServer server) {
        server.route("/oauth/2.0/token", call -> {
            JsonObject answer = new JsonObject();
            boolean known = false;
            for (JsonElement app : server.table("faceApps")) {
                known |= app.getAsJsonObject().get("apiKey").getAsString().equals(call.form.get("client_id"))
                        && app.getAsJsonObject().get("secretKey").getAsString().equals(call.form.get("client_secret"));
            }
            if (!"client_credentials".equals(call.form.get("grant_type")) || !known) {
                answer.addProperty("error", "invalid_client");
                answer.addProperty("error_description", "unknown client id");
                return answer;
            }
            String token = "face-" + UUID.randomUUID();
            server.table("faceTokens").add(token);
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 2592000);
            return answer;
        });
        server.route("/rest/2.0/face/v3/person/verify", call -> {
            String token = call.form.get("access_token");
            if (token == null || !server.table("faceTokens").contains(new JsonPrimitive(token))) {
                return error(110, "Access token invalid or no longer valid");
            }
            JsonObject body = call.json();
            JsonObject person = server.find("facePhotos", "idNumber", text(body, "id_card_number"));
            if (person == null || !person.get("name").getAsString().equals(text(body, "name"))) {
                return error(222351, "身份证号与姓名不匹配或该身份证号不存在");
            }
            BufferedImage picture = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(text(body, "image"))));
            if (picture == null) {
                return error(222203, "image check fail");
            }
            File dir = new File(System.getProperty("stub.data", "stubs/data.json")).getAbsoluteFile().getParentFile();
            BufferedImage photo = ImageIO.read(new File(dir, person.get("photo").getAsString()));
            JsonObject result = new JsonObject();
            result.addProperty("score", score(photo, picture));
            JsonObject answer = error(0, "SUCCESS");
            answer.add("result", result);
            return answer;
        });
    }

    /** 0 to 100: how alike the two pictures are, both seen as 16 x 16 pixels. */
    private static double score(BufferedImage a, BufferedImage b) {
        long diff = 0;
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                int p = a.getRGB(x * a.getWidth() / 16, y * a.getHeight() / 16);
                int q = b.getRGB(x * b.getWidth() / 16, y * b.getHeight() / 16);
                for (int shift = 0; shift < 24; shift += 8) {
                    diff += Math.abs(((p >> shift) & 0xFF) - ((q >> shift) & 0xFF));
                }
            }
        }
        return Math.round(10000.0 * (1 - diff / (16 * 16 * 3 * 255.0))) / 100.0;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", code);
        answer.addProperty("error_msg", msg);
        return answer;
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }
}
