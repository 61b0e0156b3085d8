/*
 * IOException that carries an HTTP status code. Every constructor chains to the four-argument one,
 * and the message-only form stores UNKNOWN (-1). Example: new HttpException2(404) has the message
 * "Http request failed with status code: 404" and getStatusCode() returns 404.
 */
package transform.options;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpException2 extends IOException {

  public static final int UNKNOWN = -1;

  private static final long serialVersionUID = 1;

  private final int statusCode;

  public HttpException2(int statusCode) {
    this("Http request failed with status code: " + statusCode, statusCode);
  }

  public HttpException2(String message) {
    this(message, UNKNOWN);
  }

  public HttpException2(String message, int statusCode) {
    this(message, statusCode, null);
  }

  public HttpException2(String message, int statusCode, @Nullable Throwable cause) {
    super(message, cause);
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }
}
