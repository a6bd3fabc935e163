/*
 * Records which of the three Result callbacks a handler invoked. The handlers here answer before
 * DartExecutor.send returns, so send can return the filled-in Reply directly. When no callback
 * fires, the fields keep their defaults.
 */
package com.example.flutter_proj;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** What the Dart side gets back for one call, sent as the Dart side sends it. */
class Reply implements MethodChannel.Result {

    static final String TEST = "samples.flutter.io/test";
    /**
     * Must equal MainActivity's ANLIAN_CHANNEL, or every call here reaches no handler and returns
     * notImplemented.
     */
    static final String ANLIAN = "samples.flutter.io/anlian";

    Object value;
    boolean success;
    String errorCode;
    boolean notImplemented;

    static Reply send(DartExecutor dart, String channel, String method, Object arguments) {
        Reply reply = new Reply();
        dart.send(channel, new MethodCall(method, arguments), reply);
        return reply;
    }

    @Override
    public void success(Object result) {
        success = true;
        value = result;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        // Code and message are joined with ": " so tests can match the code with startsWith; the
        // details are dropped.
        this.errorCode = errorCode + ": " + errorMessage;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
    }

    @Override
    public String toString() {
        // Checked in this order: notImplemented wins over an error, and an error over a success.
        return notImplemented ? "notImplemented" : errorCode != null ? "error " + errorCode
                : success ? "success " + value : "no reply";
    }
}
