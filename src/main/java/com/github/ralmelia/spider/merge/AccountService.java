/*
 * Holds one shared instance that locates the profile file through FileResolver. It can log the
 * file's whole contents as UTF-8 text.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The signed-in account: its profile file. */
public class AccountService {
    /**
     * Created eagerly at class load; get() always answers this same object.
     */
    private static final AccountService INSTANCE = new AccountService();

    public static AccountService get() {
        return INSTANCE;
    }

    public File getUserFile() {
        return FileResolver.resolveFile("user.json");
    }

    // Logs the saved profile.
    public static void handle(AccountService service) {
        try {
            // Reads the entire file into memory. A missing or unreadable file is logged instead of
            // thrown.
            SpiderDebug.log(new String(Files.readAllBytes(service.getUserFile().toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            SpiderDebug.log(e);
        }
    }
}
