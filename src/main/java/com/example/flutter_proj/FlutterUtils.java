/*
 * Registers a handler on a fixed test channel of the given Flutter engine that answers two calls:
 * requstDict returns a small JSON string and logE writes a message to the Android error log. The
 * handler stays bound to the engine's Dart executor after this method returns, and any other
 * method name is answered with notImplemented.
 */
package com.example.flutter_proj;

import android.app.Activity;
import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

public class FlutterUtils {
    
    private static final String TEST_CHANNEL = "samples.flutter.io/test";
    
    public static void commomNactivetoFlutter(Activity activity, MethodChannel channelTmp, FlutterEngine flutterEngine) {
        // Setting a handler replaces any earlier one on the same channel name, so calling this
        // twice leaves a single handler.
        new MethodChannel(flutterEngine.getDartExecutor(), TEST_CHANNEL).setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                
                switch (call.method) {
                    case "requstDict":
                        JSONObject jsonObject = new JSONObject();
                        // JSONObject.put declares a checked JSONException, hence the empty catch;
                        // the reply is the serialized string, not a map.
                        try {
                            jsonObject.put("test", "test数据");
                        } catch (Exception e) {
                        }
                        result.success(jsonObject.toString());
                        break;

                    case "logE":
                        // 获取 tag 参数
                        String tag = "LogUtils";
                        // Missing tag or msg fall back to fixed text, so logE always logs
                        // something and replies success.
                        if (call.argument("tag") != null) {
                            tag = call.argument("tag");
                        }
                        // 获取 msg 参数
                        String msg = "unknown log message";
                        if (call.argument("msg") != null) {
                            msg = call.argument("msg");
                        }
                        Log.e(tag, msg);
                        result.success(null);
                        break;
                    
                    default:
                        result.notImplemented();
                        break;
                }
            }
        });
    
    }
    
}
