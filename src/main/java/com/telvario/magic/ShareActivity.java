package com.telvario.magic;

import android.app.Activity;

/**
 * An empty activity that adds nothing to Activity.
 */
public class ShareActivity extends Activity {
}
