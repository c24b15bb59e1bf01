/*
 * Each public method turns its arguments into form fields, posts them to one billing endpoint and
 * names the BillingInterface method that takes the parsed answer. enqueue wraps every call in the
 * same atStart, onFinish and failure handling. The Retrofit service is built once per presenter,
 * so BILLING_URL must be set before construction. Answers arrive on the main thread.
 */
package com.dravafen.imintvbox.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.WebServiceHandler.Globals;
import com.dravafen.imintvbox.miscelleneious.common.Utils;
import com.dravafen.imintvbox.model.callback.BillingAddOrderCallback;
import com.dravafen.imintvbox.model.callback.BillingCheckGPACallback;
import com.dravafen.imintvbox.model.callback.BillingClearDevicesCallback;
import com.dravafen.imintvbox.model.callback.BillingGetDevicesCallback;
import com.dravafen.imintvbox.model.callback.BillingIsPurchasedCallback;
import com.dravafen.imintvbox.model.callback.BillingLoginClientCallback;
import com.dravafen.imintvbox.model.callback.BillingUpdateDevicesCallback;
import com.dravafen.imintvbox.model.callback.RegisterClientCallback;
import com.dravafen.imintvbox.view.interfaces.BillingInterface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

// Client of the billing panel: accounts, their devices and their in-app orders. Every request carries
// the current Globals.RandomNumber ("r"); the answer's sc is checked against it by the caller.
public class BillingPresenter {
    // the billing panel's base URL; runs and tests point it at their server
    public static String BILLING_URL = "http://localhost:8090/billing/";

    private Context context;
    private BillingInterface billingInterface;
    private BillingApi billingApi;

    interface BillingApi {
        @FormUrlEncoded
        @POST("register")
        Call<RegisterClientCallback> registerClient(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("login")
        Call<BillingLoginClientCallback> loginClient(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("is-purchased")
        Call<BillingIsPurchasedCallback> isPurchased(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("add-order")
        Call<BillingAddOrderCallback> addOrder(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("devices")
        Call<BillingGetDevicesCallback> getDevices(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("update-device")
        Call<BillingUpdateDevicesCallback> updateDevice(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("clear-devices")
        Call<BillingClearDevicesCallback> clearDevices(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("check-gpa")
        Call<BillingCheckGPACallback> checkGPA(@FieldMap Map<String, String> fields);
    }

    /**
     * Lets each public method pass a BillingInterface method reference as the handler for its own
     * answer type.
     */
    private interface Reply<T> {
        void on(T responsePojo);
    }

    public BillingPresenter(Context context, BillingInterface billingInterface) {
        this.context = context;
        this.billingInterface = billingInterface;
        // BILLING_URL is read only here, so a later change to the field affects only presenters
        // built afterwards. Retrofit rejects a base URL without a trailing slash.
        billingApi = new Retrofit.Builder()
                .baseUrl(BILLING_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // answers on the main thread, where the interface shows them
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(BillingApi.class);
    }

    /**
     * Sends the email, password, device name, MAC address and sc, plus the r that fields() adds;
     * the parsed answer goes to registerClientResponse.
     */
    public void registerClient(String email, String pass, String deviceName, String macAddress, String hashHeaderKey) {
        enqueue(billingApi.registerClient(fields("email", email, "password", pass, "device_name", deviceName,
                "mac_address", macAddress, "sc", hashHeaderKey)), billingInterface::registerClientResponse);
    }

    public void loginClient(String email, String pass, String deviceName, String macAddress, String hashHeaderKey) {
        enqueue(billingApi.loginClient(fields("email", email, "password", pass, "device_name", deviceName,
                "mac_address", macAddress, "sc", hashHeaderKey)), billingInterface::loginClientResponse);
    }

    /**
     * Sends the same account and device fields as login, plus the product id, purchase flag and
     * order id. The int id travels as its decimal text, so 7 becomes "7".
     */
    public void checkIsPurchased(String email, String pass, String deviceName, String macAddress, String hashHeaderKey,
                                 int id, String purchased, String orderId) {
        enqueue(billingApi.isPurchased(fields("email", email, "password", pass, "device_name", deviceName,
                "mac_address", macAddress, "sc", hashHeaderKey, "id", String.valueOf(id), "purchased", purchased,
                "order_id", orderId)), billingInterface::isPurchasedResponse);
    }

    /**
     * Sends the same fields as checkIsPurchased but to add-order, and the answer goes to
     * addOrderResponse.
     */
    public void addOrder(String email, String pass, String deviceName, String macAddress, String hashHeaderKey,
                         int id, String purchased, String orderId) {
        enqueue(billingApi.addOrder(fields("email", email, "password", pass, "device_name", deviceName,
                "mac_address", macAddress, "sc", hashHeaderKey, "id", String.valueOf(id), "purchased", purchased,
                "order_id", orderId)), billingInterface::addOrderResponse);
    }

    /**
     * Identifies the account only by email, password, sc and id, with no device fields.
     */
    public void getDevices(String email, String pass, String hashHeaderKey, int id) {
        enqueue(billingApi.getDevices(fields("email", email, "password", pass, "sc", hashHeaderKey,
                "id", String.valueOf(id))), billingInterface::getDevices);
    }

    // this device (its own MAC address) takes the place of the old one
    public void updateDevice(String email, String pass, int id, String oldMacAddress, String deviceName, String oldDeviceName) {
        // The new MAC address is read from Utils.getMacAddr(context) at call time, while the old
        // name and address come from the caller.
        enqueue(billingApi.updateDevice(fields("email", email, "password", pass, "id", String.valueOf(id),
                "old_mac_address", oldMacAddress, "device_name", deviceName, "old_device_name", oldDeviceName,
                "mac_address", Utils.getMacAddr(context))), billingInterface::updateDevice);
    }

    public void clearDevices(String email, String pass, String macAddress, String deviceName, String hashHeaderKey, int id) {
        enqueue(billingApi.clearDevices(fields("email", email, "password", pass, "mac_address", macAddress,
                "device_name", deviceName, "sc", hashHeaderKey, "id", String.valueOf(id))), billingInterface::clearDevicesResponse);
    }

    /**
     * Sends no account fields, only sc, the order id and the r added by fields().
     */
    public void checkGPA(String hashHeaderKey, String orderId) {
        enqueue(billingApi.checkGPA(fields("sc", hashHeaderKey, "order_id", orderId)), billingInterface::checkGPAResponse);
    }

    // name/value pairs and the request's random number; a missing value is sent empty
    private Map<String, String> fields(String... pairs) {
        // pairs must have even length, with names at even indexes; an odd count throws
        // ArrayIndexOutOfBoundsException when the last name is read. A repeated name keeps its
        // last value.
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            // For example, fields("email", "x", "sc", null) yields email=x, sc="" and then r.
            fields.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        // Put last, so r always holds Globals.RandomNumber at send time, even if a caller passed
        // its own r.
        fields.put("r", Globals.RandomNumber == null ? "" : Globals.RandomNumber);
        return fields;
    }

    private <T> void enqueue(Call<T> call, final Reply<T> reply) {
        // atStart runs on the calling thread before the request is queued. onFinish comes first in
        // both outcomes, so the screen can stop its loader before it handles the answer.
        billingInterface.atStart();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                billingInterface.onFinish();
                // A non-2xx status or an empty body gets the same generic message as a network
                // failure, so the screen cannot tell them apart.
                if (response.isSuccessful() && response.body() != null) {
                    reply.on(response.body());
                } else {
                    billingInterface.onFailed(context.getResources().getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                billingInterface.onFinish();
                billingInterface.onFailed(context.getResources().getString(R.string.something_wrong));
            }
        });
    }
}
