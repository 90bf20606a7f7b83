/*
 * Two independent static checks with no shared state. Neither implies the other: a granted
 * permission says nothing about whether storage is mounted.
 */
package it.het.cralvanvitelli.api;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Storage checks for downloading attachments through DownloadManager into the public Downloads
 * folder, which needs WRITE_EXTERNAL_STORAGE (declared in the manifest).
 */
public final class PermissionHelper {

    /**
     * The private constructor stops instances from being created.
     */
    private PermissionHelper() {
    }

    /**
     * True when WRITE_EXTERNAL_STORAGE is already granted.
     * Otherwise it asks for it and returns false; the answer arrives in the activity's
     * onRequestPermissionsResult under requestCode, which is where the caller resumes.
     */
    public static boolean checkStoragePermission(Activity activity, int requestCode) {
        // Below API 23 a permission declared in the manifest is granted at install, so this
        // returns true there.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous: the system dialog opens and this call returns at once.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return false;
    }

    /**
     * True when external storage is mounted for reading and writing. A read-only mount, a removed
     * card or a shared (USB) state all count as not writable.
     */
    public static boolean isExternalStorageWritable() {
        // Only the exact MEDIA_MOUNTED state counts as writable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
