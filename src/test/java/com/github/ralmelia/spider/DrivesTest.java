/*
 * Runs the Aliso spider end to end for quark, uc and aliyun share links against a DriveServices
 * over a temporary folder. serve writes two top-level videos, a text file and a video in a
 * subfolder before each test, and stop closes the services and deletes the folder afterwards.
 * check lists the share through ByteOps.fetch, plays the second episode, streams its address with
 * the player's headers, and then calls the given route with the episode id, expecting the same
 * bytes from both paths.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.spider.merge.BoolGuard;
import com.github.ralmelia.spider.merge.HolderFlags;
import com.github.ralmelia.spider.merge.HttpUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

import drives.DriveServices;
import okhttp3.Response;

// Each drive against the stand-in for the drive services, serving a.mp4, b.mp4 and sub/c.mp4.
@RunWith(RobolectricTestRunner.class)
public class DrivesTest {
    private final TemporaryFolder folder = new TemporaryFolder();
    private DriveServices services;

    @Before
    public void serve() throws Exception {
        folder.create();
        Files.write(folder.newFile("a.mp4").toPath(), "first video".getBytes(StandardCharsets.UTF_8));
        Files.write(folder.newFile("b.mp4").toPath(), "second video".getBytes(StandardCharsets.UTF_8));
        // notes.txt is not a video, so the expected episode count of 3 shows it is left out.
        Files.write(folder.newFile("notes.txt").toPath(), "not a video".getBytes(StandardCharsets.UTF_8));
        folder.newFolder("sub");
        Files.write(folder.newFile("sub/c.mp4").toPath(), "third video".getBytes(StandardCharsets.UTF_8));
        // Built after every file exists, so the folder is complete when it starts serving.
        services = new DriveServices(folder.getRoot());
    }

    @After
    public void stop() throws Exception {
        services.close();
        folder.delete();
    }

    private void check(String link, Function<Map<String, String>, Object[]> route) throws Exception {
        Init.init(RuntimeEnvironment.getApplication());
        Aliso spider = new Aliso();
        // One ext string holds the quark cookie, the uc cookie and the aliyun token, so a single
        // setup covers every link kind.
        spider.init(RuntimeEnvironment.getApplication(), "{\"quarkCookie\":\"q=1\",\"ucCookie\":\"u=1\",\"aliToken\":\"r1\"}");
        JSONObject vod = new JSONObject(ByteOps.fetch(spider, Collections.singletonList(link))).getJSONArray("list").getJSONObject(0);
        // Episodes are joined by '#', each as name$id; three of them means the text file was
        // skipped and the subfolder was walked.
        String[] episodes = vod.getString("vod_play_url").split("#");
        assertEquals(3, episodes.length);
        assertEquals("a.mp4", episodes[0].split("\\$")[0]);
        // The subfolder video's name shows sub and c.mp4 separated by whitespace, followed by a
        // non-empty id after $.
        assertTrue(episodes[2].matches("sub\\s+c\\.mp4\\$.+"));

        // Index 1 is expected to be b.mp4, which the "second video" body checks below confirm.
        String id = episodes[1].split("\\$")[1];
        JSONObject player = new JSONObject(spider.playerContent(vod.getString("vod_play_from"), id, Collections.emptyList()));
        Map<String, String> headers = new HashMap<>();
        // header is a JSON string inside the player JSON, so it is parsed again and copied into a
        // plain map for HttpUtil.stream.
        JSONObject header = new JSONObject(player.getString("header"));
        for (Iterator<String> keys = header.keys(); keys.hasNext(); ) {
            String key = keys.next();
            headers.put(key, header.getString(key));
        }
        try (Response response = HttpUtil.stream(player.getString("url"), headers)) {
            assertEquals("second video", response.body().string());
        }
        // The route receives only the id; its answer holds the status at [0] and the body stream
        // at [2].
        Object[] answer = route.apply(Collections.singletonMap("id", id));
        assertEquals(200, answer[0]);
        try (InputStream body = (InputStream) answer[2]) {
            assertArrayEquals("second video".getBytes(StandardCharsets.UTF_8), body.readAllBytes());
        }
    }

    /**
     * Each link kind pairs with its own route: BoolGuard.handle for quark,
     * PlatformHelper.proxyParams for uc, and HolderFlags.handle for aliyun.
     */
    @Test
    public void quarkListsPlaysAndStreams() throws Exception {
        check("https://pan.quark.cn/s/abc123", BoolGuard::handle);
    }

    @Test
    public void ucListsPlaysAndStreams() throws Exception {
        check("https://drive.uc.cn/s/def456", PlatformHelper::proxyParams);
    }

    @Test
    public void aliyunListsPlaysAndStreams() throws Exception {
        check("https://www.aliyundrive.com/s/ghi789", HolderFlags::handle);
    }

    @Test
    public void unknownShareLinkAnswersNull() {
        Init.init(RuntimeEnvironment.getApplication());
        Aliso spider = new Aliso();
        spider.init(RuntimeEnvironment.getApplication(), "{}");
        // A host that none of the three drives takes gives a null detail instead of an exception,
        // even with an empty ext.
        assertNull(ByteOps.fetch(spider, Collections.singletonList("https://example.com/s/abc")));
    }
}
