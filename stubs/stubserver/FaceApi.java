/*
 * Stand-in for the face check service (see StubServer), called by the app's facePrint.APIService: a
 * token for a key pair of the data file's faceApps, and the check of a face against the photo the
 * data file's facePhotos hold for an ID number (a picture file next to the data file). It recognises
 * no faces: the picture is scaled to the held photo's size and compared with it pixel by pixel; a
 * pixel matches when no colour channel is more than 64 apart (room for a JPEG's loss), and each
 * percent of pixels that don't match costs 25 of the 100 points. So the held photo itself scores
 * about 100 and any other picture (another face, the background alone, a dark picture) below the
 * app's pass mark of 80. An unknown ID number, or a name not of that number, is an error.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Graphics2D;
import java.awt.Image;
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

    /** 0 to 100: how alike the picture is to the held photo, pixel by pixel at the photo's size. */
    private static double score(BufferedImage photo, BufferedImage picture) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = scaled.createGraphics();
        graphics.drawImage(picture.getScaledInstance(width, height, Image.SCALE_AREA_AVERAGING), 0, 0, null);
        graphics.dispose();
        int mismatched = 0;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int p = photo.getRGB(x, y);
                int q = scaled.getRGB(x, y);
                for (int shift = 0; shift < 24; shift += 8) {
                    if (Math.abs(((p >> shift) & 0xFF) - ((q >> shift) & 0xFF)) > 64) {
                        mismatched++;
                        break;
                    }
                }
            }
        }
        return Math.max(0, Math.round(100 * (100 - 2500.0 * mismatched / (width * height))) / 100.0);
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
