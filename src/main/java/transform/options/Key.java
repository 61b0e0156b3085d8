package transform.options;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Keys that are equal must feed the same bytes to the digest and return the same hashCode.
 */
public interface Key {

  //默认采用"UTF-8"编码类型
  Charset CHARSET = Charset.forName("UTF-8");

  /**
   * key散列
   * @param messageDigest The {@link MessageDigest} to update
   */
  void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
