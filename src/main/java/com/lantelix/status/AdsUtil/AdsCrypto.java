/*
 * Encrypts and decrypts short strings with AES in ECB mode with PKCS7 padding from the "BC"
 * provider. The key comes from AdsSignatureKeys.get64Bit applied to the app's signing signature,
 * so stored text decrypts only under the same signature. Ciphertext travels as Base64, and both
 * directions hand back their input unchanged on failure. getHash gives an uppercase hex SHA-1
 * digest.
 */
package com.lantelix.status.AdsUtil;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public class AdsCrypto {

    public static String encryptText(final String text, Context context) {
        try {
            // The derived string's bytes must have an AES key length. Otherwise init throws
            // InvalidKeyException, which is caught, and the plain text is returned.
            byte[] keyBytes = AdsSignatureKeys.get64Bit("" + AdsSignatureKeys.getAppSignature(context)).getBytes();
            SecretKey key = new SecretKeySpec(keyBytes, "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");

            byte[] cipherText = null;
            // True for any non-empty text, even one made only of spaces; empty text is returned as
            // it is.
            if (!text.trim().equalsIgnoreCase("") || text.length() != 0) {
                try {
                    cipher.init(Cipher.ENCRYPT_MODE, key);
                    byte[] input = text.getBytes();
                    // PKCS7 always pads to the next multiple of 16: 5 input bytes give a 16-byte
                    // buffer, and 16 bytes give 32.
                    byte[] output = new byte[cipher.getOutputSize(input.length)];
                    int ctLength = cipher.update(input, 0, input.length, output, 0);
                    cipher.doFinal(output, ctLength);
                    // only kept when the whole encryption succeeded
                    cipherText = output;

                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (ShortBufferException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                }
                // Null means a failure above, so the plain text is returned.
                if (cipherText == null) {
                    return text;
                }


                // Base64.DEFAULT breaks lines with newlines, which Base64.decode in decryptText
                // accepts.
                String encodedString = Base64.encodeToString(cipherText, Base64.DEFAULT);
                return encodedString;
            } else {
                return text;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return text;
    }

    public static String decryptText(final String text, Context context) {
        try {
            // "" and "0" are returned unchanged without decoding.
            if (!text.equals("") && !text.equals("0")) {
                // Text that is not valid Base64 throws IllegalArgumentException, which is caught
                // below, so the text comes back unchanged.
                byte[] contents = Base64.decode(text, Base64.DEFAULT);
                byte[] keyBytes = AdsSignatureKeys.get64Bit("" + AdsSignatureKeys.getAppSignature(context)).getBytes();
                SecretKey key = new SecretKeySpec(keyBytes, "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
                try {
                    cipher.init(Cipher.DECRYPT_MODE, key);
                    // getOutputSize is only an upper bound; ptLength becomes the true length after
                    // padding is removed. For example, the 32 ciphertext bytes of a 20-byte string
                    // yield 20.
                    byte[] tmp = new byte[cipher.getOutputSize(contents.length)];
                    int ptLength = cipher.update(contents, 0, contents.length, tmp, 0);
                    ptLength += cipher.doFinal(tmp, ptLength);
                    return new String(tmp, 0, ptLength, "UTF-8");
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (ShortBufferException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        }
        // Reached on any failure, and returns the input as it was.
        return text;
    }

    /**
     * Hashes the UTF-8 bytes with SHA-1 and prints each of the 20 digest bytes as two uppercase
     * hex digits, giving 40 characters. Byte 0x0A prints as "0A" and byte -1 as "FF".
     */
    public static String getHash(String text) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] hash = null;
        try {
            hash = md.digest(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();

    }


}
