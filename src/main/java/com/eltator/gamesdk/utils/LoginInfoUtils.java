/*
 * Appends one "name:password" line per call to accounts.txt in the app's external files directory,
 * leaving the password empty when savePsd is false. Repeated calls add repeated lines, and write
 * errors are only logged.
 */
package com.eltator.gamesdk.utils;

import android.content.Context;

import java.io.FileWriter;
import java.io.IOException;

public class LoginInfoUtils {
    public static void addLoginInfoToSDCard(Context context, String uname, String pwd, boolean savePsd) {
        try (FileWriter writer = new FileWriter(context.getExternalFilesDir(null) + "/accounts.txt", true)) {
            writer.write(uname + ":" + (savePsd ? pwd : "") + "\n");
        } catch (IOException e) {
            LogUtil.e(e.toString());
        }
    }
}
