/*
 * Callbacks an activation screen implements: start, finish, a validated result with its type, and
 * a failure message.
 */
package com.dravafen.imintvbox.view.interfaces;

import com.dravafen.imintvbox.model.callback.ActivationCallBack;

public interface ActivationInterface {
    void atStart();

    void onFinish();

    void validateActiveLogin(ActivationCallBack activationCallBack, String type);

    void msgFailedtoLogin(String msg);
}
