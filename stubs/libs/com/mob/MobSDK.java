// Stand-in for MobSDK's com.mob.MobSDK: takes the user's privacy-policy answer; nothing is sent anywhere.
package com.mob;

public class MobSDK {
    /** Reports success to the callback, if one is given. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) callback.onComplete(null);
    }
}
