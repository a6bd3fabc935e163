// Stand-in for the ALCT MDP SDK (not served here): the answer to a query.
package com.alct.mdp.callback;

public interface OnDownloadResultListener {
    void onSuccess(Object data);

    void onFailure(String msg, String code);
}
