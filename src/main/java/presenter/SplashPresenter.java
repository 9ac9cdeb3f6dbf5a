package presenter;

import mvp.BasePresenter;

/**
 * The splash screen's presenter; the screen asks it for nothing yet.
 */
public class SplashPresenter extends BasePresenter<Object> {
}
