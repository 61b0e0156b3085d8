/*
 * Abstract base for live screens; it adds nothing to BaseViewActivity.
 */
package com.telvario.magic.live2.ui.live;

import com.telvario.common.base.BaseViewActivity;

public abstract class LiveBaseActivity extends BaseViewActivity {
}
