/*
 * Checks that saving a DriveToken and a UserProfile after Init.init writes their files. The token
 * file holds Codec.encode of the token's string form, and the user file holds the profile's string
 * form, which fromJson reads back to the same text.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.spider.Init;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveFilesTest {

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void tokenAndProfileSavesWriteTheirFiles() throws Exception {
        Init.init(RuntimeEnvironment.getApplication());
        // Only two token fields are given, but the file is compared with the whole toString, so
        // any defaulted fields are included in the comparison.
        DriveToken token = DriveToken.fromJson("{\"refresh_token\":\"r1\",\"access_token\":\"a1\"}");
        token.save();
        assertEquals(Codec.encode(token.toString()), read(AppHolder.get().getTokenFile()));

        UserProfile profile = UserProfile.fromJson("{}");
        profile.save();
        String saved = read(AccountService.get().getUserFile());
        assertEquals(profile.toString(), saved);
        assertEquals(saved, UserProfile.fromJson(saved).toString());
    }
}
