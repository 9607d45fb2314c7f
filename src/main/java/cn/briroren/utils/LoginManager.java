/*
 * Starts the login activity from the given activity; a null activity is ignored, so callers need
 * no null check.
 */
package cn.briroren.utils;

import android.app.Activity;
import android.content.Intent;

import cn.briroren.collection.activity.LoginActivity;

/**
 * Opens the login screen wherever the app asks for a login.
 */
public class LoginManager {

    public static void startLogin(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
