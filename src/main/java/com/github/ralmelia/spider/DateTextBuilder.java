/*
 * Holds helpers for page text, request parameters, task dispatch and JSON output. Nearly every
 * method acts only when status() is positive and returns null or does nothing otherwise. status(),
 * gateDate() and probe() are CastHelper.seed XORed with constants, and the decode methods pass
 * through to CastHelper, ProxyUtils and PlatformHelper. Several methods are the same call under
 * two names: cleanText and format, clean and textOf, encode and toList, searchResult and toJson.
 * handle alone is ungated. It returns the same status, type and stream triple as the other handle
 * and build methods in this code.
 */
package com.github.ralmelia.spider;

import android.widget.Toast;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.spider.merge.JsonBuilder;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DateTextBuilder {

    public static int gateDate() {
        return CastHelper.seed ^ 0x35;
    }

    public static int probe() {
        return CastHelper.seed ^ 0x4a;
    }

    public static int status() {
        return CastHelper.seed ^ 0x19;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return CastHelper.decodeChars(data, offset, length, key);
    }

    public static String decodeQuery(short[] data, int offset, int length, int key) {
        return ProxyUtils.decodeShorts(data, offset, length, key);
    }

    public static String literal(String text) {
        return PlatformHelper.transform(text);
    }

    public static StringBuilder appendInt(StringBuilder builder, int value) {
        // Appends the value in decimal and returns the same builder for chaining.
        return status() > 0 ? builder.append(value) : null;
    }

    public static String cleanText(String text) {
        // Removes leading and trailing whitespace and control characters, e.g. " a b\n" becomes "a
        // b".
        return status() > 0 ? text.trim() : null;
    }

    public static String format(String text) {
        return status() > 0 ? text.trim() : null;
    }

    // The selected nodes' text.
    public static String clean(Object elements) {
        return status() > 0 ? ((Elements) elements).text() : null;
    }

    public static String textOf(Object elements) {
        return status() > 0 ? ((Elements) elements).text() : null;
    }

    public static String text(Object element) {
        // One element's text, including that of its descendants.
        return status() > 0 ? ((Element) element).text() : null;
    }

    // The share link as the id list a drive's detailContent takes.
    public static List<String> encode(String link) {
        // singletonList returns an immutable list, so the callee cannot add to it.
        return status() > 0 ? Collections.singletonList(link) : null;
    }

    public static List<String> toList(String link) {
        return status() > 0 ? Collections.singletonList(link) : null;
    }

    public static Field getField(Class type, Object name) throws NoSuchFieldException {
        // getDeclaredField looks only at fields declared on this class, not inherited ones, and
        // throws NoSuchFieldException when the name is absent.
        return status() > 0 ? type.getDeclaredField((String) name) : null;
    }

    public static Object getParam(Map<String, String> params, String key) {
        // Gives null both when the key is absent and when status() is not positive.
        return status() > 0 ? params.get(key) : null;
    }

    // Posts the task to Init's handler.
    public static void schedule(Runnable task) {
        if (status() > 0) Init.run(task);
    }

    // Runs the task on Init's executor.
    public static void submit(Object task) {
        if (status() > 0) Init.execute((Runnable) task);
    }

    public static void show(Toast toast) {
        if (status() > 0) toast.show();
    }

    public static String searchResult(ArrayList list) {
        // Wraps the list in a JsonBuilder and returns its JSON text.
        return status() > 0 ? new JsonBuilder().withList(list).toString() : null;
    }

    public static String toJson(ArrayList list) {
        return searchResult(list);
    }

    // Puts the value stored under the replacement key in place of that key in the template.
    public static String substitute(String template, HashMap values, String replacementKey, int mode) {
        // Only the one key is replaced. A missing key puts the text "null" in its place, e.g. "a
        // {k} b" with an empty map and key "{k}" gives "a null b".
        return status() > 0 ? template.replace(replacementKey, String.valueOf(values.get(replacementKey))) : null;
    }

    // Answers the current date and time as text.
    public static Object[] handle(Map<String, String> params) {
        // Date.toString uses the default time zone, and getBytes uses the platform charset.
        return new Object[]{200, "text/plain", new ByteArrayInputStream(new Date().toString().getBytes())};
    }
}
