// Stand-in for com.datasweep.plantops.common.utility.EncryptionUtils (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.utility;

public class EncryptionUtils {

    public static String getPlainTextPassword(String password) {
        return password;
    }
}
