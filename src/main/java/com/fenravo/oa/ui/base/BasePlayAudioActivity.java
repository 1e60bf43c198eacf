package com.fenravo.oa.ui.base;

public abstract class BasePlayAudioActivity extends BaseActivity {
}
