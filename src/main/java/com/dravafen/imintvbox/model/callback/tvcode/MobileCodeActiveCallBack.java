package com.dravafen.imintvbox.model.callback.tvcode;

/**
 * Answer to a code activation made from a phone; the TV screen receives it through
 * FirebasePresenter.OnTvCodeProcessListener and reads nothing from it.
 */
public class MobileCodeActiveCallBack {
}
