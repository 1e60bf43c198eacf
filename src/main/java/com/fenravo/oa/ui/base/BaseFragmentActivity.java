package com.fenravo.oa.ui.base;

/**
 * The base of the screens that host fragments. BaseActivity is already a FragmentActivity, so this
 * adds nothing to it.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
