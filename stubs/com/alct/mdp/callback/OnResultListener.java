// Stand-in for the ALCT MDP SDK (not served here): the answer to a register or an upload.
package com.alct.mdp.callback;

public interface OnResultListener {
    void onSuccess();

    void onFailure(String msg, String code);
}
