// Stand-in for the repackaged org.apache.android.commons.codec, which no registry serves: hands on to commons-codec.
package org.apache.android.commons.codec.binary;

public final class StringUtils {
    private StringUtils() {
    }

    public static byte[] getBytesUtf8(String string) {
        return org.apache.commons.codec.binary.StringUtils.getBytesUtf8(string);
    }
}
