/*
 * Checks whether the active network is connected. When it is not, the user is told with a Snackbar
 * on a registered view, or with a Toast if no view is set. The Context is held statically and is
 * set through the constructor.
 */
package com.gallefen.renowninfosys.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class NetworkUtils {
    private static Context appContext;
    public static View snackbarView = null;

    /**
     * This must run before isInternetAvailable, because that static method reads the appContext
     * stored here.
     */
    public NetworkUtils(Context context) {
        appContext = context;
    }

    /**
     * Check for Internet connectivity.
     *
     * @return true if device connected to Internet
     */
    public static final Boolean isInternetAvailable() {
        Boolean result = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            result = true;
        } else {
            // A screen can set snackbarView to show the message in its own layout. When it is
            // null, a Toast on the app context is used.
            if(snackbarView != null){
                Snackbar.make(snackbarView, "No internet connection !", Snackbar.LENGTH_LONG).show();
            } else {
                Toast.makeText(appContext, "No internet connection !", Toast.LENGTH_LONG).show();
            }
        }
        return result;
    }
}
