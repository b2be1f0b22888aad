/*
 * Defers one of two static calls. The kind chosen at construction decides how target and argument
 * are cast.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.Bili;

import java.util.Map;

import org.json.JSONObject;

public final class ParamRunnable implements Runnable {


    public final int kind;

    public final Object argument;


    public final Object target;

    public ParamRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // kind 0 casts the pair to Bili and JSONObject. Any other kind casts them to Controller
        // and Map. A target or argument of the wrong class makes the cast throw ClassCastException
        // when run executes.
        switch (kind) {
            case 0:
                Bili.scheduleTask((Bili) target, (JSONObject) argument);
                return;
            default:
                Controller.handle((Controller) target, (Map) argument);
                return;
        }
    }
}
