/*
 * Runs as a JUnit test but serves as a manual driver. Its calls follow the order the MDP layer
 * needs: AnLianSDKInit, then AnLianRegister, before the uploads and the status query. It asserts
 * nothing, so it passes unless a call throws, and the printed replies are what a reader checks.
 */
package com.example.flutter_proj;

import static com.example.flutter_proj.Reply.ANLIAN;
import static com.example.flutter_proj.Reply.TEST;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity and plays its Dart side: sends calls on both channels and prints each reply
 * (the app's log lines print with -Drobolectric.logging=stdout). README: how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSide {

    private DartExecutor dart;

    @Test
    public void run() throws Exception {
        // setup() runs onCreate, where the engine is made and configureFlutterEngine binds both
        // channels, so the executor already holds the handlers.
        dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        File photo = File.createTempFile("photo", ".jpg");
        photo.deleteOnExit();
        // A non-empty file, so reading it yields image data that upload checks on empty data would
        // not reject.
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        Map<String, Object> image = Map.of("dispatchCode", "D001", "imagePath", photo.getPath(),
                "latitude", 30.59, "longitude", 114.30, "address", "Wuhan");

        send(TEST, "requstDict", null);
        send(TEST, "logE", Map.of("tag", "Dart", "msg", "hello from Dart"));
        send(ANLIAN, "AnLianSDKInit", null);
        send(ANLIAN, "AnLianRegister", Map.of("appKey", "key", "enterpriseCode", "E01",
                "appIdentity", "app", "driverIdentity", "420100199001010011"));
        // All three uploads use dispatch code D001, so the final status query should list one
        // received file name per successful upload.
        send(ANLIAN, "uploadPickupImage", image);
        send(ANLIAN, "uploadUnloadImage", image);
        send(ANLIAN, "uploadPODImage", image);
        send(ANLIAN, "getShipmentStatus", Map.of("dispatchCode", "D001"));
    }

    private void send(String channel, String method, Object arguments) {
        System.out.println("Dart -> " + channel + " " + method + " " + arguments);
        // A handler that never answers leaves Reply's defaults, printed as "no reply".
        System.out.println("Dart <- " + Reply.send(dart, channel, method, arguments));
    }
}
