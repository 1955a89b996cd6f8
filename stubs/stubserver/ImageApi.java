/*
 * Stand-in for the image host (see StubServer): serves the pictures of stubs/img/ at /img/<name>.
 */
package stubserver;

import java.io.File;
import java.nio.file.Files;

class ImageApi {

    static void register(StubServer server) {
        File[] files = new File(System.getProperty("stub.img", "stubs/img")).listFiles();
        for (final File file : files == null ? new File[0] : files) {
            server.route("/img/" + file.getName(), call -> Files.readAllBytes(file.toPath()));
        }
    }
}
