/*
 * Android entry point that turns intent extras into a single spider or Proxy call. The instance
 * onCreate only sets up Init and queues a TaskRunner, while the static onCreate makes the call,
 * catches any Throwable so a failure still yields answer text, and finishes through Init.run. call
 * picks Proxy methods by name and argument count through reflection, and spider methods through a
 * fixed switch. params turns key=value strings into maps.
 */
package test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Proxy;
import com.github.ralmelia.spider.merge.TaskRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The project's start: does the host's part for the one call its intent names. Extras: "spider"
 * (a simple class name in com.github.ralmelia.spider, or Proxy), "ext", "call" and "args".
 * The answer is logged through SpiderDebug and handed back as the result extra "answer".
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Init has to be set up before the queued task, since call reads Init.context() when it
        // sets up a spider.
        Init.init(getApplication());
        Init.execute(new TaskRunner(this, 2));
    }

    /**
     * Runs the call on the calling thread and hands only setResult and finish to Init.run.
     */
    public static void onCreate(MainActivity activity) {
        Intent intent = activity.getIntent();
        String answer;
        // String.valueOf turns a null answer into "null" instead of failing.
        try {
            answer = String.valueOf(call(intent.getStringExtra("spider"), intent.getStringExtra("ext"),
                    intent.getStringExtra("call"), intent.getStringArrayExtra("args")));
        } catch (Throwable e) {
            // Every Throwable, including reflection errors and missing arguments, becomes the
            // answer text, so a result is always set.
            SpiderDebug.log(e);
            answer = String.valueOf(e);
        }
        SpiderDebug.log(answer);
        Intent result = new Intent().putExtra("answer", answer);
        Init.run(() -> {
            activity.setResult(RESULT_OK, result);
            activity.finish();
        });
    }

    private static Object call(String name, String ext, String call, String[] args) throws Exception {
        // A missing args extra acts as an empty list; either way the list is a mutable ArrayList.
        List<String> list = args == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(args));
        if ("Proxy".equals(name)) {
            if ("proxy".equals(call) || "proxyDrive".equals(call)) {
                // Both proxy entries read every argument as a key=value pair; a null answer stays
                // null and an array comes back as Arrays.toString text.
                Object[] result = "proxy".equals(call) ? Proxy.proxy(params(list, 0)) : Proxy.proxyDrive(params(list, 0));
                return result == null ? null : Arrays.toString(result);
            }
            // Any other Proxy method is matched on name and argument count only and invoked
            // statically with string arguments; whichever match getMethods lists first is used,
            // and a parameter type mismatch fails inside invoke.
            for (Method method : Proxy.class.getMethods()) {
                if (method.getName().equals(call) && method.getParameterCount() == list.size()) {
                    return method.invoke(null, list.toArray());
                }
            }
            throw new NoSuchMethodException(call);
        }
        // name must be a class in com.github.ralmelia.spider with a no-argument constructor; a
        // class that is not a Spider fails at the cast.
        Spider spider = (Spider) Class.forName("com.github.ralmelia.spider." + name).getDeclaredConstructor().newInstance();
        spider.init(Init.context(), ext);
        switch (call) {
            case "homeContent":
                // The flag defaults to true when no argument is given; any text but "true", in any
                // case, gives false.
                return spider.homeContent(list.isEmpty() || Boolean.parseBoolean(list.get(0)));
            case "categoryContent":
                // Needs at least three arguments or get throws; everything from the fourth on
                // becomes the map, so ["1","2","false","area=us"] gives {area=us}.
                return spider.categoryContent(list.get(0), list.get(1), Boolean.parseBoolean(list.get(2)), params(list, 3));
            case "detailContent":
                return spider.detailContent(list);
            case "searchContent":
                // quick is false unless a second argument says true; a third argument selects the
                // three-argument searchContent, as in ["name","true","2"].
                boolean quick = list.size() > 1 && Boolean.parseBoolean(list.get(1));
                return list.size() > 2 ? spider.searchContent(list.get(0), quick, list.get(2)) : spider.searchContent(list.get(0), quick);
            case "playerContent":
                // Arguments after the second are passed as a subList view of list, not a copy.
                return spider.playerContent(list.get(0), list.get(1), list.subList(2, list.size()));
            default:
                throw new NoSuchMethodException(call);
        }
    }

    // key=value arguments from index start on.
    private static HashMap<String, String> params(List<String> list, int start) {
        HashMap<String, String> params = new HashMap<>();
        // Math.min turns a start past the end into an empty range, so the answer is an empty map
        // rather than an exception.
        for (String item : list.subList(Math.min(start, list.size()), list.size())) {
            int split = item.indexOf('=');
            // Splits at the first '=' only, so "a=b=c" maps a to "b=c"; an item with no '=' maps
            // to "", and a later duplicate key replaces the earlier one.
            params.put(split < 0 ? item : item.substring(0, split), split < 0 ? "" : item.substring(split + 1));
        }
        return params;
    }
}
