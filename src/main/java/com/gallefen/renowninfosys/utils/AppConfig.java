/*
 * Holds the backoffice base URL as a shared static string, and builds a progress dialog with the
 * app's custom progress style, a large spinner, and no way for the user to cancel it.
 */
package com.gallefen.renowninfosys.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.gallefen.renowninfosys.R;

public class AppConfig {
    /**
     * Base URL of the backoffice server.
     */
    public static String baseUrl = "http://www.appbackend.example/backoffice/";

    /**
     * The dialog is returned without being shown, so the caller must show it and dismiss it.
     */
    public ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context, R.style.CustomProgressBar);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);

        return dialog;
    }
}
