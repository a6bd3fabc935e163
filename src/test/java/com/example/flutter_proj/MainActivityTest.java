/*
 * Each test starts a fresh MainActivity under Robolectric and sends calls through the engine's
 * DartExecutor as the Dart side would. It then inspects the Reply, or the last Robolectric log
 * message for a tag. MDP tests call AnLianSDKInit and AnLianRegister first, as uploads and status
 * queries need a registration. Robolectric makes a new application per test, and the MDP manager
 * resets its static state when initialized for another application, so no registration carries
 * over. Two tests reach below the channels: one fakes the process name, one calls a private helper
 * by reflection.
 */
package com.example.flutter_proj;

import static com.example.flutter_proj.Reply.ANLIAN;
import static com.example.flutter_proj.Reply.TEST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Base64;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app's method channels, called as the Dart side calls them through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;
    private DartExecutor dart;

    @Before
    public void startApp() {
        // setup() runs onCreate, which creates the engine and binds both channels before any test
        // sends.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartExecutor();
    }

    private Reply send(String channel, String method, Object arguments) {
        return Reply.send(dart, channel, method, arguments);
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Returns only the newest message for the tag, or null when nothing was logged under it.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private Reply register(String driverIdentity) {
        return send(ANLIAN, "AnLianRegister", Map.of("appKey", "key", "enterpriseCode", "E01",
                "appIdentity", "app", "driverIdentity", driverIdentity));
    }

    private Map<String, Object> image(String dispatchCode) throws Exception {
        // newFile throws if the name already exists, so image() can be called only once per test.
        File photo = folder.newFile("photo.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        return Map.of("dispatchCode", dispatchCode, "imagePath", photo.getPath(),
                "latitude", 30.59, "longitude", 114.30, "address", "Wuhan");
    }

    /**
     * Returns the status query's value, the list of "name.ext" strings stored for S1, e.g.
     * ["uploadTH.jpg"] for a pickup upload.
     */
    private Object uploadedAs(String method) throws Exception {
        send(ANLIAN, "AnLianSDKInit", null);
        register("D-1");
        assertTrue(send(ANLIAN, method, image("S1")).success);
        return send(ANLIAN, "getShipmentStatus", Map.of("dispatchCode", "S1")).value;
    }

    @Test
    public void requstDictRepliesJson() {
        // Compared as an exact string, so any change in key order, spacing or text of the JSON
        // fails this.
        assertEquals("{\"test\":\"test数据\"}", send(TEST, "requstDict", null).value);
    }

    @Test
    public void logELogsTheTagAndMessageOrTheirDefaults() {
        assertTrue(send(TEST, "logE", Map.of("tag", "Dart", "msg", "hello")).success);
        assertEquals("hello", lastLog("Dart"));
        send(TEST, "logE", null);
        // With no arguments, both the tag and the message fall back to defaults, so the entry
        // lands under LogUtils.
        assertEquals("unknown log message", lastLog("LogUtils"));
    }

    @Test
    public void otherMethodsAreNotImplementedOnBothChannels() {
        // The handlers must answer notImplemented rather than leave the call unanswered, which
        // Reply would show as all defaults.
        assertTrue(send(TEST, "nothing", null).notImplemented);
        assertTrue(send(ANLIAN, "nothing", null).notImplemented);
    }

    @Test
    public void sdkInitInTheMainProcessLetsARegisterSucceed() {
        assertTrue(send(ANLIAN, "AnLianSDKInit", null).success);
        // The logged flag is true only when the current process is the app's main process, as the
        // next test shows by renaming it.
        assertEquals("主线程   true", lastLog("安联"));
        assertTrue(register("D-1").success);
    }

    @Test
    public void sdkInitInAnotherProcessSkipsMdp() {
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        other.processName = "com.example.flutter_proj:remote";
        other.pid = Process.myPid();
        // Makes the only process with this pid carry a ":remote" suffix, so init treats itself as
        // outside the main process.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(other));
        send(ANLIAN, "AnLianSDKInit", null);
        assertEquals("主线程   false", lastLog("安联"));
        // errorCode holds "code: message", so startsWith checks the code alone; register fails
        // because the MDP layer was never initialized.
        assertTrue(register("D-1").errorCode.startsWith("NOT_INITIALIZED"));
    }

    @Test
    public void registerWithAnEmptyFieldFails() {
        send(ANLIAN, "AnLianSDKInit", null);
        // An empty driverIdentity is enough to fail registration.
        assertTrue(register("").errorCode.startsWith("INVALID_IDENTITY"));
    }

    @Test
    public void uploadPickupImageIsReceived() throws Exception {
        assertEquals(List.of("uploadTH.jpg"), uploadedAs("uploadPickupImage"));
    }

    @Test
    public void uploadUnloadImageIsReceived() throws Exception {
        assertEquals(List.of("uploadXH.jpg"), uploadedAs("uploadUnloadImage"));
    }

    @Test
    public void uploadPODImageIsReceived() throws Exception {
        assertEquals(List.of("uploadHD.jpg"), uploadedAs("uploadPODImage"));
    }

    @Test
    public void uploadWithAnEmptyDispatchCodeFailsAndLeavesNoShipment() throws Exception {
        send(ANLIAN, "AnLianSDKInit", null);
        register("D-1");
        assertTrue(send(ANLIAN, "uploadUnloadImage", image("")).errorCode.startsWith("INVALID_DISPATCH_CODE"));
        // The failed upload stored nothing, so querying the same empty code finds no shipment and
        // replies with no value.
        Reply status = send(ANLIAN, "getShipmentStatus", Map.of("dispatchCode", ""));
        assertTrue(status.errorCode.startsWith("NOT_FOUND"));
        assertNull(status.value);
    }

    @Test
    public void imageDataUriTakesTheTypeAfterTheLastDotAndTheFileBytes() throws Exception {
        assertEquals("png", AnLianChannelUtils.getType("a/b.photo.png"));
        // The type is the text after the last dot; a name without a dot comes back whole.
        assertEquals("photo", AnLianChannelUtils.getType("photo"));
        File photo = folder.newFile("photo.jpg");
        byte[] bytes = new byte[100];
        Files.write(photo.toPath(), bytes);
        // fileToBase64 is private and static, hence reflection and a null receiver.
        Method fileToBase64 = AnLianChannelUtils.class.getDeclaredMethod("fileToBase64", File.class);
        fileToBase64.setAccessible(true);
        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline; the 100 bytes
        // encode to 136 characters, so the helper must use the same flags.
        assertEquals(Base64.encodeToString(bytes, Base64.DEFAULT), fileToBase64.invoke(null, photo));
        // A file that does not exist gives null rather than an exception.
        assertNull(fileToBase64.invoke(null, new File(folder.getRoot(), "missing.jpg")));
    }
}
