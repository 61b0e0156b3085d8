package com.telvario.magic.control;

/**
 * The Weex page host that SpecialNavigatorModule.jumpSinglePage stacks (or brings back to the top
 * with clearTop).
 */
public class WXSinglePageActivity extends WXPageActivity {
}
