package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MSA OAID library (com.bun.miitmdid), which no registry serves: the device
 * identifier service is a part of the phone, absent here, so its entry point prepares nothing.
 */
public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
