/*
 * Builds the SDK's own dialogs. The download confirmation takes its text from string resources,
 * putting the ad's app name into the message. The two buttons pass the user's choice straight back
 * to the supplied listener. The returned dialog must be shown by the caller.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lannevel.union.sdk.Proportioner.AdInfo;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * The SDK's own dialogs.
 */
public final class UnionSDKDialog {

    public interface OnDownloadDialogBtnClickListener {
        void onDownload();

        void onCancel();
    }

    /**
     * Builds, without showing it, the dialog that asks to confirm the download of the ad's app. It
     * is built on the current activity where there is one.
     */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener,
                                                AdInfo adInfo) {
        // An AlertDialog needs a window token to be shown, which an application context lacks. For
        // this reason a live activity is preferred, and the passed context is only a fallback.
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        Context dialogContext = activity != null ? activity : context;
        // If either the ad info or its app name is null, the message is formatted with an empty
        // name instead of the text "null".
        String appName = adInfo != null && adInfo.appName != null ? adInfo.appName : "";
        return new AlertDialog.Builder(dialogContext)
                .setTitle(R.string.download_dialog_title)
                .setMessage(dialogContext.getString(R.string.download_dialog_message, appName))
                .setPositiveButton(R.string.download_dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is called directly, so it must not be null when the dialog
                        // is built. Android dismisses the dialog itself after a button click.
                        listener.onDownload();
                    }
                })
                .setNegativeButton(R.string.download_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .create();
    }
}
