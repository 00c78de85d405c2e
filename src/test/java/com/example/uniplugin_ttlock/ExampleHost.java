/*
 * Wraps UniTTLock in a command-line driver. main stores the call file in the ttlock.calls property
 * and runs Session through JUnitCore, so that Robolectric's runner supplies the Android classes;
 * it then turns the result into the exit code. Session keeps a stream on the real standard output
 * for replies and sends System.out to standard error. It builds one ExampleHost on a Robolectric
 * Activity and feeds it each line. call finds the method by reflection and invokes it on the
 * single module, so the module's state carries from one line to the next, and each call gets a
 * fresh Callback that prints every reply as it arrives and keeps it for the caller.
 */
package com.example.uniplugin_ttlock;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniSDKInstance;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: an example host that does the uni-app runtime's part for UniTTLock, and no more, under
 * Robolectric (Android's host here) with the stand-ins from stubs/. It hands the module an Activity,
 * reads calls one a line, a method's name and then its JSON object where the method takes one
 * ({@code unLock {"lockData":"…","lockMac":"…"}}; blank lines and lines starting with # are passed
 * over), calls the {@link UniJSMethod} of that name and prints each reply as one line: the method's
 * name and the reply as JSON. It is not a test: main runs it on the file of calls its argument names,
 * or on standard input for "-".
 */
public class ExampleHost {
    /**
     * One module serves every call of the host, so whatever it keeps between calls reaches later
     * lines. For example, initLock only finds a lock that an earlier startScanLock reported.
     */
    private final UniTTLock module = new UniTTLock();
    private final PrintStream out;

    public ExampleHost(Context context, PrintStream out) {
        // The module gets its context through this SDK instance. Given an Application instead of
        // an Activity, requestBleEnable replies with code -1, as
        // UniTTLockTest.requestBleEnableWithoutAnActivity checks.
        module.mWXSDKInstance = new UniSDKInstance(context);
        this.out = out;
    }

    /** The callback the host hands in with each call: a plain invoke closes it, so later replies are dropped. */
    private class Callback implements UniJSCallback {
        private final String method;
        private final List<Object> replies = new ArrayList<>();
        private boolean closed;

        Callback(String method) {
            this.method = method;
        }

        @Override
        public void invoke(Object data) {
            // The closing reply goes through invokeAndKeepAlive before closed is set, so it is
            // still printed and kept; only the replies after it are dropped.
            invokeAndKeepAlive(data);
            closed = true;
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            if (!closed) {
                // Each reply goes to JSON text and back, so the list holds what JS would receive
                // rather than the Java object. A String reply add becomes "add", prints as add
                // "add" and parses back to the String add, while a map comes back as a JSONObject.
                String json = JSON.toJSONString(data);
                out.println(method + " " + json);
                replies.add(JSON.parse(json));
            }
        }
    }

    /** Makes one call and answers the replies its callback passed on, as JS gets them. */
    public List<Object> call(String line) {
        // The split is on the first run of whitespace only, so the JSON may itself hold spaces:
        // unLock {"a": 1} gives the name unLock and the text {"a": 1}. A line without JSON gives a
        // one-element array.
        String[] words = line.trim().split("\\s+", 2);
        Callback callback = new Callback(words[0]);
        try {
            Method method = null;
            // getMethods sees only public methods, inherited ones included; if several annotated
            // methods share the name, the one the loop meets last is used.
            for (Method candidate : UniTTLock.class.getMethods()) {
                if (candidate.getName().equals(words[0]) && candidate.isAnnotationPresent(UniJSMethod.class)) {
                    method = candidate;
                }
            }
            if (method == null) {
                out.println(words[0] + " is no @UniJSMethod");
            } else if (method.getParameterCount() == 2) {
                method.invoke(module, words.length > 1 ? JSON.parseObject(words[1]) : new JSONObject(), callback);
            } else {
                method.invoke(module, callback);
            }
        } catch (InvocationTargetException e) {
            // The module's own exception is unwrapped, so the printed line names it rather than
            // the reflective wrapper.
            out.println(words[0] + " threw " + e.getCause());
        } catch (ReflectiveOperationException | RuntimeException e) {
            out.println(words[0] + " could not be called: " + e);
        }
        // The list is the callback's own, not a copy. With the stubs' synchronous callbacks, every
        // reply is already in it here.
        return callback.replies;
    }

    /** Runs the calls under Robolectric; the module's own prints go to standard error. */
    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws IOException {
            // Replies need the real standard output, so this stream is opened on its file
            // descriptor, which the System.setOut below does not touch.
            PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
            System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.err), true, StandardCharsets.UTF_8));
            ExampleHost host = new ExampleHost(Robolectric.buildActivity(Activity.class).setup().get(), out);
            // main sets this property; Session run on its own needs it set beforehand.
            String calls = System.getProperty("ttlock.calls");
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    calls.equals("-") ? System.in : new FileInputStream(calls), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    // The line is checked untrimmed: "  # note" is not skipped, is called as a
                    // method named #, and prints that # is no @UniJSMethod.
                    if (!line.isBlank() && !line.startsWith("#")) {
                        host.call(line);
                    }
                }
            }
        }
    }

    public static void main(String[] args) {
        // Without an argument, the calls come from standard input.
        System.setProperty("ttlock.calls", args.length > 0 ? args[0] : "-");
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The status is 1 when Session failed, for instance on an unreadable call file, whose
        // trace has just gone to standard error.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
