/*
 * Keeps a Weex SDK instance's size in step with this FrameLayout by passing every size change to
 * that instance. The instance is held through a weak reference. Size changes before setSDKInstance
 * is called, or after the instance has been garbage-collected, are ignored.
 */
package com.telvario.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taobao.weex.WXSDKInstance;

import java.lang.ref.WeakReference;

public class RenderContainer extends FrameLayout  {

  /**
   * Stays null until setSDKInstance is called, which is why onSizeChanged checks both the
   * reference and what it returns.
   */
  private WeakReference<WXSDKInstance> sdkInstanceRef;

  public RenderContainer(Context context) {
    super(context);
  }

  public RenderContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RenderContainer(Context context, AttributeSet attrs,
                         int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setSDKInstance(WXSDKInstance sdkInstance) {
    this.sdkInstanceRef = new WeakReference<>(sdkInstance);
  }

  @Override
  protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    if (sdkInstanceRef != null) {
      WXSDKInstance instance = sdkInstanceRef.get();
      if (instance != null) {
        instance.setSize(width, height);
      }
    }
  }
}
