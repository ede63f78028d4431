/*
 * Wraps one ProgressDialog built for the given context; showDialog sets its message and shows it,
 * removeDialog dismisses it, and it can be shown again.
 */
package app.vsg3.com.vsgsdk.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中提示框
 */
public class X3ProgressDialog {
    private final ProgressDialog dialog;

    public X3ProgressDialog(Context context) {
        dialog = new ProgressDialog(context);
    }

    public void showDialog(String message) {
        dialog.setMessage(message);
        dialog.show();
    }

    public void removeDialog() {
        dialog.dismiss();
    }
}
