package com.github.ralmelia.spider.merge;

import android.content.Context;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Quark;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The Aliyun drive client (one for the package): the same share API as Quark's on its own host,
 * signed in with a DriveToken whose refresh token comes from ext; the token is kept in its file.
 */
public final class AppHolder extends Quark {
    public static final Pattern PATTERN = Pattern.compile("https?://(?:www\\.)?ali(?:yun)?drive\\.com/s/(\\w+)");
    private static final AppHolder INSTANCE = new AppHolder();
    private final HashMap<String, String> values = new HashMap<>();
    private DriveToken token = new DriveToken();
    private Context context;

    public static AppHolder get() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void init(Context context, String refreshToken) {
        init(context);
        token.setRefreshToken(refreshToken == null ? "" : refreshToken);
        values.put("refresh_token", token.getRefreshToken());
        Init.execute(new TaskRunnable(this, 0));
    }

    @Override
    protected Pattern pattern() {
        return PATTERN;
    }

    @Override
    protected String api() {
        return "https://api.aliyundrive.com/share/";
    }

    @Override
    public String name() {
        return "Aliyun";
    }

    @Override
    protected Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-refresh-token", token.getRefreshToken());
        return headers;
    }

    public File getTokenFile() {
        return new File((context != null ? context : Init.context()).getFilesDir(), "aliyun_token.json");
    }

    public String getValue(String key, boolean orEmpty) {
        String value = values.get(key);
        return value == null && orEmpty ? "" : value;
    }

    public JSONObject getJson(String id) {
        // The values are all text, so no id holds an object of its own: the answer is the values.
        return new JSONObject(values);
    }

    public HashMap<String, String> getMap() {
        return values;
    }

    public Object[] items() {
        return values.keySet().toArray();
    }

    // Streams the file that the parameters name; the name says which value the stream is for.
    public Object[] invoke(Map params, String name) {
        values.put("last", name);
        return stream(params);
    }

    // Saves the token in the background, then hands its refresh token on through a CallbackTask.
    public static void runTask(AppHolder holder) {
        holder.token.save();
        Init.run(new CallbackTask(holder, holder.token.getRefreshToken(), text -> holder.values.put("saved", text)));
    }

    public static void deliver(AppHolder holder, ResultSource source) {
        source.accept(holder.token.getRefreshToken());
    }

    public static void release(AppHolder holder) {
        holder.values.clear();
    }

    @Override
    protected void register() {
    }
}
