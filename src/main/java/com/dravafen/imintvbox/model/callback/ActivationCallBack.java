package com.dravafen.imintvbox.model.callback;

/**
 * The activation-code API's answer, handed to ActivationInterface.validateActiveLogin; the
 * screens read nothing from it.
 */
public class ActivationCallBack {
}
