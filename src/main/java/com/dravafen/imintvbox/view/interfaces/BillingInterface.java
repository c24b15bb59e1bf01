/*
 * Callback contract for billing panel requests. It has progress hooks without arguments and one
 * method per response kind (register, login, purchase check, order, device list, device update,
 * clearing, GPA check), each handed that response's callback object.
 */
package com.dravafen.imintvbox.view.interfaces;

import com.dravafen.imintvbox.model.callback.BillingAddOrderCallback;
import com.dravafen.imintvbox.model.callback.BillingCheckGPACallback;
import com.dravafen.imintvbox.model.callback.BillingClearDevicesCallback;
import com.dravafen.imintvbox.model.callback.BillingGetDevicesCallback;
import com.dravafen.imintvbox.model.callback.BillingIsPurchasedCallback;
import com.dravafen.imintvbox.model.callback.BillingLoginClientCallback;
import com.dravafen.imintvbox.model.callback.BillingUpdateDevicesCallback;
import com.dravafen.imintvbox.model.callback.RegisterClientCallback;

public interface BillingInterface {
    void atStart();

    void atProcess();

    /**
     * The only method that carries error text; every other method takes a response object or
     * nothing.
     */
    void onFailed(String errorMsg);

    void onFinish();

    void registerClientResponse(RegisterClientCallback responsePojo);

    void loginClientResponse(BillingLoginClientCallback responsePojo);

    void isPurchasedResponse(BillingIsPurchasedCallback responsePojo);

    void addOrderResponse(BillingAddOrderCallback responsePojo);

    void clearDevicesResponse(BillingClearDevicesCallback responsePojo);

    void checkGPAResponse(BillingCheckGPACallback responsePojo);

    void getDevices(BillingGetDevicesCallback responsePojo);

    void updateDevice(BillingUpdateDevicesCallback responsePojo);
}
