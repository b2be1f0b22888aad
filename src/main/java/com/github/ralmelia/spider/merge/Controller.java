package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.Init;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Named lists kept in a file: the dialog's click reloads them, requests read and add to them. */
public class Controller {
    public String value;
    final Map<String, List> lists = new LinkedHashMap<>();
    private final File file;

    public Controller(File file) {
        this.file = file;
    }

    public File file() {
        return file;
    }

    public void put(String name, List data) {
        lists.put(name, data);
    }

    // The first of the names that has a list.
    public String lookup(String[] names) {
        for (String name : names) if (lists.containsKey(name)) return name;
        return null;
    }

    // The entries of the named lists whose text holds the data.
    public List query(String[] names, String data) {
        List found = new ArrayList();
        for (String name : names) {
            for (Object item : lists.getOrDefault(name, new ArrayList())) {
                if (String.valueOf(item).contains(data)) found.add(item);
            }
        }
        return found;
    }

    public void write(File target) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, List> entry : lists.entrySet()) json.put(entry.getKey(), new JSONArray(entry.getValue()));
        FileUtil.write(target, json.toString());
    }

    // Answers the lists as JSON and, on the main thread, keeps the request's headers.
    public Object[] process(Map headers) {
        Init.run(new ParamRunnable(this, headers, 1));
        String json = new JSONObject(lists).toString();
        return new Object[]{200, "application/json", new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))};
    }

    public static void handle(Controller controller, Map headers) {
        controller.value = new JSONObject(headers).toString();
    }

    public static void onDialogClick(Controller controller) {
        Init.execute(new TaskRunner(controller, 1));
    }

    // Reads the lists back from the file.
    public static void refresh(Controller controller) {
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(controller.file.toPath()), StandardCharsets.UTF_8));
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String name = it.next();
                JSONArray array = json.getJSONArray(name);
                List items = new ArrayList();
                for (int i = 0; i < array.length(); i++) items.add(array.get(i));
                controller.lists.put(name, items);
            }
        } catch (IOException | JSONException e) {
            HttpServer.LOG.warning(e.toString());
        }
    }
}
