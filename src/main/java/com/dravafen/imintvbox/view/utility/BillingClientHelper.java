/*
 * Links Google Play Billing for a single in-app product to a backend account service reached
 * through BillingPresenter, and reports every outcome to a BillingClientSkuListener. Play events
 * arrive in onBillingSetupFinished, onProductDetailsResponse and onPurchasesUpdated. The account
 * and device calls (register, login, device list, clear and update devices, purchase checks) go
 * out through the presenter and come back through the BillingInterface methods. Requests are
 * signed with an MD5 header key built from a random number kept in Globals.RandomNumber, and each
 * success reply must echo an "sc" hash built from that same number. The number is shared state: it
 * must not change between sending a request and checking its reply. Purchase and device state
 * lives in Settings; the listener only gets told when to refresh.
 */
package com.dravafen.imintvbox.view.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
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
import com.dravafen.imintvbox.model.pojo.BillingGetDevicesPojo;
import com.dravafen.imintvbox.presenter.BillingPresenter;
import com.dravafen.imintvbox.view.activity.APPInPurchaseActivityNew;
import com.dravafen.imintvbox.view.ijkplayer.application.Settings;
import com.dravafen.imintvbox.view.interfaces.BillingInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.security.SecureRandom;
import java.util.List;

/**
 * Receives callbacks from the Play client (purchases, acknowledgements, connection, product
 * details) and from the presenter (the BillingInterface replies), so one instance must be both the
 * client's listener and the presenter's view.
 */
public class BillingClientHelper implements PurchasesUpdatedListener ,
        AcknowledgePurchaseResponseListener, BillingClientStateListener , BillingInterface , SkuDetailsResponseListener, ProductDetailsResponseListener{
    /**
     * Used for toasts, string resources and the progress dialog; each toast is skipped when it is
     * null.
     */
    private Context mContext;
    private BillingClient billingClient;
    /**
     * The UI side; each reply handler tells it what to show or refresh.
     */
    private BillingClientSkuListener mBillingClientSkuListener;
    /**
     * The one product id queried, offered for purchase and matched against owned purchases.
     */
    public static final String PRODUCT_ID = "com.nst.smartersplayer.billing";

    /**
     * Filled only by onSkuDetailsResponse.
     */
    private SkuDetails skuDetailsGlobal;
    /**
     * Must be filled by onProductDetailsResponse before purchaseProductPopUp can start a purchase.
     */
    private ProductDetails productDetailsGlobal;
    /**
     * Registration and sign-in credentials are kept apart because registerClientResponse reads
     * mEmail/mPass and loginClientResponse reads mEmailSignIn/mPassSignIn after the replies
     * arrive. The device name and MAC address are read once in the constructor.
     */
    private String mEmailSignIn = "",mPassSignIn = "",mEmail = "",mPass = "",mDeviceName = "",mMacAddress = "";
    private String mOldMacAddress,mOldDeviceName;
    /**
     * Gates the owned-purchase lookup in onBillingSetupFinished; while false that lookup is
     * skipped.
     */
    private boolean istest = false;
    private BillingPresenter billingPresenter;
    private Settings mSettings;
    /**
     * Last value drawn by GetRandomNumber, also published as a string in Globals.RandomNumber.
     */
    private int random;
    /**
     * Main-looper handler that can show the progress dialog from a callback on any thread.
     */
    private Handler mHandler;

    /**
     * The presenter is built before the Play client, and the listener is told it is not logged in
     * before any connection exists. The client is not connected here; startConnection must be
     * called first.
     */
    public BillingClientHelper(Context context, BillingClientSkuListener mBillingClientSkuListener, Settings mSettings) {
        this.mContext = context;
        this.mSettings = mSettings;
        this.mBillingClientSkuListener = mBillingClientSkuListener;
        mMacAddress = Utils.getMacAddr(mContext);
        mDeviceName = Utils.getDeviceName();
        billingPresenter =  new BillingPresenter(mContext,this);

        // setListener(this) routes every purchase result to onPurchasesUpdated.
        // enablePendingPurchases lets pending purchases be reported; onPurchasesUpdated then skips
        // them because they are not in the PURCHASED state.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        // Starts the UI in the logged-out state; only addOrderResponse with a confirmed purchase
        // later passes true.
        mBillingClientSkuListener.checkIfLoggedIn(false);

        try {
            // If creating the handler throws, mHandler stays null, and the later obtainMessage
            // call in the owned-purchase lookup then throws inside its own try block, so no dialog
            // appears.
            mHandler = new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {

                    // Message code 1 is the only one handled; any other code is ignored.
                    if (msg.what == 1) {
                        Utils.showProgressDialog(context);
                    }
                }
            };

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * The result arrives asynchronously in onBillingSetupFinished or onBillingServiceDisconnected.
     * Product queries and purchases need the connection to be ready first.
     */
    public void startConnection() {
        billingClient.startConnection(this);
    }

    public void endConnection() {
        // The client is ended and dropped only when it reports ready. Afterwards billingClient is
        // null, so this helper cannot reconnect or query again.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }


    /**
     * Handles the result of launchBillingFlow. Cancelled or failed results and a null list do
     * nothing but log.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            // only the first purchased item is handled
            for (Purchase purchase : list) {
                // Pending purchases are skipped. The loop stops at the first purchase in the
                // PURCHASED state even if it is for another product.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    String orderId = purchase.getOrderId();
                    // The purchased flag is cleared until the server confirms the order in
                    // addOrderResponse. If no account is stored, the order is never sent, but the
                    // purchase is still acknowledged below.
                    if (purchase.getSkus().contains(PRODUCT_ID) ){
                        mSettings.setBillingPrefP(false);
                        if (mSettings.getBillingEmail() != null && mSettings.getBillingPass() != null && mSettings.getBillingId() != 0 && !mSettings.getBillingEmail().equals("") && !mSettings.getBillingPass().equals("")){
                            // A fresh random number is drawn first, so the header key and the
                            // later "sc" check in addOrderResponse use the same value.
                            GetRandomNumber();
                            // The key is MD5 of the stored email, the literal middle part, the
                            // number and a trailing dash. For example, with number 12345 the input
                            // ends in "-12345-".
                            String hashHeaderKey = Utils.md5(mSettings.getBillingEmail() + "*API_SECRET_PLACEHOLDER-" + Globals.RandomNumber + "-");
                            billingPresenter.addOrder(mSettings.getBillingEmail(),mSettings.getBillingPass(),mDeviceName,mMacAddress,hashHeaderKey,mSettings.getBillingId(),"true",orderId);
                        }
                    }

                    Log.e("jaskirat","purchased");
                    // Play refunds purchases that are not acknowledged in time. Acknowledging only
                    // unacknowledged ones avoids a second request, and the result arrives in
                    // onAcknowledgePurchaseResponse.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
                    }
                    break;
                }
            }
        }
        Log.e("jaskirat","onPurchasesUpdated");
    }

    /**
     * Only logs. A failed acknowledgement is not retried here.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.e("jaskirat","onAcknowledgePurchaseResponse:1");
        }
        Log.e("jaskirat","onAcknowledgePurchaseResponse:2");
    }

    /**
     * Only logs. Nothing reconnects, so later queries depend on the caller calling startConnection
     * again.
     */
    @Override
    public void onBillingServiceDisconnected() {
        Log.e("jaskirat","onBillingServiceDisconnected");
    }

    /**
     * Tells the listener whether setup succeeded. When istest is set, it also looks for an owned
     * purchase of the product to recover an account by order id.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if(mBillingClientSkuListener != null) {
                mBillingClientSkuListener.onBillingSetupFinished(true);
            }
            if(istest) {
                    // Looks up purchases the user already owns, not new ones, so this can run
                    // without a purchase flow.
                    billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {


                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                            // look up the order only when no billing account is stored
                            for (Purchase purchase : list) {

                                // Unlike the other keys, this one is built from the order id
                                // because no account email is stored in this case.
                                if (purchase.getSkus().contains(PRODUCT_ID) && mSettings.getBillingEmail() != null && mSettings.getBillingPass() != null && mSettings.getBillingId() == 0 && mSettings.getBillingEmail().equals("") && mSettings.getBillingPass().equals("")){
                                    GetRandomNumber();
                                    String orderId = purchase.getOrderId();
                                    String hashHeaderKey = Utils.md5(orderId + "*API_SECRET_PLACEHOLDER-" + Globals.RandomNumber + "-");
                                    try {
                                        // Posted through the handler so the dialog is shown on the
                                        // main thread. checkGPAResponse hides it.
                                        mHandler.obtainMessage(1, "").sendToTarget();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    if (billingPresenter != null) {
                                        // The reply comes back in checkGPAResponse.
                                        billingPresenter.checkGPA(hashHeaderKey, orderId);
                                    }
                                    // Only the first matching purchase is looked up.
                                    break;
                                }
                            }
                        }
                        Log.e("jaskirat", "onQueryPurchasesResponse");

                    }
                });

            }
        } else {
            if(mBillingClientSkuListener != null) {
                mBillingClientSkuListener.onBillingSetupFinished(false);
            }
        }
        Log.e("jaskirat","onBillingSetupFinished");
    }

    /**
     * Asks Play for details of PRODUCT_ID as an in-app product. The answer arrives in
     * onProductDetailsResponse. billingClient must be non-null and connected.
     */
    public void queryProductDetails() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>(); // initialize a list to store the product IDs
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PRODUCT_ID)
                .setProductType(BillingClient.ProductType.INAPP) // use INAPP for managed in-app products or SUBS for subscriptions
                .build());

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, this);
    }


    /**
     * Maps the Play response code onto listener calls. Every listed code, including OK, calls
     * readyToPurchase(false). Any other code, such as ITEM_ALREADY_OWNED, falls to default and
     * only logs.
     */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        Log.e("jaskirat", "onSkuDetailsResponse");
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
            case BillingClient.BillingResponseCode.ERROR:
                if (mBillingClientSkuListener != null) {
                    mBillingClientSkuListener.readyToPurchase(false);
                }

                Log.e("jaskirat", "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                if (mBillingClientSkuListener != null) {
                    mBillingClientSkuListener.readyToPurchase(false);
                }

                Log.e("jaskirat", "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                break;
            case BillingClient.BillingResponseCode.OK:
                if (mBillingClientSkuListener != null) {
                    mBillingClientSkuListener.readyToPurchase(false);
                }

                Log.i("jaskirat", "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                // Only one product is queried, so the first entry is taken. An empty result leaves
                // any cached details unchanged.
                if (list != null && !list.isEmpty()) {
                    productDetailsGlobal = list.get(0);
                    if (productDetailsGlobal != null) {
                        // A listener that throws cannot break the Play callback; the exception is
                        // only printed.
                        try {
                            if (mBillingClientSkuListener != null) {
                                mBillingClientSkuListener.setSkuDetailData(productDetailsGlobal);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Log.e("jaskirat", "onSkuDetailsResponse: Found null or empty SkuDetails. Check to see if the SKUs you requested are correctly published in the Google Play Console.");
                }
                break;

            default:
                Log.e("jaskirat", "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        }

    }

    /**
     * Uses the application context, and shows nothing when mContext is null.
     */
    private void showToast(String msg){
        if(mContext!=null){
            Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same response mapping as onProductDetailsResponse, for the older SkuDetails type. It caches
     * the first entry in skuDetailsGlobal.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        Log.e("jaskirat", "onSkuDetailsResponse");
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
            case BillingClient.BillingResponseCode.ERROR:
                if (mBillingClientSkuListener != null) {
                    mBillingClientSkuListener.readyToPurchase(false);
                }

                Log.e("jaskirat", "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                if (mBillingClientSkuListener != null) {
                    mBillingClientSkuListener.readyToPurchase(false);
                }
                Log.e("jaskirat", "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                break;
            case BillingClient.BillingResponseCode.OK:
                if (mBillingClientSkuListener != null) {
                    mBillingClientSkuListener.readyToPurchase(false);
                }

                Log.i("jaskirat", "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                if (list != null && !list.isEmpty()) {
                    skuDetailsGlobal =  list.get(0);
                    if (skuDetailsGlobal != null) {
                        try {
                            if (mBillingClientSkuListener != null) {
                                mBillingClientSkuListener.setSkuDetailData(productDetailsGlobal);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Log.e("jaskirat", "onSkuDetailsResponse: Found null or empty SkuDetails. Check to see if the SKUs you requested are correctly published in the Google Play Console.");
                }
                break;
            default:
                Log.e("jaskirat", "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        }
    }

    /**
     * Does nothing until onProductDetailsResponse has cached details. The purchase result comes
     * back later in onPurchasesUpdated, not here.
     */
    public void purchaseProductPopUp(APPInPurchaseActivityNew mActivity) {
        try {
            if(billingClient!=null && productDetailsGlobal!=null) {
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsGlobal).build())).build();
                // Any exception from building the params or launching the flow is only printed.
                billingClient.launchBillingFlow(mActivity, billingFlowParams);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Shows the progress dialog when a presenter request starts. Each reply handler and onFailed
     * hide it first.
     */
    @Override
    public void atStart() {
        Utils.showProgressDialog(mContext);
    }

    @Override
    public void atProcess() {

    }

    /**
     * Called when a presenter request fails; hides the dialog and shows the error text as given.
     */
    @Override
    public void onFailed(String errorMsg) {
        Utils.hideProgressDialog();
        showToast(errorMsg);
    }

    @Override
    public void onFinish() {

    }

    /**
     * Each branch must pass in order: result is "success", "sc" is present, "sc" equals MD5 of the
     * literal prefix plus the current Globals.RandomNumber (ignoring case), and data is present. A
     * failure at any step shows the generic error toast. An "error" result shows the server
     * message when there is one.
     */
    @Override
    public void registerClientResponse(RegisterClientCallback responsePojo) {
        Utils.hideProgressDialog();
        if(responsePojo != null){
            try {
                if(responsePojo.getResult()!= null && responsePojo.getResult().equals("success")){
                    if(responsePojo.getSc()!= null){
                        // The reply is checked against the number current now. Drawing a new
                        // number before this reply arrives would make a valid reply fail.
                        String secondHeaderKey =  Utils.md5("RESPONSE_SECRET_PLACEHOLDER*"+Globals.RandomNumber);
                        if(responsePojo.getSc().equalsIgnoreCase(secondHeaderKey)){
                            if(responsePojo.getData() != null){
                                // Stores the credentials captured by registerClient, with the id
                                // the server returned, as the billing account.
                                mSettings.setBillingPref(mEmail,mPass,responsePojo.getData().getId());
                                if(mContext!=null){
                                    showToast(mContext.getResources().getString(R.string.account_created));
                                }

                                // Runs the purchase check only for a non-zero id and non-empty
                                // credentials.
                                if (mEmail != null && mPass != null && responsePojo.getData().getId() != 0 && !mEmail.equals("") && !mPass.equals("")){
                                    // A new number is drawn after the check above has used the old
                                    // one, for the checkIsPurchased request that follows.
                                    GetRandomNumber();
                                    String hashHeaderKey = Utils.md5(mEmail + "*API_SECRET_PLACEHOLDER-" + Globals.RandomNumber + "-");
                                    mSettings.setBillingPrefP(false);
                                    // Single-element arrays act as mutable holders, because the
                                    // anonymous listener can only capture effectively final
                                    // locals.
                                    boolean[] isPurchase = {false};
                                    String[] orderId = {""};
                                    // Asks Play for owned purchases so a product bought before the
                                    // account existed is linked to it. The server is told "true"
                                    // with the order id, or "false" with an empty id.
                                    billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP, new PurchasesResponseListener() {
                                        @Override
                                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {


                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                                                for (Purchase purchase : list) {

                                                    if (purchase.getSkus().contains(PRODUCT_ID)){
                                                        isPurchase[0] = true;
                                                        orderId[0] = purchase.getOrderId();
                                                        break;
                                                    }
                                                }
                                            }
                                            if (isPurchase[0]){
                                                billingPresenter.checkIsPurchased(mEmail,mPass,mDeviceName,mMacAddress,hashHeaderKey,responsePojo.getData().getId(),"true",orderId[0]);
                                            }else {
                                                billingPresenter.checkIsPurchased(mEmail,mPass,mDeviceName,mMacAddress,hashHeaderKey,responsePojo.getData().getId(),"false","");
                                            }
                                            Log.e("jaskirat", "onQueryPurchasesResponse");
                                        }
                                    });
                                }

                                // Runs right away, before the asynchronous purchase query
                                // finishes.
                                if(mBillingClientSkuListener != null) {
                                    mBillingClientSkuListener.checkIfLoggedIn(false);
                                }
                            }else{
                                if(mContext!=null){
                                    showToast(mContext.getResources().getString(R.string.something_wrong));
                                }
                            }
                        }else{
                            if(mContext!=null){
                                showToast(mContext.getResources().getString(R.string.something_wrong));
                            }
                        }
                    }else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }
                }else if(responsePojo.getResult()!= null && responsePojo.getResult().equals("error")){
                    if(responsePojo.getMessage() != null){
                        showToast(responsePojo.getMessage());
                    }else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }

                }else{
                    if(mContext!=null){
                        showToast(mContext.getResources().getString(R.string.something_wrong));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Log.e("jaskirat","registerClientResponse:");
    }

    /**
     * Same validation chain as registerClientResponse, using the credentials captured by
     * loginClient.
     */
    @Override
    public void loginClientResponse(BillingLoginClientCallback responsePojo) {
        Utils.hideProgressDialog();
        if(responsePojo != null){
            try {
                if(responsePojo.getResult()!= null && responsePojo.getResult().equals("success")){
                    if(responsePojo.getSc()!= null){
                        String secondHeaderKey =  Utils.md5("RESPONSE_SECRET_PLACEHOLDER*"+Globals.RandomNumber);
                        if(responsePojo.getSc().equalsIgnoreCase(secondHeaderKey)){
                            if(responsePojo.getData() != null){
                                // The account is stored before the connection limit is checked, so
                                // a login that hit the limit still saves the credentials.
                                mSettings.setBillingPref(mEmailSignIn,mPassSignIn,responsePojo.getData().getId());




                                // A null message also takes the else branch, so a success reply
                                // without a message is treated as the connection limit being
                                // reached.
                                if (responsePojo.getMessage() != null && !responsePojo.getMessage().equals("Max Connection Reached")){

                                    GetRandomNumber();
                                    String hashHeaderKey = Utils.md5(mEmailSignIn + "*API_SECRET_PLACEHOLDER-" + Globals.RandomNumber + "-");
                                    mSettings.setBillingPrefP(false);

                                    if (billingPresenter != null){
                                        // Login always reports "false" with no order id, unlike
                                        // registration, which first looks up owned purchases.
                                        billingPresenter.checkIsPurchased(mEmailSignIn,mPassSignIn,mDeviceName,mMacAddress,hashHeaderKey,responsePojo.getData().getId(),"false","");
                                    }

                                }else {
                                    // Marks the limit as reached; clearDevicesResponse and
                                    // updateDevice reset it.
                                    mSettings.setBillingPrefP(false);
                                    mSettings.setMaxConnectionReached(true);
                                }

                                // The logged-in toast shows in both branches, including when the
                                // limit is reached.
                                if(mContext!=null){
                                    showToast(mContext.getResources().getString(R.string.logged_in));
                                }
                                if(mBillingClientSkuListener != null) {
                                    mBillingClientSkuListener.checkIfLoggedIn(false);
                                }
                            }else{
                                if(mContext!=null){
                                    showToast(mContext.getResources().getString(R.string.something_wrong));
                                }
                            }
                        }else{
                            if(mContext!=null){
                                showToast(mContext.getResources().getString(R.string.something_wrong));
                            }
                        }
                    }else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }
                }else if(responsePojo.getResult()!= null && responsePojo.getResult().equals("error")){
                    if(responsePojo.getMessage() != null){
                        showToast(responsePojo.getMessage());
                    }else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }

                }else{
                    if(mContext!=null){
                        showToast(mContext.getResources().getString(R.string.something_wrong));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Log.e("jaskirat","loginClientResponse:");
    }

    /**
     * Reply to checkIsPurchased. Only a data flag equal to true counts as purchased; a null flag
     * counts as not purchased.
     */
    @Override
    public void isPurchasedResponse(BillingIsPurchasedCallback responsePojo) {
        Utils.hideProgressDialog();
        if(responsePojo != null){
            try {
                if(responsePojo.getResult()!= null && responsePojo.getResult().equals("success")){
                    if(responsePojo.getSc()!= null){
                        String secondHeaderKey =  Utils.md5("RESPONSE_SECRET_PLACEHOLDER*"+Globals.RandomNumber);
                        if(responsePojo.getSc().equalsIgnoreCase(secondHeaderKey)){
                            if(responsePojo.getData() != null){
                                if (responsePojo.getData().getIsPurchased() != null && responsePojo.getData().getIsPurchased().equals(true)){
                                    if(mBillingClientSkuListener != null) {
                                        mBillingClientSkuListener.onPurchaseSuccess();
                                    }
                                    // Saves the purchased state and calls setBillingPrefDate after
                                    // onPurchaseSuccess has run.
                                    mSettings.setBillingPrefP(true);
                                    mSettings.setBillingPrefDate();
                                }else {
                                    // Not purchased: the flag is cleared and the server message is
                                    // shown, or the generic text when there is none.
                                    mSettings.setBillingPrefP(false);
                                    if (responsePojo.getMessage() != null){
                                        showToast(responsePojo.getMessage());
                                    }else {
                                        showToast(mContext.getResources().getString(R.string.something_wrong));
                                    }

                                }

                                // Runs for both outcomes, always with false.
                                if(mBillingClientSkuListener != null) {
                                    mBillingClientSkuListener.checkIfLoggedIn(false);
                                }
                            }else{
                                if(mContext!=null){
                                    showToast(mContext.getResources().getString(R.string.something_wrong));
                                }
                            }
                        }else{
                            if(mContext!=null){
                                showToast(mContext.getResources().getString(R.string.something_wrong));
                            }
                        }
                    }else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }
                }else if(responsePojo.getResult()!= null && responsePojo.getResult().equals("error")){
                    if(responsePojo.getMessage() != null){
                        showToast(responsePojo.getMessage());
                    }
                    else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }

                }else{
                    if(mContext!=null){
                        showToast(mContext.getResources().getString(R.string.something_wrong));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Log.e("jaskirat","isPurchasedResponse:");
    }

    /**
     * Reply to the addOrder sent from onPurchasesUpdated. It is the only handler that reports
     * checkIfLoggedIn(true), and only for a confirmed purchase.
     */
    @Override
    public void addOrderResponse(BillingAddOrderCallback responsePojo) {
        Utils.hideProgressDialog();
        if(responsePojo != null){
            try {
                if(responsePojo.getResult()!= null && responsePojo.getResult().equals("success")){
                    if(responsePojo.getSc()!= null){
                        String secondHeaderKey =  Utils.md5("RESPONSE_SECRET_PLACEHOLDER*"+Globals.RandomNumber);
                        if(responsePojo.getSc().equalsIgnoreCase(secondHeaderKey)){
                            if(responsePojo.getData() != null){
                                if (responsePojo.getData().getIsPurchased() != null && responsePojo.getData().getIsPurchased().equals(true)){
                                    if(mBillingClientSkuListener != null) {
                                        mBillingClientSkuListener.onPurchaseSuccess();
                                    }
                                    mSettings.setBillingPrefP(true);
                                    mSettings.setBillingPrefDate();
                                    if(mBillingClientSkuListener != null) {
                                        mBillingClientSkuListener.checkIfLoggedIn(true);
                                    }
                                }else {
                                    // A success reply without a confirmed purchase clears the flag
                                    // and shows no toast.
                                    mSettings.setBillingPrefP(false);
                                    if(mBillingClientSkuListener != null) {
                                        mBillingClientSkuListener.checkIfLoggedIn(false);
                                    }
                                }

                            }else{
                                if(mContext!=null){
                                    showToast(mContext.getResources().getString(R.string.something_wrong));
                                }
                            }
                        }else{
                            if(mContext!=null){
                                showToast(mContext.getResources().getString(R.string.something_wrong));
                            }
                        }
                    }else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }
                }else if(responsePojo.getResult()!= null && responsePojo.getResult().equals("error")){
                    if(responsePojo.getMessage() != null){
                        showToast(responsePojo.getMessage());
                    }
                    else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }

                }else{
                    if(mContext!=null){
                        showToast(mContext.getResources().getString(R.string.something_wrong));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Log.e("jaskirat","addOrderResponse:");
    }

    /**
     * Reply to clearDevices. The success toast and the connection-limit reset happen before the
     * "sc" check, so they happen even if that check then fails.
     */
    @Override
    public void clearDevicesResponse(BillingClearDevicesCallback responsePojo) {
        Utils.hideProgressDialog();
        if(responsePojo != null){
            try {
                if(responsePojo.getResult()!= null && responsePojo.getResult().equals("success")){
                    if(mContext!=null){
                        showToast(mContext.getResources().getString(R.string.devices_cleared_succesfully));
                    }
                    mSettings.setMaxConnectionReached(false);
                    if(responsePojo.getSc()!= null){
                        String secondHeaderKey =  Utils.md5("RESPONSE_SECRET_PLACEHOLDER*"+Globals.RandomNumber);
                        if(responsePojo.getSc().equalsIgnoreCase(secondHeaderKey)){
                            if(responsePojo.getData() != null){
                                // Once devices are cleared, the stored account's purchase state is
                                // checked again under a fresh random number.
                                if (mSettings.getBillingEmail() != null && mSettings.getBillingPass() != null && mSettings.getBillingId() != 0 && !mSettings.getBillingEmail().equals("") && !mSettings.getBillingPass().equals("")){
                                    GetRandomNumber();
                                    String hashHeaderKey = Utils.md5(mSettings.getBillingEmail() + "*API_SECRET_PLACEHOLDER-" + Globals.RandomNumber + "-");
                                    mSettings.setBillingPrefP(false);
                                    billingPresenter.checkIsPurchased(mSettings.getBillingEmail(),mSettings.getBillingPass(),mDeviceName,mMacAddress,hashHeaderKey,mSettings.getBillingId(),"false","");
                                }

                                if(mBillingClientSkuListener != null) {
                                    mBillingClientSkuListener.checkIfLoggedIn(false);
                                }
                            }else{
                                if(mContext!=null){
                                    showToast(mContext.getResources().getString(R.string.something_wrong));
                                }
                            }
                        }else{
                            if(mContext!=null){
                                showToast(mContext.getResources().getString(R.string.something_wrong));
                            }
                        }
                    }else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }
                }else if(responsePojo.getResult()!= null && responsePojo.getResult().equals("error")){
                    if(responsePojo.getMessage() != null){
                        showToast(responsePojo.getMessage());
                    }
                    else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }

                }else{
                    if(mContext!=null){
                        showToast(mContext.getResources().getString(R.string.something_wrong));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Log.e("jaskirat","BillingClearDevicesCallback:");
    }

    /**
     * Reply to checkGPA from onBillingSetupFinished. Success needs data with an email. An error is
     * passed to the listener only for the exact message "Order ID Not Found"; any other error
     * shows the generic toast, not the server text.
     */
    @Override
    public void checkGPAResponse(BillingCheckGPACallback responsePojo) {
        Utils.hideProgressDialog();

        if(responsePojo != null){
            try {
                if(responsePojo.getResult()!= null && responsePojo.getResult().equals("success")){
                    if(responsePojo.getSc()!= null){
                        String secondHeaderKey =  Utils.md5("RESPONSE_SECRET_PLACEHOLDER*"+Globals.RandomNumber);
                        if(responsePojo.getSc().equalsIgnoreCase(secondHeaderKey)){
                            if(responsePojo.getData() != null && responsePojo.getData().getEmail() != null){

                                if(mBillingClientSkuListener != null) {
                                    mBillingClientSkuListener.onGPAResponseSuccess();
                                }
                            }else{
                                if(mContext!=null){
                                    showToast(mContext.getResources().getString(R.string.something_wrong));
                                }
                            }
                        }else{
                            if(mContext!=null){
                                showToast(mContext.getResources().getString(R.string.something_wrong));
                            }
                        }
                    }else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }
                }else if(responsePojo.getResult()!= null && responsePojo.getResult().equals("error")){
                    if(responsePojo.getMessage() != null && responsePojo.getMessage().equals("Order ID Not Found")){
                        if(mBillingClientSkuListener != null) {
                            mBillingClientSkuListener.onGPAResponseError();
                        }
                    }
                    else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }

                }else{
                    if(mContext!=null){
                        showToast(mContext.getResources().getString(R.string.something_wrong));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Logs the same tag as clearDevicesResponse.
        Log.e("jaskirat","BillingClearDevicesCallback:");
    }


    /**
     * Reply to getDeviceList. A non-null device list, even an empty one, opens the dialog. A
     * missing list shows a fixed text that is not a string resource.
     */
    @Override
    public void getDevices(BillingGetDevicesCallback responsePojo) {
        Utils.hideProgressDialog();

        if(responsePojo != null){
            try {
                if(responsePojo.getResult()!= null && responsePojo.getResult().equals("success")){
                    if(responsePojo.getSc()!= null){
                        String secondHeaderKey =  Utils.md5("RESPONSE_SECRET_PLACEHOLDER*"+Globals.RandomNumber);
                        if(responsePojo.getSc().equalsIgnoreCase(secondHeaderKey)){
                            if(responsePojo.getData() != null && responsePojo.getData().getDevices() != null){

                                if(mBillingClientSkuListener != null) {
                                    mBillingClientSkuListener.showDeviceListDialog(responsePojo.getData());
                                }
                            }else{
                                showToast("No Device Found");
                            }
                        }else{
                            if(mContext!=null){
                                showToast(mContext.getResources().getString(R.string.something_wrong));
                            }
                        }
                    }else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }
                }else if(responsePojo.getResult()!= null && responsePojo.getResult().equals("error")){
                    if(responsePojo.getMessage() != null){
                        showToast(responsePojo.getMessage());
                    }
                    else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }

                }else{
                    if(mContext!=null){
                        showToast(mContext.getResources().getString(R.string.something_wrong));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Log.e("jaskirat","BillingGetDevicesCallback:");
    }

    /**
     * Reply to updateDevice. As in clearDevicesResponse, the connection-limit reset happens on any
     * "success" result before the "sc" check.
     */
    @Override
    public void updateDevice(BillingUpdateDevicesCallback responsePojo) {
        Utils.hideProgressDialog();

        if(responsePojo != null){
            try {
                if(responsePojo.getResult()!= null && responsePojo.getResult().equals("success")){
                    mSettings.setMaxConnectionReached(false);
                    if(responsePojo.getSc()!= null){
                        String secondHeaderKey =  Utils.md5("RESPONSE_SECRET_PLACEHOLDER*"+Globals.RandomNumber);
                        if(responsePojo.getSc().equalsIgnoreCase(secondHeaderKey)){
                            // The purchase state is checked again only when an account with a
                            // non-zero id and non-empty credentials is stored.
                            if (mSettings.getBillingEmail() != null && mSettings.getBillingPass() != null && mSettings.getBillingId() != 0 && !mSettings.getBillingEmail().equals("") && !mSettings.getBillingPass().equals("")){
                                GetRandomNumber();
                                String hashHeaderKey = Utils.md5(mSettings.getBillingEmail() + "*API_SECRET_PLACEHOLDER-" + Globals.RandomNumber + "-");
                                mSettings.setBillingPrefP(false);
                                billingPresenter.checkIsPurchased(mSettings.getBillingEmail(),mSettings.getBillingPass(),mDeviceName,mMacAddress,hashHeaderKey,mSettings.getBillingId(),"false","");
                            }

                            if(mBillingClientSkuListener != null) {
                                mBillingClientSkuListener.checkIfLoggedIn(false);
                            }
                        }else{
                            if(mContext!=null){
                                showToast(mContext.getResources().getString(R.string.something_wrong));
                            }
                        }
                    }else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }

                }else if(responsePojo.getResult()!= null && responsePojo.getResult().equals("error")){
                    if(responsePojo.getMessage() != null){
                        showToast(responsePojo.getMessage());
                    }
                    else{
                        if(mContext!=null){
                            showToast(mContext.getResources().getString(R.string.something_wrong));
                        }
                    }

                }else{
                    if(mContext!=null){
                        showToast(mContext.getResources().getString(R.string.something_wrong));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Log.e("jaskirat","BillingUpdateDevicesCallback:");
    }




    /**
     * Callbacks to the UI. readyToPurchase always gets false from the product handlers.
     * checkIfLoggedIn gets true only from addOrderResponse. The GPA callbacks come only from
     * checkGPAResponse.
     */
    public interface BillingClientSkuListener {
        void onBillingSetupFinished(boolean isSuccess);
        void readyToPurchase(boolean running);
        void setSkuDetailData(ProductDetails skuDetails);
        void checkIfLoggedIn(boolean isLoggedIn);
        void showDeviceListDialog(BillingGetDevicesPojo data);
        void onGPAResponseSuccess();
        void onPurchaseSuccess();
        void onGPAResponseError();

    }


    /**
     * Stores the credentials for registerClientResponse before sending. No new random number is
     * drawn here, so the reply is checked against whatever Globals.RandomNumber holds when it
     * arrives.
     */
    public void registerClient(String email, String pass, String deviceName, String macAddress, String hashHeaderKey){
        mEmail = email;
        mPass = pass;
        if(billingPresenter!=null) {
            billingPresenter.registerClient(email, pass, deviceName,macAddress,hashHeaderKey);
        }
    }

    /**
     * Stores the sign-in credentials for loginClientResponse. As with registration, the reply is
     * checked against the Globals.RandomNumber current when it arrives.
     */
    public void loginClient(String email, String pass, String deviceName, String macAddress, String hashHeaderKey){
        mEmailSignIn = email;
        mPassSignIn = pass;
        if(billingPresenter!=null) {
            billingPresenter.loginClient(email, pass, deviceName,macAddress,hashHeaderKey);
        }
    }



    /**
     * Stores the old device values, then sends the update without a header key. The presenter is
     * used without a null check, unlike the other request methods.
     */
    public void updateDevice(String email, String pass, int id, String oldMacAddress, String deviceName, String oldDeviceName){
        mOldMacAddress = oldMacAddress;
        mOldDeviceName = oldDeviceName;
        billingPresenter.updateDevice(email,pass,id,oldMacAddress,deviceName,oldDeviceName);
    }

    /**
     * The reply arrives in getDevices.
     */
    public void getDeviceList(String email, String pass, String hashHeaderKey, int id) {
        if(billingPresenter!=null) {
            billingPresenter.getDevices(email,pass,hashHeaderKey,id);
        }
    }

    /**
     * The reply arrives in clearDevicesResponse.
     */
    public void clearDevices(String email, String pass, String macAddress, String deviceName, String hashHeaderKey, int id){
        if(billingPresenter!=null) {
            billingPresenter.clearDevices(email,pass,macAddress,deviceName,hashHeaderKey,id);
        }
    }
    /**
     * nextInt(8378600) returns 0 to 8378599, so the result ranges from 10000 to 8388599. For
     * example, a draw of 0 gives "10000". The value replaces Globals.RandomNumber, which is shared
     * with every pending reply check.
     */
    private void GetRandomNumber() {

        random = new SecureRandom().nextInt(8378600) + 10000;
        Globals.RandomNumber = String.valueOf(random);
    }
}
