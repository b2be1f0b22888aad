/*
 * A share-drive spider base. init parses the ext JSON into settings, and a missing key reads as an
 * empty string. It then hands each drive client its login. playerContent routes a play request to
 * the client whose name equals the flag. The raw ext text is kept in a static field so that
 * proxyInput can answer it.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.parser.WebJsonUtils;
import com.github.ralmelia.spider.merge.AppHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A spider whose details come from share drives. Its ext JSON gives each drive its login:
 * "quarkCookie", "ucCookie" and "aliToken" (the Aliyun refresh token).
 */
public abstract class Pan extends PanSso {
    public static boolean zH;
    /**
     * Shared by every instance, so the last init to run wins.
     */
    public static String text = "";
    public final Quark quark = new Quark();
    public final Uc uc = new Uc();
    protected KeyValueData settings = new KeyValueData(new JSONObject());

    /** The ext settings. */
    public static final class KeyValueData {
        private final JSONObject json;

        public KeyValueData(JSONObject json) {
            this.json = json;
        }

        public String get(String name) {
            return json.optString(name);
        }
    }

    @Override
    public void init(Context context, String extend) {
        try {
            // A null or empty ext is read as an empty object, so each drive gets an empty login.
            settings = new KeyValueData(new JSONObject(extend == null || extend.isEmpty() ? "{}" : extend));
        } catch (JSONException e) {
            // Malformed ext does not stop init: the drives are still set up, with empty logins.
            settings = new KeyValueData(new JSONObject());
        }
        text = extend == null ? "" : extend;
        WebJsonUtils.initQuark(quark, context, WebJsonUtils.keyValueGet(settings, "quarkCookie"));
        // The UC client goes through the same initializer because it extends Quark.
        WebJsonUtils.initQuark(uc, context, WebJsonUtils.keyValueGet(settings, "ucCookie"));
        AppHolder.get().init(context, settings.get("aliToken"));
    }

    @Override
    public String playerContent(String flag, String id, List<String> flags) {
        if (uc.name().equals(flag)) return uc.playerContent(flag, id, flags);
        if (quark.name().equals(flag)) return quark.playerContent(flag, id, flags);
        // Any flag that names neither client falls through to the single shared AppHolder client.
        return AppHolder.get().playerContent(flag, id, flags);
    }

    // The proxy route that answers the ext text the spiders were given.
    public static Object[] proxyInput() {
        return new Object[]{200, "application/json", new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))};
    }
}
