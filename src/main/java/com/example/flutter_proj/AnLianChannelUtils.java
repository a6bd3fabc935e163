/*
 * Serves Flutter method-channel calls for the MDP location-collection SDK: one static dispatcher
 * switches on the method name, reads optional arguments with empty or zero defaults, and forwards
 * them to MDPLocationCollectionManager or LocationOpenApi. The three image uploads share one
 * pattern: the file at imagePath is read into Base64 by fileToBase64, wrapped as a data URI whose
 * type comes from getType, stamped with the current time and the given location, then sent under
 * the dispatchCode. Each branch answers the Result either directly or from the SDK callback, and
 * unknown names get notImplemented.
 */
package com.example.flutter_proj;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.alct.mdp.MDPLocationCollectionManager;
import com.alct.mdp.callback.OnDownloadResultListener;
import com.alct.mdp.callback.OnResultListener;
import com.alct.mdp.model.Identity;
import com.alct.mdp.model.Image;
import com.hdgq.locationlib.LocationOpenApi;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AnLianChannelUtils {
    private static Long _locationInterval = 60000L;

    /**
     * Branches that pass a listener to the SDK reply only when that listener fires, so the Dart
     * future stays pending until then.
     */
    public static void commomNactivetoFlutter(Activity activity, MethodChannel methodChannel, MethodCall call, MethodChannel.Result result) {

        // Defaults used when Dart omits latitude, longitude or address: 0.0, 0.0 and an empty
        // string are passed to the SDK as they are.
        Double latitude = 0.0;
        Double longitude = 0.0;
        String address = "";
        String dispatchCode = "";
        // dispatchCode is read for every method, though only the three uploads and
        // getShipmentStatus pass it on.
        if (call.argument("dispatchCode") != null){
            dispatchCode = call.argument("dispatchCode");
        }

        // One Image per call, filled only by the upload branches; the other branches never touch
        // it.
        Image image = new Image();

        switch (call.method){
            case "AnLianSDKInit":{
                // LocationOpenApi is initialized in every process that runs this, but the MDP
                // manager only in the main process.
                LocationOpenApi.init(activity.getApplication());
                // The main process is the one named after the package; when no running process
                // matches this pid the name is empty, the comparison fails and MDP initialization
                // is skipped.
                boolean isMainProcess = activity.getApplicationContext().getPackageName().equals(getCurrentProcessName(activity.getApplicationContext()));
                Log.e("安联","主线程   "+isMainProcess);
                if (isMainProcess) {
                    MDPLocationCollectionManager.initialize(activity.getApplicationContext(), "https://oapi.alct56.com");
                }
                result.success(null);
                break;
            }
            case "AnLianRegister":{//授权
                // Each identity field falls back to an empty string when missing, so registration
                // is still attempted with incomplete values.
                String appKey = "";
                if (call.argument("appKey") != null){
                    appKey = call.argument("appKey");
                }
                String enterpriseCode = "";
                if (call.argument("enterpriseCode") != null){
                    enterpriseCode = call.argument("enterpriseCode");
                }
                String appIdentity = "";
                if (call.argument("appIdentity") != null){
                    appIdentity = call.argument("appIdentity");
                }
                String driverIdentity = "";
                if (call.argument("driverIdentity") != null){
                    driverIdentity = call.argument("driverIdentity");
                }
                Log.e("安联", "   "+appKey);
                Log.e("安联", "   "+enterpriseCode);
                Log.e("安联", "   "+appIdentity);
                Log.e("安联", "   "+driverIdentity);
                Identity identity = new Identity();
                identity.setAppIdentity(appIdentity);
                identity.setAppKey(appKey);
                identity.setDriverIdentity(driverIdentity);
                identity.setEnterpriseCode(enterpriseCode);
                // The reply is deferred to the callback: success returns null to Dart, and failure
                // passes the SDK's code and message to result.error, which Dart sees as a
                // PlatformException.
                MDPLocationCollectionManager.register(activity, identity, new OnResultListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("安联绑定","绑定成功");
                        result.success(null);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        Log.e("安联绑定","绑定失败"+msg+"---"+code);
                        result.error(code, msg, null);
                    }
                });
                break;
            }
            // pickup, unload, sign and pod reply success at once without calling the SDK.
            case "pickup":{
                result.success(null);
                break;
            }
            case "unload":{
                result.success(null);
                break;
            }
            case "sign":{
                result.success(null);
                break;
            }
            case "pod":{
                result.success(null);
                break;
            }
            case "uploadPickupImage":{ //装货1
                String imagePath = "";
                if (call.argument("imagePath") != null){
                    imagePath = call.argument("imagePath");
                }
                // The extension is whatever follows the last dot of the raw path, so /sdcard/a.jpg
                // gives FileExt jpg and the data prefix data:image/jpg;base64,.
                image.setFileExt(getType(imagePath));
                image.setFileData("data:image/"+getType(imagePath)+";base64,"+fileToBase64(new File(imagePath)));
                // Both timestamps use the pattern yyyy-MM-dd'T'HH:mm:ss with no zone suffix, in
                // the device's default time zone.
                image.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
                image.setImageTakenDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));

                // call.argument casts to the target type, so latitude and longitude must arrive
                // from Dart as doubles.
                if (call.argument("latitude") != null){
                    latitude = call.argument("latitude");
                }
                if (call.argument("longitude") != null){
                    longitude = call.argument("longitude");
                }
                if (call.argument("address") != null){
                    address = call.argument("address");
                }
                // Only the file name and the SDK method differ between uploads: uploadTH here,
                // uploadXH for unload, uploadHD for uploadPODImage.
                image.setFileName("uploadTH");
                image.setLocation(address);
                image.setBaiduLatitude(latitude);
                image.setBaiduLongitude(longitude);

                // The upload runs asynchronously; the Flutter call completes only when one of the
                // listener methods runs.
                MDPLocationCollectionManager.uploadPickupImage(activity, dispatchCode, image,
                        new OnResultListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("安联","测试成功uploadPickupImage");
                        result.success(null);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        Log.e("安联","绑定失败uploadPickupImage    "+msg+"---"+code);
                        result.error(code, msg, null);
                    }
                });

                break;
            }
            // Same steps as the pickup upload, with file name uploadXH and uploadUnloadImage.
            case "uploadUnloadImage":{ //卸货2
                String imagePath = "";
                if (call.argument("imagePath") != null){
                    imagePath = call.argument("imagePath");
                }
                image.setFileExt(getType(imagePath));
                image.setFileData("data:image/"+getType(imagePath)+";base64,"+fileToBase64(new File(imagePath)));
                image.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
                image.setImageTakenDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));

                if (call.argument("latitude") != null){
                    latitude = call.argument("latitude");
                }
                if (call.argument("longitude") != null){
                    longitude = call.argument("longitude");
                }
                if (call.argument("address") != null){
                    address = call.argument("address");
                }
                image.setFileName("uploadXH");
                image.setLocation(address);
                image.setBaiduLatitude(latitude);
                image.setBaiduLongitude(longitude);
                
                MDPLocationCollectionManager.uploadUnloadImage(activity, dispatchCode, image, 
                        new OnResultListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("安联","测试成功uploadUnloadImage");
                        result.success(null);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        Log.e("安联","绑定失败uploadUnloadImage    "+msg+"---"+code);
                        result.error(code, msg, null);
                    }
                });
                
                break;
            }
            // Same steps again, with file name uploadHD and uploadPODImage.
            case "uploadPODImage":{
                String imagePath = "";
                if (call.argument("imagePath") != null){
                    imagePath = call.argument("imagePath");
                }
                image.setFileExt(getType(imagePath));
                image.setFileData("data:image/"+getType(imagePath)+";base64,"+fileToBase64(new File(imagePath)));
                image.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
                image.setImageTakenDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));

                if (call.argument("latitude") != null){
                    latitude = call.argument("latitude");
                }
                if (call.argument("longitude") != null){
                    longitude = call.argument("longitude");
                }
                if (call.argument("address") != null){
                    address = call.argument("address");
                }
                image.setFileName("uploadHD");
                image.setLocation(address);
                image.setBaiduLatitude(latitude);
                image.setBaiduLongitude(longitude);

                MDPLocationCollectionManager.uploadPODImage(activity, dispatchCode, image, 
                        new OnResultListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("安联","测试成功uploadPODImage");
                        result.success(null);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        Log.e("安联","绑定失败uploadPODImage    "+msg+"---"+code);
                        result.error(code, msg, null);
                    }
                });
                break;
            }
            case "getShipmentStatus":{
                // Only this branch returns data: the SDK's object goes to result.success
                // unchanged, so it must be a type the channel codec can encode.
                MDPLocationCollectionManager.getShipmentStatus(activity, dispatchCode, 
                        new OnDownloadResultListener() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.e("安联","测试成功getShipmentStatus");
                        result.success(data);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        Log.e("安联","getShipmentStatus    "+msg+"---"+code);
                        result.error(code, msg, null);
                    }
                });
                
                
                
                break;
            }
            default:
                result.notImplemented();
                break;
        }
    }
    
    /**
     * Scans the running app processes for the one whose pid equals this process's; the last match
     * wins, and the result is empty when the list is null, empty or has no match.
     */
    private static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() != null && manager.getRunningAppProcesses().size() > 0) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
        }
        return processName;
    }

    /**
     * Reads the file with one read into a buffer sized by available() and returns its Base64, or
     * null when the file is missing or reading throws; errors are printed, not rethrown.
     */
    private static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // For a FileInputStream over a regular file, available() reports the bytes left, which
            // at the start is the file length.
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            // Only the bytes actually read are encoded, and Base64.DEFAULT inserts line breaks
            // into long output.
            base64 = Base64.encodeToString(bytes, 0, length,Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including after a failed read.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    /**
     * Returns the text after the last dot; a name with no dot comes back whole, and a dot only in
     * a directory, as in /data/my.app/photo, yields app/photo.
     */
    public static String getType(String fileName) {
        String[] split = fileName.split("\\.");
        return split[split.length - 1];
    }
}
