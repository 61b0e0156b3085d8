/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters.
 * bytesToHex does the encoding and works for any byte array.
 */
package app.util;

import java.security.MessageDigest;

public class  Md5Utils {

    /**
     * 将string通过md5加密成另外一个string
     * @param plainText
     * @return
     */
    public static String md5(String plainText) {
        String hex = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so for non-ASCII text the hash depends
            // on that charset.
            md.update(plainText.getBytes());
            byte digest[] = md.digest();

            hex = bytesToHex(digest);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure inside the try, a null plainText included, is printed and leaves the empty
        // string.
        return hex;
    }

    /**
     * byte 转 16进制
     * @param bytes byte数组
     * @return
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Java bytes are signed, so they are shifted into 0..255, and values below 16 get a
            // leading zero. Example: byte -1 becomes 255 and gives "ff"; byte 10 gives "0a".
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString().toLowerCase();
    }

}
