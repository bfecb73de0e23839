/*
 * Holds one byte array, cloned on every set and every get.
 */
package com.talvaria.mes.tools.dsx;

public class ByteClass {
    public final void setBlobData(final byte[] b) {
        blob = b.clone();
    }

    public final byte[] getBlobData() {
        return blob.clone();
    }

    private byte[] blob = null;
}
