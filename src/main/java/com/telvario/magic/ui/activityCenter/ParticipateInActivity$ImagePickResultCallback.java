package com.telvario.magic.ui.activityCenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class ParticipateInActivity$ImagePickResultCallback implements OnResultCallbackListener<LocalMedia> {
  public final ParticipateInActivity activity;
  
  public ParticipateInActivity$ImagePickResultCallback(ParticipateInActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onResult(List<LocalMedia> result) {
    // get(0) is reached only when CollectionUtils.isNotEmpty(result) passes. onCancel does nothing, so a cancelled pick
    // leaves resourceUrl unchanged.
    if (CollectionUtils.isNotEmpty(result)) {
      activity.handleSelectedMedia(result.get(0));
    }
  }
  
  @Override
  public void onCancel() {
  }
}
