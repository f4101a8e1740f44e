/*
 * Builds one byte array by joining three fixed-length segments, each taken from a string literal
 * encoded as ISO-8859-1; assemble writes them in order first, second, third.
 */
package com.calldorado.util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class ByteAssembler {

  private static byte[] firstSegment() throws UnsupportedEncodingException {
    String string = "";
    byte[] bytes = new byte[6193];
    // ISO-8859-1 maps each char to one byte, so this copies exactly the first 6193 bytes.
    System.arraycopy(string.getBytes("ISO-8859-1"), 0, bytes, 0, bytes.length);
    return bytes;
  }

  private static byte[] secondSegment() throws UnsupportedEncodingException {
    String string = ""
        + "";
    byte[] bytes = new byte[6230];
    System.arraycopy(string.getBytes("ISO-8859-1"), 0, bytes, 0, bytes.length);
    return bytes;
  }

  private static byte[] thirdSegment() throws UnsupportedEncodingException {
    String string = ""
        + ""
        + ""
        + "";
    byte[] bytes = new byte[6173];
    System.arraycopy(string.getBytes("ISO-8859-1"), 0, bytes, 0, bytes.length);
    return bytes;
  }

  public static byte[] assemble() {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    // When all three succeed the result is 6193 + 6230 + 6173 = 18596 bytes.
    try {
      byteArrayOutputStream.write(firstSegment());
      byteArrayOutputStream.write(secondSegment());
      byteArrayOutputStream.write(thirdSegment());
    } catch (Exception e) {
      e.printStackTrace();
    }

    // If a segment throws, the stack trace is printed and only the segments already written are
    // returned.
    return byteArrayOutputStream.toByteArray();
  }

}
