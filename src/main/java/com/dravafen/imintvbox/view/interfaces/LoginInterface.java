/*
 * Callbacks a login screen implements: start, finish and failure hooks, validation results, and
 * activation outcomes as strings. The MultiDNS variants carry the alternate server URL list
 * alongside the result or error text.
 */
package com.dravafen.imintvbox.view.interfaces;

import com.dravafen.imintvbox.model.callback.LoginCallback;

import java.util.ArrayList;

public interface LoginInterface {

    void atStart();

    void onFinish();

    void onFailed(String errorMessage);

    void stopLoader(String strNoResponse);

    void validateLogin(LoginCallback loginCallback, String validateLogin);

    void magFailedtoLogin(String strNoResponse);

    void validateloginMultiDNS(LoginCallback loginCallback, String validateLogin, ArrayList<String> serverURLAlternateList);

    void magFailedtoLoginMultiDNS(ArrayList<String> serverURLAlternateList, String strNoResponse);

    /**
     * The only method that also takes an int, multidns, beside the alternate list.
     */
    void reValidateLogin(LoginCallback loginCallback, String validateLogin, int multidns, ArrayList<String> serverURLAlternateList);

    void stopLoaderMultiDNS(ArrayList<String> serverURLAlternateList, String strNoResponse);

    void validateLoginActivation(String result, String msg);

    void validateLoginActivationFailed(String msg);
}
