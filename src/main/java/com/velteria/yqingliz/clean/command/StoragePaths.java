/*
 * Gives the external storage root path, read once when the class initializes.
 */
package com.velteria.yqingliz.clean.command;

import android.os.Environment;

import java.util.regex.Pattern;

public class StoragePaths {

    public static final String externalRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    static {
        Pattern.compile("/");
    }

}
