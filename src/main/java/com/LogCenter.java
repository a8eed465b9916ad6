/*
 * Writes a message to the error log under the LogCenter tag, prefixed with " : ".
 */
package com;

import android.util.Log;

public class LogCenter {

    public static void logString(String s){
        Log.e("LogCenter"," : "+s);
    }
}
