/*
 * Tests whether the app can write under a folder of primary external storage. It creates the
 * folder if needed, writes a short probe file into it and deletes the file again. It returns false
 * if any step fails.
 */
package com.dalsaria.health.fitness.provider.dal.net.download.core.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SdCardChecker {
    public static boolean canWriteTo(String dir_name) {
        // dir_name is appended with no separator, so it must begin with one: "/fit" gives the
        // storage root followed by /fit.
        String dir = Environment.getExternalStorageDirectory().toString()
                + dir_name;
        File f_d = new File(dir);
        if (!f_d.isDirectory()) {
            if (!f_d.mkdirs())
                return false;
        }
        File f = new File(dir, "dbmt.txt");
        try {
            // An old probe file is removed first because createNewFile returns false for an
            // existing file, which would report a false failure.
            if (f.exists())
                f.delete();
            if (!f.createNewFile())
                return false;
            OutputStream os = new FileOutputStream(f);
            byte[] buff = "abcdefghi!@#$%^".getBytes();
            os.write(buff);
            os.flush();
            os.close();
            Log.d("test", "SDPermission: f's length "+f.length());
            f.delete();
            Log.d("test", "SDPermission: it has the permission to write");
            return true;
        } catch (FileNotFoundException e) {
            Log.d("test", "SDPermission: fileNotFoundException");
            return false;
        } catch (IOException e) {
            Log.d("test", "SDPermission: IOException");
            return false;
        }
    }
}
