/*
 * Stand-in for the device's camera, which this host doesn't have: the picture it "takes" is the
 * image file named by the setting stub.camera (a system property; a run sets it before the camera is
 * used). decode() reads a QR code or barcode in a picture with ZXing, as the scanner and the card
 * reader stand-ins need.
 */
package stubdevice;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class Camera {

    public static final String SETTING = "stub.camera";

    /** The picture the camera takes now, or null when the setting names no file. */
    public static File picture() {
        String path = System.getProperty(SETTING);
        return path == null || !new File(path).isFile() ? null : new File(path);
    }

    /** Takes a picture into the file; false when the camera has none. */
    public static boolean takePicture(File output) {
        File picture = picture();
        if (picture == null) {
            return false;
        }
        try {
            output.getParentFile().mkdirs();
            Files.copy(picture.toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The text of the first code of the given formats in the image file, or null when none. */
    public static String decode(File image, Collection<BarcodeFormat> formats) {
        try {
            BufferedImage picture = ImageIO.read(image);
            if (picture == null) {
                return null;
            }
            int width = picture.getWidth();
            int height = picture.getHeight();
            int[] pixels = picture.getRGB(0, 0, width, height, null, 0, width);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            return new MultiFormatReader().decode(bitmap, hints).getText();
        } catch (IOException | NotFoundException e) {
            return null;
        }
    }
}
