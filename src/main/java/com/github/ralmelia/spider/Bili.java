/*
 * Runs the settings steps through merge's listener and runnable classes. submitText stores the
 * typed text in the text field and queues a TaskRunner on Init's executor. parseConfig turns that
 * text into a JSONObject in the config field and posts a ParamRunnable to Init's handler.
 * scheduleTask stores a given config and posts a DispatchRunnable2. The text and config fields are
 * shared between these steps, so submitText must run before parseConfig can see any input.
 */
package com.github.ralmelia.spider;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.BiliDialogClickListener;
import com.github.ralmelia.spider.merge.DialogCancelListener;
import com.github.ralmelia.spider.merge.InputDialogClickListener;
import com.github.ralmelia.spider.merge.DispatchRunnable;
import com.github.ralmelia.spider.merge.DispatchRunnable2;
import com.github.ralmelia.spider.merge.ParamRunnable;
import com.github.ralmelia.spider.merge.TaskRunner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the user for a settings text in an input dialog, keeps it, parses it as JSON in the
 * background and hands the parsed settings on to the main thread.
 */
public class Bili {
    String text;
    JSONObject config;

    // Shows the input dialog: OK submits the text, "Again" shows it anew, cancelling is logged.
    public static void showInputDialog(Bili bili) {
        Context context;
        // The current activity is preferred. A reflection failure is treated the same as a null
        // activity, and both fall back to Init.context().
        try {
            context = Init.getActivity();
        } catch (ReflectiveOperationException e) {
            context = null;
        }
        if (context == null) context = Init.context();
        EditText input = new EditText(context);
        // The EditText is handed to the OK listener, which reads the typed text from it.
        new AlertDialog.Builder(context).setView(input)
                .setPositiveButton(android.R.string.ok, new InputDialogClickListener(bili, input))
                .setNeutralButton("Again", new BiliDialogClickListener(bili))
                .setOnCancelListener(new DialogCancelListener(bili))
                .show();
    }

    public static void postInputDialog(Bili bili) {
        // Passes a DispatchRunnable tagged 1 to Init.run instead of showing the dialog in place.
        Init.run(new DispatchRunnable(bili, 1));
    }

    public static void submitText(Bili bili, EditText input) {
        // The text is stored on the shared field before the background task is queued, so the task
        // can read it.
        bili.text = input.getText().toString();
        Init.execute(new TaskRunner(bili, 0));
    }

    public static void parseConfig(Bili bili) {
        try {
            // Invalid JSON throws before the assignment, so config keeps its old value, nothing is
            // posted and only the log records the failure.
            bili.config = new JSONObject(bili.text);
            Init.run(new ParamRunnable(bili, bili.config, 0));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * Replaces config with the given object and then posts a DispatchRunnable2 tagged 1.
     */
    public static void scheduleTask(Bili bili, JSONObject config) {
        bili.config = config;
        Init.run(new DispatchRunnable2(bili, 1));
    }

    public static void logSettings(Bili bili) {
        // A null config prints as "null".
        SpiderDebug.log("settings: " + bili.config);
    }

    public static void logInputCancelled(Bili bili) {
        SpiderDebug.log("settings input cancelled");
    }
}
