package presenter;

import mvp.BasePresenter;

/**
 * The note editor's presenter; the screen asks it for nothing yet.
 */
public class TitleBarConfig extends BasePresenter<Object> {
}
