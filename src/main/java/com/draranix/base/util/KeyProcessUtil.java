package com.draranix.base.util;

import android.content.Context;

import java.security.SecureRandom;

/**
 * Key material kept with the app preferences. initialize stores a random IV once, on first start.
 */
public class KeyProcessUtil {

    private KeyProcessUtil() {
    }

    public static void initialize(Context context) {
        ProfileStorageUtil ps = ProfileStorageUtil.getInstance();
        if (ps.getMyIV().length == 0) {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            ps.setMyIV(iv);
        }
    }
}
