/*
 * Stand-in for the Bluetooth test reader, which this host doesn't have. The app connects to the reader
 * whose QR code it scanned (connect(code)); once the detection is started on it (startTest), the
 * reader hands back the two pictures it took of the test strip after the test time (15 minutes) and
 * the time it takes to send them (20 seconds), on the main looper. Its pictures are the two image files named by the setting stub.reader (a system
 * property, "first.png,second.png"; a run sets it); with no setting it never answers, as a reader that
 * took no pictures.
 */
package stubdevice;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Reader {

    public static final String SETTING = "stub.reader";

    /** The time the reader takes from the start of the test to its pictures. */
    public static final long TEST_TIME = 15 * 60 * 1000L;

    /** The time the reader takes to send its pictures. */
    public static final long SEND_TIME = 20 * 1000L;

    public interface Listener {
        void onPictures(byte[] first, byte[] second);
    }

    private static Reader connected;

    private final String code;

    private Reader(String code) {
        this.code = code;
    }

    /** Connects to the reader of the scanned code (the reader connected before is let go). */
    public static Reader connect(String code) {
        connected = new Reader(code);
        return connected;
    }

    /** The connected reader, or null when none. */
    public static Reader connected() {
        return connected;
    }

    public String getCode() {
        return code;
    }

    /** Starts the test: after the test and send times the listener gets the two pictures on the main thread. */
    public void startTest(final Listener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                String setting = System.getProperty(SETTING);
                if (setting == null) {
                    return;
                }
                String[] files = setting.split(",");
                try {
                    listener.onPictures(Files.readAllBytes(new File(files[0].trim()).toPath()),
                            Files.readAllBytes(new File(files[1].trim()).toPath()));
                } catch (IOException | ArrayIndexOutOfBoundsException e) {
                    // pictures that can't be read: the reader sends nothing
                }
            }
        }, TEST_TIME + SEND_TIME);
    }
}
