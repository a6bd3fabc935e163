/*
 * Connects the Flutter engine to native code once the engine is configured. The activity's
 * callback routes every call on the channel named by ANLIAN_CHANNEL to AnLianChannelUtils.
 * FlutterUtils then receives that same channel object together with the engine.
 */
package com.example.flutter_proj;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class MainActivity extends FlutterActivity {

    private static final String ANLIAN_CHANNEL = "samples.flutter.io/anlian";

    /**
     * Binds the AnLian channel to AnLianChannelUtils, then lets FlutterUtils bind the test channel.
     */
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Runs the base class's engine setup before any channel is bound here.
        super.configureFlutterEngine(flutterEngine);
        // This name must match the string the Dart side sends on; the tests' Reply.ANLIAN uses the
        // same value.
        MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor(), ANLIAN_CHANNEL);
        channel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                // Every method name arrives here unfiltered, so AnLianChannelUtils decides the
                // reply; the tests show an unknown method comes back notImplemented.
                AnLianChannelUtils.commomNactivetoFlutter(MainActivity.this, channel, call, result);
            }
        });
        FlutterUtils.commomNactivetoFlutter(this, channel, flutterEngine);
    }
}
