package com.admobile.android.manage.notify.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;

import androidx.annotation.Nullable;

/**
 * Stand-in for admobile's push settings screen: one switch, kept in the preferences, for whether
 * push notifications are received.
 */
public class NotificationConfigActivity extends Activity {
    private static final String NAME = "admobile_notify";
    private static final String KEY_ENABLED = "push_enabled";

    public static void startNotificationConfigActivity(Context context) {
        context.startActivity(new Intent(context, NotificationConfigActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Switch push = new Switch(this);
        push.setText("接收推送通知");
        push.setChecked(getSharedPreferences(NAME, MODE_PRIVATE).getBoolean(KEY_ENABLED, true));
        push.setOnCheckedChangeListener((button, checked) -> getSharedPreferences(NAME, MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, checked).apply());
        setContentView(push);
    }
}
