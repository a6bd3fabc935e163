// Stand-in for the ALCT MDP SDK and its server (not served here), kept in memory with no network, so
// the server URL goes unused.
// Its state belongs to the application that initialized it, as a process's memory would; listeners
// are called before a call returns.
package com.alct.mdp;

import android.content.Context;

import com.alct.mdp.callback.OnDownloadResultListener;
import com.alct.mdp.callback.OnResultListener;
import com.alct.mdp.model.Identity;
import com.alct.mdp.model.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MDPLocationCollectionManager {

    private static Context application;
    private static Context registered;
    private static final Map<String, List<String>> received = new HashMap<>();

    public static void initialize(Context context, String url) {
        if (application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            registered = null;
            received.clear();
        }
    }

    public static void register(Context context, Identity identity, OnResultListener listener) {
        if (application != context.getApplicationContext()) {
            listener.onFailure("MDP is not initialized", "NOT_INITIALIZED");
        } else if (isEmpty(identity.getAppKey()) || isEmpty(identity.getEnterpriseCode())
                || isEmpty(identity.getAppIdentity()) || isEmpty(identity.getDriverIdentity())) {
            listener.onFailure("identity has an empty field", "INVALID_IDENTITY");
        } else {
            registered = application;
            listener.onSuccess();
        }
    }

    public static void uploadPickupImage(Context context, String dispatchCode, Image image, OnResultListener listener) {
        upload(context, dispatchCode, image, listener);
    }

    public static void uploadUnloadImage(Context context, String dispatchCode, Image image, OnResultListener listener) {
        upload(context, dispatchCode, image, listener);
    }

    public static void uploadPODImage(Context context, String dispatchCode, Image image, OnResultListener listener) {
        upload(context, dispatchCode, image, listener);
    }

    public static void getShipmentStatus(Context context, String dispatchCode, OnDownloadResultListener listener) {
        if (registered != context.getApplicationContext()) {
            listener.onFailure("not registered", "NOT_REGISTERED");
        } else if (!received.containsKey(dispatchCode)) {
            listener.onFailure("no shipment " + dispatchCode, "NOT_FOUND");
        } else {
            listener.onSuccess(new ArrayList<>(received.get(dispatchCode)));
        }
    }

    private static void upload(Context context, String dispatchCode, Image image, OnResultListener listener) {
        if (registered != context.getApplicationContext()) {
            listener.onFailure("not registered", "NOT_REGISTERED");
        } else if (isEmpty(dispatchCode)) {
            listener.onFailure("empty dispatch code", "INVALID_DISPATCH_CODE");
        } else if (isEmpty(image.getFileData())) {
            listener.onFailure("image has no file data", "INVALID_IMAGE");
        } else {
            received.computeIfAbsent(dispatchCode, code -> new ArrayList<>()).add(image.getFileName() + "." + image.getFileExt());
            listener.onSuccess();
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
