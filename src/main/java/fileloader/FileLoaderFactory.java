/*
 * A Glide decoder that passes a File through unchanged: it accepts every file and wraps it in a
 * FileResource, ignoring the requested width, height and options.
 */
package fileloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.file.FileResource;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileLoaderFactory implements ResourceDecoder<File, File> {
  public FileLoaderFactory() {
  }

  @Override
  public Resource<File> decode(@NonNull File data, int width, int height, @NonNull Options options) {
    return new FileResource(data);
  }

  @Override
  public boolean handles(@NonNull File data, @NonNull Options options) {
    return true;
  }
}
