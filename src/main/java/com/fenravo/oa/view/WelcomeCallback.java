package com.fenravo.oa.view;

/**
 * Hooks of {@link SDWelcomeViewPager}: a page became current, or the user swiped past the last page.
 */
public abstract class WelcomeCallback {

    public abstract void onStartLogin();

    public abstract void onPageSelected(int position);
}
