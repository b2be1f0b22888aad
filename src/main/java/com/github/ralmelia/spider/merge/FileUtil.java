package com.github.ralmelia.spider.merge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileUtil {

    // Writes the content's text to the file, making its folder first; a failure is logged.
    public static void write(File file, Object content) {
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(String.valueOf(content).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            HttpServer.LOG.warning(e.toString());
        }
    }
}
