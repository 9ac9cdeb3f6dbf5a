/*
 * A presenter with no members, created for the fragment by createPresenter.
 */
package app.mine;

import mvp.BasePresenter;

public class MePresenter extends BasePresenter<Object> {
}
