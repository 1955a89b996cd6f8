/*
 * Reads and writes whole text files in the app's private files directory as UTF-8. A third helper
 * turns any object into JSON with Gson before writing it.
 */
package com.peldenia.pt.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * 应用私有文件的读写，与界面自己的 readFileData / writeFileData 是同一处存储
 */
public class FileUtils {

    /**
     * 整个文件按 UTF-8 读出，文件不存在时返回 ""
     */
    public static String readFileData(Context context, String fileName) {
        StringBuilder res = new StringBuilder();
        try (Reader in = new InputStreamReader(context.openFileInput(fileName), StandardCharsets.UTF_8)) {
            char[] buffer = new char[1024];
            // Loops until read returns -1 at end of stream. Only the n characters actually read
            // are appended from the buffer.
            for (int n; (n = in.read(buffer)) > 0; ) {
                res.append(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure, not only a missing file, returns "" and discards whatever was read
            // before it.
            return "";
        }
        return res.toString();
    }

    /**
     * 写入文本，null 时写为空
     */
    public static void writeFileData(Context context, String fileName, String message) {
        // MODE_PRIVATE replaces the file's previous content instead of appending to it.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write((message == null ? "" : message).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对象以 JSON 写入
     */
    public static void writeFileDataAll(Context context, String fileName, Object obj) {
        writeFileData(context, fileName, new Gson().toJson(obj));
    }
}
