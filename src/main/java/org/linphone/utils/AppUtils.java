/*
 * Intent helpers for the share and support screens. Each redirect builds an intent carrying the
 * invite text or a chat link and hands it to start, which turns a missing handler into a long
 * toast. appInstalledOrNot checks a package by name so a row can be shown as available or not.
 * Locale switching, keyboard hiding and the toast helper sit alongside.
 */
package org.linphone.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Locale;

import org.linphone.R;

public class AppUtils {

    public static boolean appInstalledOrNot(Context context, AppStrings.AppsIntall app) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line means it is present.
            context.getPackageManager().getPackageInfo(app.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void redirectEmailIntent(Context context) {
        // A bare mailto: leaves the recipient empty; only the body text is filled.
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_text)));
    }

    public static void redirectFBIntent(Context context) {
        // setPackage limits the share to that one app, so when it is missing no other app is
        // offered and start shows the toast.
        start(context, shareText(context).setPackage(AppStrings.AppsIntall.Facebook.packageName));
    }

    public static void redirectWhatAppIntent(Context context) {
        start(context, shareText(context).setPackage(AppStrings.AppsIntall.WhatApp.packageName));
    }

    public static void redirectMessageIntent(Context context) {
        // For smsto: the text goes in the sms_body extra rather than EXTRA_TEXT.
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", context.getString(R.string.invite_text)));
    }

    public static void redirectOtherIntent(Context context) {
        // The chooser offers every app accepting plain text; a null title keeps the system's
        // default.
        start(context, Intent.createChooser(shareText(context), null));
    }

    public static void supportWhatAppIntent(Context context) {
        // The support number string is appended to the https link as it is, and any app that
        // handles such a link can open it.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + context.getString(R.string.support_whatsapp_no))));
    }

    private static Intent shareText(Context context) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_text));
    }

    /**
     * A missing target app shows a toast instead of crashing.
     */
    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            permToast(context, context.getString(R.string.app_not_installed));
        }
    }

    /**
     * Switches the app's resources to the given language; "" is the default one.
     */
    public static void changeLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(language));
        // updateConfiguration changes only resources read afterwards; views already inflated keep
        // their text until they are rebuilt.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void hidekeyborad(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void permToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
