/*
 * Builds a single TextView in code. It shows a title string, then one paragraph for each
 * permission the app's own package requests. Each paragraph shows the permission's system label
 * with its raw name in brackets.
 */
package cn.briroren;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the permissions the app asks for, each with its description.
 */
public class PermissionListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView list = new TextView(this);
        // Converts 16dp to pixels; for example, a density of 2.0 gives 32 px on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, padding);
        list.setTextSize(15);
        StringBuilder text = new StringBuilder(getString(R.string.permission_list_title));
        PackageManager pm = getPackageManager();
        try {
            // If the package lookup fails, the outer catch leaves the screen showing only the
            // title.
            PackageInfo info = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the package requests none; the empty array keeps
            // the loop valid.
            for (String permission : info.requestedPermissions == null ? new String[0] : info.requestedPermissions) {
                CharSequence label = permission;
                // Permissions the system cannot describe fall back to their raw name as the label.
                try {
                    PermissionInfo permissionInfo = pm.getPermissionInfo(permission, 0);
                    label = permissionInfo.loadLabel(pm) + "（" + permission + "）";
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                text.append("\n\n").append(label);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        list.setText(text);
        setContentView(list);
    }
}
