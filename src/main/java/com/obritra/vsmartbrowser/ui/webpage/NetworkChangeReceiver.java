/*
 * Turns each connectivity broadcast into one connected-or-not flag for MainActivity's no-internet
 * dialog.
 */
package com.obritra.vsmartbrowser.ui.webpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obritra.vsmartbrowser.ui.main.MainActivity;

/**
 * Reports each connectivity change to the activity that registered it.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // Forwarded only when the receiver's context is the activity itself; with any other
        // context the change is dropped.
        if (context instanceof MainActivity) {
            ((MainActivity) context).updateInternetDialog(info != null && info.isConnected());
        }
    }
}
