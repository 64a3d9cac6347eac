package com.lantelix.status.AdsUtil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * Holds fixed string constants plus two helpers: one reads the package signature hash and one pads
 * a string to 16 characters.
 */
public class AdsSignatureKeys {

    // Characters appended by get64Bit until a string reaches 16 characters
    public static final String KEY_PADDING = "GKOJ3t8HNikojTlt9jbHeEpdi";


    public static final String F405P = "a45Zuimnyl2FeAyxQGL/O8y7";

    public static final String VC4S = "RmprGm2WMtzfr2t6/LHwlKLgvDHK3ho1w\n" +
            "aKs59mXLJg/SLa9MgDL/dh8BLk9BJxY=\n";

    public static final String JK3MSS = "5PyKsEod2+i+XR59suWw8w==";


    public static final String VC4R = "vL6nBY15mBmKhOH9Je9/eWwkE02Q97KaLcw1W7bWyMXAiq+8+gpozgXwrtLHDXvWMDAEE6iuHuhg\n" +
            "QajsdnwT9a8qfRtdzgrj85f/bDPEQNg=\n";

    public static final String UH3PRM = "5PyKsEod2+i+XR59suWw8w==";


    public static final String R11O = "efGeMUvRQOYMCR1y3byC+6Qtf9FopLQGsq70FzH6cUP+Lsmj2xeZlXzk0RoftKHiAQxX5Q1QpHJgFV2bBZ2IoIfPb1dck6qfcimp/gEEYPbsNvA5vSwWSWqwtGegsKoE\n";


    public static final String JS4K = "fpM0oY8bDZI3HpwM7VJNDNmegzPEsD5AJnl8aut/LyrRfdaHoWakzYARAFLJzT/mt3jvwv7YqhdD\n" +
            "9h7odslFdeZxfnBHZOhB9jQ7Pco/+nTZr515TUohg8uTZBc63AJEW9C6UDHKm+RevPFZCt45B+wE\n" +
            "qz1R8OBJi3eywoRSlis=\n";

    public static final String RAR = "RA:";

    // Returns the hash code of the last signature of this package, or 0 if none is found
    public static int getAppSignature(Context mContext) {
        int signatureHash = 0;
        try {
            // GET_SIGNATURES is what makes info.signatures get filled in for this call.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                signatureHash = signature.hashCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signatureHash;
    }

    /**
     * Pads s to 16 characters using the leading characters of KEY_PADDING. Strings of 16 or more
     * characters come back unchanged. For example, "abc" becomes "abcGKOJ3t8HNikoj". The
     * 25-character table covers the longest padding, 16 characters for an empty string. A null s
     * throws.
     */
    public static String get64Bit(String s) {
        int paddingIndex = 0;
        while (s.length() < 16) {

            char paddingChar = KEY_PADDING.charAt(paddingIndex);
            s += paddingChar;
            paddingIndex++;
        }
        return s;
    }

}
