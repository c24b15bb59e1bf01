/*
 * Shows a six-digit pairing code and its QR image, polls a backend until that code is activated
 * elsewhere, then logs in with the account details the backend returns and opens the dashboard.
 * generateCodeTv asks FirebasePresenter for a code, and tvCodeGenerate checks the MD5 signature of
 * the reply, shows the code and starts a countdown. The countdown's ticks call verifyCodeTv every
 * few seconds, while a delayed Runnable replaces the code when it expires. When tvCodeVerify
 * accepts a signed reply, it stops the timers and hands the decoded credentials to loginTv, which
 * picks a login route by account type; the LoginPresenter callbacks then save the session to
 * shared preferences and the multi-user database. The random numbers in Globals.RandomNumber,
 * randomNew and randomFirebase are shared between each request and the callback that checks its
 * reply, and a background thread refreshes the clock labels between onResume and onPause.
 */
package com.dravafen.imintvbox.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.WebServiceHandler.Globals;
import com.dravafen.imintvbox.WebServiceHandler.MainAsynListener;
import com.dravafen.imintvbox.WebServiceHandler.RavSharedPrefrences;
import com.dravafen.imintvbox.WebServiceHandler.Webservices;
import com.dravafen.imintvbox.miscelleneious.common.AppConst;
import com.dravafen.imintvbox.miscelleneious.common.LoginHelper;
import com.dravafen.imintvbox.miscelleneious.common.Utils;
import com.dravafen.imintvbox.model.callback.ActivationCallBack;
import com.dravafen.imintvbox.model.callback.LoginCallback;
import com.dravafen.imintvbox.model.callback.tvcode.MobileCodeActiveCallBack;
import com.dravafen.imintvbox.model.callback.tvcode.TVCodeGenerateCallBack;
import com.dravafen.imintvbox.model.callback.tvcode.TVCodeVerifyCallBack;
import com.dravafen.imintvbox.model.database.MultiUserDBHandler;
import com.dravafen.imintvbox.model.database.SharepreferenceDBHandler;
import com.dravafen.imintvbox.presenter.ActivationPresenter;
import com.dravafen.imintvbox.presenter.LoginPresenter;
import com.dravafen.imintvbox.sbpfunction.pushnotificationpresenter.FirebasePresenter;
import com.dravafen.imintvbox.view.ijkplayer.application.Settings;
import com.dravafen.imintvbox.view.interfaces.ActivationInterface;
import com.dravafen.imintvbox.view.interfaces.LoginInterface;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * Implements the code-generation listener, the login and activation view callbacks, and the
 * web-service listener, so every network result comes back to this activity and acts on its shared
 * fields.
 */
public class FirebaseRegisterDeviceActivity extends AppCompatActivity implements FirebasePresenter.OnTvCodeProcessListener, LoginInterface, ActivationInterface, MainAsynListener<String> {
    Context context;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.no_record)
    TextView noRecord;
    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pb_paging_loader)
    ProgressBar pbLoader;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.your_code)
    TextView your_code;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.tv_secs_expire)
    TextView tv_secs_expire;
    @BindView(R.id.tv_code_expiry_time)
    TextView tv_code_expiry_time;
    @BindView(R.id.rl_bt_refresh)
    RelativeLayout rl_bt_refresh;

    @BindView(R.id.rl_code)
    LinearLayout rl_code;

    /**
     * Random value sent with each verify poll; tvCodeVerify rebuilds the expected response
     * signature from it, so the reply is checked against the number that signed the request.
     */
    String randomNew = "";
    /**
     * Six-digit code shown as text and as QR; it is sent with both the generate and the verify
     * requests, so each poll refers to the code currently on screen.
     */
    String randomFirebase = "";

    private Settings mSettings;

    /**
     * Clock thread running CountDownRunner; onCreate and onResume start one only when none is
     * alive, and onPause interrupts it.
     */
    private Thread myThread = null;
    String key;
    // 300000 for 5 minute, 60000 for 1 minute, 30000 for 30 sec, 10000 for 10 sec
    private int codeExpiryTimeInMilli = 60000;
    private FirebasePresenter firebasePresenter;
    /**
     * Holds the delayed Runnable that requests a new code when the current one expires; every path
     * that restarts or ends the flow clears it first, so at most one regeneration is pending.
     */
    private Handler handler = new Handler();
    /**
     * Ticks once a second while a code is valid and drives the periodic verify calls; it is
     * cancelled before a replacement is built, on pause, and after a successful verify.
     */
    private CountDownTimer countDownTimerCodeGenerated;
    /**
     * This class only ever clears it, together with handler, so no queued callback survives a
     * pause or a successful verify.
     */
    private Handler handlerCheckTVAfterInterval=new Handler(Looper.getMainLooper());
    //every 5 sec when tvCode generated send request to server to check activation status
    private int codeVerifyTimeInSec =5;
    /**
     * Counts countdown ticks since the last poll threshold; onResume and each threshold hit reset
     * it to zero.
     */
    private int secondsCounter =0;
    /**
     * Last value drawn by GetRandomNumber, kept in step with the text in Globals.RandomNumber.
     */
    int random;
    /**
     * progressDialog is the login spinner, shown by atStart and closed by onFinish;
     * progressDialogs is the spinner around code generation, handled by showPloader and
     * dismissPloader.
     */
    private ProgressDialog progressDialog , progressDialogs;
    private SharedPreferences loginPreferencesServerURl;
    private SharedPreferences loginPreferencesAfterLoginChannels;
    private SharedPreferences loginPreferencesAfterLoginEPG;
    private SharedPreferences.Editor loginPreferencesServerURlPut;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPreferencesEditor;
    private SharedPreferences.Editor loginPrefsEditorChannels;
    private SharedPreferences.Editor loginPrefsEditorEPG;
    private SharedPreferences.Editor loginPrefsEditor_fomat;
    private SharedPreferences.Editor loginPrefsEditor_timefomat;

    private SharedPreferences loginPreferencesSharedPref_allowed_format;
    private SharedPreferences loginPreferencesSharedPref_time_format;
    private SharedPreferences loginPreferencesSharedPref_epg_channel_update;
    private SharedPreferences loginPreferencesSharedPref_auto_start;
    private SharedPreferences.Editor loginPrefsEditor_epgchannelupdate;
    private SharedPreferences.Editor loginPrefsEditorAutoStart;
    private LoginPresenter loginPresenter;
    private MultiUserDBHandler multiuserdbhandler;
    private SharedPreferences loginPreferencesRemember;
    private SharedPreferences.Editor loginPrefsEditorBeforeLogin;
    private ActivationPresenter activationPresenter;
    /**
     * Server URLs still to try in a multi-DNS login; storeServerUrls fills it from a comma list
     * and takes its head.
     */
    private ArrayList<String> serverList = new ArrayList<>();
    private String password;
    private String name;
    private String username;
    /**
     * reqString holds the OS text from DEviceVersion and version holds the app version name; both
     * feed the SequrityApi signature. FirstMdkey and SecondMdkey are the request signature and the
     * expected response signature.
     */
    String reqString, FirstMdkey, SecondMdkey, salt, version;

    /**
     * Server URL list from the last successful security reply; storeServerUrls splits it in
     * multi-DNS mode.
     */
    String urls = "";
    String nextDueDate = "";

    /**
     * Stays -1 until onPostSuccess accepts a reply and records the current time in milliseconds.
     */
    long currentDate = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firebase_register_device);
        context = this;
        ButterKnife.bind(this);

        //initializing firebase presenter
        firebasePresenter = new FirebasePresenter(context, this);
        // Seeds Globals.RandomNumber at once; generateCodeTv still draws a fresh number before
        // every request.
        GetRandomNumber();
        // Thread Start for Date and time
        if (this.myThread == null || !this.myThread.isAlive()) {
            this.myThread = new Thread(new CountDownRunner());
            this.myThread.start();

        }


        // Gives first D-pad focus to the refresh button, so a remote control can ask for a new
        // code straight away.
        rl_bt_refresh.requestFocus();

        // mSettings must exist before a verify reply arrives, since tvCodeVerify saves billing
        // data through it and CustomDialogClass reads the screen type from it.
        mSettings=new Settings(getApplicationContext());


        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.Redrirect_to_Home(context);
            }


        });

        // A manual refresh requests a code at once; if the reply is accepted, tvCodeGenerate
        // cancels the old countdown and the pending regeneration before starting new ones.
        rl_bt_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                generateCodeTv();
            }
        });
    }


    /**
     * Renders data into a QR bitmap of the requested 400 by 400 size, one pixel per matrix cell,
     * black for set modules and white otherwise. It returns null when ZXing cannot encode the
     * text, so callers must check the result.
     */
    public Bitmap generateQRCode(String data) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        BitMatrix bitMatrix;
        try {
            bitMatrix = qrCodeWriter.encode(data, BarcodeFormat.QR_CODE, 400, 400);

            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();

            // RGB_565 is enough, because only pure black and pure white are ever written, and it
            // takes half the memory of ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            // Every cell is written with setPixel, which for a 400 by 400 matrix means 160000
            // calls on the UI thread.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * If encoding failed, the previous QR image stays in the view.
     */
    private void createQrCode(String code) {
        Bitmap bitmap = generateQRCode(code);
        if (bitmap != null) {
            // Display the generated QR code in an ImageView
            qrcode.setImageBitmap(bitmap);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Drops any regeneration still queued from before the pause, so two regeneration cycles
        // cannot overlap once the new code arrives.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        // Reopens the single-poll gate; a verify sent just before the pause could otherwise leave
        // the flag false and block polling for the new code.
        AppConst.requestCompleted = true ;
        // Restarts the tick count, so the first poll for the new code comes after a full interval.
        secondsCounter = 0;
        if(handlerCheckTVAfterInterval !=null){
            handlerCheckTVAfterInterval.removeCallbacksAndMessages(null);
        }
        // Each resume requests a fresh code instead of showing again the one that was on screen
        // before the pause.
        generateCodeTv();
        if (this.myThread == null || !this.myThread.isAlive()) {
            this.myThread = new Thread(new CountDownRunner());
            this.myThread.start();
        }
        // Uses the same fade pair as onBackPressed.
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every periodic source (regeneration, verify countdown and clock thread), so no
        // requests or UI updates run while the screen is hidden; onResume starts them again. Any
        // exception is only logged, so pausing always completes.
        try {
            if (handler != null){
                handler.removeCallbacksAndMessages(null);
            }
            if(handlerCheckTVAfterInterval !=null){
                handlerCheckTVAfterInterval.removeCallbacksAndMessages(null);
            }
            if(countDownTimerCodeGenerated !=null){
                countDownTimerCodeGenerated.cancel();
            }
            if (this.myThread != null && this.myThread.isAlive()){
                this.myThread.interrupt();
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Closes the code-generation spinner and replaces the list with a message. Any exception, such
     * as one from a spinner that was never created, is only logged.
     */
    public void onFinish(String s) {

        try {
            dismissPloader();
            noRecord.setText(s);
            noRecord.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * SecureRandom.nextInt(8378600) gives 0 to 8378599, so adding 10000 gives 10000 to 8388599.
     * The value is stored both in random and as text in Globals.RandomNumber, which the generate
     * signature, its response check and SequrityApi all read.
     */
    public void GetRandomNumber() {

        Random r = new SecureRandom();

        random = r.nextInt(8378600) + 10000;
        Globals.RandomNumber = String.valueOf(random);


    }

    /**
     * Uses the same range as GetRandomNumber but writes only randomNew, so a verify poll never
     * changes the number that a pending generate reply is checked against.
     */
    public void GetRandomNumberNew() {

        Random r = new SecureRandom();

        int randomNumber = r.nextInt(8378600) + 10000;
        randomNew = String.valueOf(randomNumber);

    }

    /**
     * nextInt(999999) gives 0 to 999998 and %06d pads it with zeros, so 42 becomes "000042" and
     * the code is always six characters long.
     */
    public void GetRandomNumberForFirebase() {

        Random r = new SecureRandom();

        int randomNumber = r.nextInt(999999);
        randomFirebase = String.format("%06d", randomNumber);

    }

    public void generateCodeTv() {

        try {
            // The spinner stays up until tvCodeGenerate or tvCodeGenerateFailed calls
            // dismissPloader; the code panel is hidden so the old code is not shown while a new
            // one is pending.
            showPloader();
            rl_code.setVisibility(View.INVISIBLE);
            String deviceId = Utils.uniqueDeviceID(context);
            Date date = new Date();
            // The yyyy-MM text is part of the signature, and the reply check rebuilds it when the
            // reply arrives, so the request and the response check only agree when both are built
            // in the same calendar month.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
            String yearAndMonth = formatter.format(date);

            // Both numbers must be drawn before the signature is built, because the MD5 covers
            // Globals.RandomNumber and the request carries randomFirebase.
            GetRandomNumber();
            GetRandomNumberForFirebase();
            // The signature is the MD5 of the API username, the request salt, the random number
            // and the year-month, joined by asterisks. tvCodeGenerate checks the reply against the
            // response salt with the same random number.
            String md5 = Utils.md5(AppConst.FIREBASE_API_USERNAME +"*"+"YOUR_REQUEST_SALT"+"*"+Globals.RandomNumber+"*"+yearAndMonth);
            //request a new tv code from server
            if (firebasePresenter != null) {
                firebasePresenter.tvCodeGenerate(AppConst.FIREBASE_API_USERNAME, AppConst.FIREBASE_API_PASSWORD,yearAndMonth, md5, deviceId, randomFirebase);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void verifyCodeTv() {

        try {
            String deviceId = Utils.uniqueDeviceID(context);
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
            String yearAndMonth = formatter.format(date);

            // A fresh randomNew for each poll gives every verify a different signature;
            // tvCodeVerify checks the reply against this same value.
            GetRandomNumberNew();
            String md5 = Utils.md5(AppConst.FIREBASE_API_USERNAME +"*"+"YOUR_REQUEST_SALT"+"*"+randomNew+"*"+yearAndMonth);
            //ask server whether the tv code has been activated
            if (firebasePresenter != null) {
                // randomFirebase names the code being polled and randomNew is the per-request
                // random. Polls show no spinner, so the user is not interrupted every few seconds.
                firebasePresenter.tvCodeVerify(AppConst.FIREBASE_API_USERNAME, AppConst.FIREBASE_API_PASSWORD,yearAndMonth, md5, deviceId, randomFirebase, randomNew);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }


    @Override
    public void tvCodeGenerate(TVCodeGenerateCallBack tvCodeGenerateCallBack) {

        try {
            dismissPloader();
            // The reply must have a "success" result and a non-null signature; anything else,
            // including a null callback, ends in the 603 toast with the panel hidden.
            if (tvCodeGenerateCallBack != null && tvCodeGenerateCallBack.getResult() != null
                    && tvCodeGenerateCallBack.getResult().equals("success") && tvCodeGenerateCallBack.getSc() !=null ) {

                String sc = tvCodeGenerateCallBack.getSc() ;

                Date date = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
                String yearAndMonth = formatter.format(date);

                // The expected signature uses the response salt with the same Globals.RandomNumber
                // that signed the request, so only an answer to that request passes. The
                // comparison ignores the case of the hex letters.
                String md5 = Utils.md5(AppConst.FIREBASE_API_USERNAME + "*" + "YOUR_RESPONSE_SALT" + "*" + Globals.RandomNumber + "*" + yearAndMonth);

                if (sc.equalsIgnoreCase(md5)) {
                    rl_bt_refresh.requestFocus();

                    // The code can only be shown if one was drawn locally; otherwise the 601 toast
                    // appears and no timers start.
                    if (!randomFirebase.equals("")) {
                        tv_code.setText(randomFirebase);
                        createQrCode(randomFirebase);

                        rl_code.setVisibility(View.VISIBLE);
                        //display countdowm timer for next request code generation
                        try {
                            if (countDownTimerCodeGenerated != null){
                                countDownTimerCodeGenerated.cancel();
                            }
                            // With a 60000 ms expiry and a 1000 ms interval, onTick runs about
                            // once a second. Every fifth tick (codeVerifyTimeInSec) resets the
                            // counter and, if no verify is outstanding, sends one, so about twelve
                            // polls fit into one code's lifetime.
                            countDownTimerCodeGenerated = new CountDownTimer(codeExpiryTimeInMilli, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    tv_secs_expire.setText(millisUntilFinished / 1000 + " Secs");
                                    //every 5 sec when tvCode generated send request to server to check activation status
                                    secondsCounter++;
                                    if (secondsCounter >= codeVerifyTimeInSec) {
                                        secondsCounter = 0;

                                        // The shared flag allows only one verify in flight. A
                                        // threshold tick that finds it false is skipped and the
                                        // count starts over, so the next try is five ticks later.
                                        if(AppConst.requestCompleted){
                                            AppConst.requestCompleted = false;
                                            verifyCodeTv();
                                        }

                                    }
                                }

                                // Nothing happens at expiry here, because the delayed Runnable
                                // below replaces the code at the same moment.
                                public void onFinish() {
                                }
                            }.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Clearing the handler first leaves a single pending regeneration even
                        // when refresh is pressed again and again; the new one fires after
                        // codeExpiryTimeInMilli, the same length as the countdown.
                        if(handler !=null) {
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    generateCodeTv();
                                }
                            }, codeExpiryTimeInMilli);
                        }



                    } else {
                        rl_code.setVisibility(View.INVISIBLE);
                        Toast.makeText(this, "Error Code:601 =>"+ getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A signature mismatch means the reply did not answer this request, so the
                    // code is not shown and error 602 appears.
                    rl_bt_refresh.requestFocus();
                    rl_code.setVisibility(View.INVISIBLE);
                    Toast.makeText(this, "Error Code:602 =>"+ getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();

                }

            } else {
                // Covers a failed result or missing fields: the panel stays hidden and error 603
                // appears.
                rl_bt_refresh.requestFocus();
                rl_code.setVisibility(View.INVISIBLE);
                Toast.makeText(this, "Error Code:603 =>"+ getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void tvCodeGenerateFailed() {
        // On a network or parsing failure the spinner closes and the panel hides; this path
        // schedules no regeneration itself, so a new code needs refresh, resume or a regeneration
        // that was already queued.
        try {
            dismissPloader();
            rl_code.setVisibility(View.INVISIBLE);
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }catch (Exception e){

        }
    }

    @Override
    public void tvCodeVerify(TVCodeVerifyCallBack tvCodeVerifyCallBack) {

        try {
            dismissPloader();
            // Replies that are not "success", or that lack a signature or data, fall through
            // without action, and the countdown keeps polling at the next interval.
            if (tvCodeVerifyCallBack != null && tvCodeVerifyCallBack.getResult() != null
                    && tvCodeVerifyCallBack.getResult().equals("success") && tvCodeVerifyCallBack.getSc() !=null && tvCodeVerifyCallBack.getData() !=null) {

                String sc = tvCodeVerifyCallBack.getSc() ;

                Date date = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
                String yearAndMonth = formatter.format(date);

                // The response signature is built from randomNew, the number sent with the most
                // recent poll.
                String md5 = Utils.md5(AppConst.FIREBASE_API_USERNAME + "*" + "YOUR_RESPONSE_SALT" + "*" + randomNew + "*" + yearAndMonth);

                // Only a reply whose signature matches leads to login; a mismatch is ignored just
                // like a code that is not yet activated.
                if (sc.equalsIgnoreCase(md5)) {
                    // Each field starts empty and is decoded with Utils.ukde only when present and
                    // non-empty, so a missing field reaches loginTv as an empty string, never
                    // null.
                    String decUsername = "";
                    String decPassword = "";
                    String decAnyName = "";
                    String decDns = "";
                    String decM3ulink = "";
                    String decType = "";
                    String decBillingId = "";
                    String decBillingUser = "";
                    String decBillingPass = "";

                    if(tvCodeVerifyCallBack.getData().getUsername()!=null && tvCodeVerifyCallBack.getData().getUsername().length()>0)
                    {
                        decUsername = Utils.ukde(tvCodeVerifyCallBack.getData().getUsername());
                    }
                    if(tvCodeVerifyCallBack.getData().getPassword()!=null && tvCodeVerifyCallBack.getData().getPassword().length()>0)
                    {
                        decPassword = Utils.ukde(tvCodeVerifyCallBack.getData().getPassword());
                    }
                    if(tvCodeVerifyCallBack.getData().getAnyName()!=null && tvCodeVerifyCallBack.getData().getAnyName().length()>0)
                    {
                        decAnyName = Utils.ukde(tvCodeVerifyCallBack.getData().getAnyName());
                    }
                    if(tvCodeVerifyCallBack.getData().getDns()!=null && tvCodeVerifyCallBack.getData().getDns().length()>0)
                    {
                        decDns = Utils.ukde(tvCodeVerifyCallBack.getData().getDns());
                    }
                    if(tvCodeVerifyCallBack.getData().getType()!=null && tvCodeVerifyCallBack.getData().getType().length()>0)
                    {
                        // type is used exactly as received; loginTv compares it without regard to
                        // case against api, onestream_api and m3u.
                        decType = tvCodeVerifyCallBack.getData().getType(); // not encoded
                    }
                    if(tvCodeVerifyCallBack.getData().getM3ulink()!=null && tvCodeVerifyCallBack.getData().getM3ulink().length()>0)
                    {
                        decM3ulink = Utils.ukde(tvCodeVerifyCallBack.getData().getM3ulink());
                    }

                    if(tvCodeVerifyCallBack.getData().getBillingId() !=null && tvCodeVerifyCallBack.getData().getBillingId().length() >0){
                        decBillingId = Utils.ukde(tvCodeVerifyCallBack.getData().getBillingId());
                    }
                    if(tvCodeVerifyCallBack.getData().getBillingUser() !=null && tvCodeVerifyCallBack.getData().getBillingUser().length() >0){
                        decBillingUser = Utils.ukde(tvCodeVerifyCallBack.getData().getBillingUser());
                    }
                    if(tvCodeVerifyCallBack.getData().getBillingPass() !=null && tvCodeVerifyCallBack.getData().getBillingPass().length() >0){
                        decBillingPass = Utils.ukde(tvCodeVerifyCallBack.getData().getBillingPass());
                    }

                    // All three periodic sources stop before login begins, so no new code or
                    // further poll runs while the login is in progress.
                    if(handler !=null){
                        handler.removeCallbacksAndMessages(null);
                    }
                    if(handlerCheckTVAfterInterval !=null){
                        handlerCheckTVAfterInterval.removeCallbacksAndMessages(null);
                    }
                    if(countDownTimerCodeGenerated !=null){
                        countDownTimerCodeGenerated.cancel();
                    }

                    // Billing data is saved only when all three decoded parts are present.
                    // parseInt throws on an id that is not a number, and the outer catch then
                    // skips loginTv as well.
                    if (decBillingPass != null && decBillingPass.length() >0 && decBillingId != null && decBillingId.length() > 0 && decBillingUser != null && decBillingUser.length()>0) {
                        mSettings.setBillingPref(decBillingUser,decBillingPass,Integer.parseInt(decBillingId));
                    }
                    // The login result arrives later through the LoginInterface callbacks or
                    // through LoginHelper, not as a return value.
                    loginTv(decUsername, decPassword, decAnyName, decDns, decType, decM3ulink);

                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void tvCodeVerifyFailed() {
    }

    /**
     * Reads versionName from the package manager; if the lookup fails, version keeps its earlier
     * value.
     */
    public void appVersionName() {
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
    /**
     * Builds the release string followed by the name of the Build.VERSION_CODES field found at
     * index SDK_INT in getFields().
     */
    public void DEviceVersion() {
        StringBuilder builder = new StringBuilder();
        builder.append(Build.VERSION.RELEASE + " " + Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT].getName());
        reqString = builder.toString();
    }
    private void loginTv(String username, String password, String name, String dns, String type, String m3ulink) {

        try {
            // The dialog is built here but shown only by atStart in the api and onestream_api
            // branches; onFinish closes it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait!");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Prepares version, reqString and a new Globals.RandomNumber, which SequrityApi reads
            // when building its signature.
            appVersionName();
            DEviceVersion();
            getDeviceName();
                GetRandomNumber();

            // Webservices.getWebservices must be set before SequrityApi calls SequrityLink on it.
            Webservices.getWebservices = new Webservices(this);

                loginPreferencesServerURl = getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
                loginPreferencesServerURlPut = loginPreferencesServerURl.edit();

                loginPreferences = getSharedPreferences("sharedPreference", Context.MODE_PRIVATE);
                loginPreferencesEditor = loginPreferences.edit();
                // loginPresenter reports back through validateLogin, validateloginMultiDNS and the
                // failure callbacks of this activity.
                loginPresenter = new LoginPresenter(this, getApplicationContext());

                loginPreferencesRemember = getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
                loginPrefsEditorBeforeLogin = loginPreferencesRemember.edit();

                multiuserdbhandler = new MultiUserDBHandler(getApplicationContext());

                this.username = username;
                this.password = password;
                this.name = name;
                // In hardcoded mode the decoded dns and type are not used; login goes to a fixed
                // portal, either by multi-DNS rotation or by a single validateLogin.
                if (AppConst.HARDCODED) {

                    loginPreferencesServerURlPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "http://portal.example:80");
                    loginPreferencesServerURlPut.apply();
                    loginPreferencesEditor.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "http://portal.example:80");
                    loginPreferencesEditor.putString("username", this.username);
                    loginPreferencesEditor.apply();

                    if (AppConst.MultiDNS_And_MultiUser) {
                        storeServerUrls("http://portal.example:80");
                    } else {
                        try {
                            loginPresenter.validateLogin(this.username, this.password);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {

                    try {
                        // type is never null here because tvCodeVerify passes at least an empty
                        // string; an empty or unknown type matches no branch, so no login starts.
                        if (type.equalsIgnoreCase("api")) {
                            atStart();
                            loginPreferencesServerURlPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, dns);
                            loginPreferencesServerURlPut.apply();
                            loginPreferencesEditor.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, dns);
                            loginPreferencesEditor.apply();
                            // SERVER_URL_FOR_MULTI_USER is read again in validateLogin when the
                            // user is registered in the multi-user database.
                            AppConst.SERVER_URL_FOR_MULTI_USER = dns;
                            loginPresenter.validateLogin(this.username, this.password);
                        } else if (type.equalsIgnoreCase("onestream_api")) {
                            atStart();
                            loginPreferencesServerURlPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, dns);
                            loginPreferencesServerURlPut.apply();
                            ArrayList<String> dnsList = new ArrayList<>();
                            dnsList.add(dns);
                            new LoginHelper(context, type).startOneStreamFlow(dnsList, this.username, this.password, name);

                        } else if (type.equalsIgnoreCase("m3u")) {
                            // The M3U route uses the decoded playlist link and does not write the
                            // server URL preferences.
                            new LoginHelper(context, "m3u").startM3ULogin(m3ulink, true, name);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The remember-me values are written on every route before the login result is
                // known, with a blank activation code and the loginWithDetails mode.
                loginPrefsEditorBeforeLogin.putString("username", this.username);
                loginPrefsEditorBeforeLogin.putString("password", this.password);
                loginPrefsEditorBeforeLogin.putString("activationCode", "");
                loginPrefsEditorBeforeLogin.putString("loginWith", "loginWithDetails");
                loginPrefsEditorBeforeLogin.apply();
                loginPreferencesServerURlPut.apply();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Splits a comma list, saves the first entry (trimmed) as the current server URL and passes
     * the rest as fallbacks; for example "a,b,c" saves a and sends [b,c]. A null or empty argument
     * keeps the current serverList, and if that is empty the dialog closes and please_check_portal
     * is shown.
     */
    private void storeServerUrls(String urls) {

        if (urls != null && !urls.equals("") && !urls.isEmpty()) {
            this.serverList = new ArrayList<String>(Arrays.asList(urls.split(",")));
        }

        if (serverList != null && serverList.size() >= 1) {
            try {
                loginPreferencesServerURlPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverList.get(0).trim());
                // commit writes to storage at once, so the chosen URL is saved before the login
                // request starts.
                loginPreferencesServerURlPut.commit();
                serverList.remove(0);
                loginPresenter.validateLoginMultiDns(username,password,serverList);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (serverList != null && serverList.size() == 0) {
            onFinish();
            Toast.makeText(this, context.getResources().getString(R.string.please_check_portal), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Avoids a repeated brand: manufacturer "abc" with model "abc x1" gives "Abc X1", while model
     * "X1" gives "Abc X1". startsWith is case-sensitive, so "Abc" with model "abc x1" gives "Abc
     * abc x1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    // upper-cases the first letter of every word
    private static String capitalize(String s) {
        // A null or empty string is returned unchanged.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] chars = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        // Only a letter that follows whitespace or the start of the string is upper-cased, and
        // other letters keep their case; leading non-letters keep the flag set, so "1abc dEF"
        // becomes "1Abc DEF".
        for (char c : chars) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                phrase.append(c);
            }
        }
        return phrase.toString();
    }
    /**
     * FirstMdkey is the MD5 of the client key, salt, username, random number, app version,
     * "unknown", device name and OS text. The same values are sent as the request parameters, with
     * Globals.RandomNumber as r because onPostSuccess checks the reply against it. appVersionName
     * and DEviceVersion must run first, or version and reqString are missing.
     */
    public void SequrityApi() {
        FirstMdkey = md5(RavSharedPrefrences.get_clientkey(this) + "*" + RavSharedPrefrences.get_salt(this) + "-" + username + "-" + Globals.RandomNumber + "-" + version + "-unknown-" + getDeviceName() + "-" + reqString);
        // getterList is static and is replaced on every call, so parameters never carry over from
        // an earlier request.
        Webservices.getterList = new ArrayList<>();
        Webservices.getterList.add(Webservices.P("m", "gu"));
        Webservices.getterList.add(Webservices.P("k", RavSharedPrefrences.get_clientkey(this)));
        Webservices.getterList.add(Webservices.P("sc", FirstMdkey));
        Webservices.getterList.add(Webservices.P("u", username));
        Webservices.getterList.add(Webservices.P("pw", "no_password"));
        Webservices.getterList.add(Webservices.P("r", Globals.RandomNumber));
        Webservices.getterList.add(Webservices.P("av", version));
        Webservices.getterList.add(Webservices.P("dt", "unknown"));
        Webservices.getterList.add(Webservices.P("d", getDeviceName()));
        Webservices.getterList.add(Webservices.P("do", reqString));
        Webservices.getWebservices.SequrityLink(this);
    }

    /**
     * Returns the MD5 as 32 lowercase hex characters, two per byte: 0x0a becomes "0a" through the
     * padding loop, and byte -1 becomes "ff" through the 0xFF mask. It returns "" if MD5 is
     * unavailable, and getBytes uses the platform default charset.
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void doWork() {
        // Called every second from the clock thread; the update is posted to the UI thread because
        // views may only be changed there, and the null checks cover views that are not bound.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    String dateString = Calendar.getInstance().getTime().toString();
                    String currentTime = Utils.getTime(context);
                    String currentDate = Utils.getDate(dateString);
                    if (time != null) {
                        time.setText(currentTime);
                    }
                    if (date != null) {
                        date.setText(currentDate);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void atStart() {
        // Shows the dialog only if loginTv has created it.
        if (progressDialog != null)
            progressDialog.show();
    }

    @Override
    public void onFinish() {
        // Closes the login dialog; any exception during dismissal is ignored.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFailed(String failed) {
        // failed must not be null; an empty message shows no toast.
        if (context != null && !failed.isEmpty()) {
            Utils.showToast(context, failed);
        }
    }

    @Override
    public void stopLoader(String s) {

        // The invalid_server_url toast appears only when a login dialog exists.
        if (progressDialog != null) {
            progressDialog.dismiss();
            Toast.makeText(this, context.getResources().getString(R.string.invalid_server_url), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void validateLoginActivation(String s, String username) {

    }

    @Override
    public void validateLoginActivationFailed(String msg) {

    }

    @Override
    public void validateLogin(LoginCallback loginCallback, String msg) {
        if (context != null) {
            if (loginCallback != null && loginCallback.getUserLoginInfo() != null) {
                // A session is saved only when auth equals 1 and the status is exactly "Active"
                // (case-sensitive).
                if (loginCallback.getUserLoginInfo().getAuth() == 1) {

                    String status = loginCallback.getUserLoginInfo().getStatus();
                    if (status.equals("Active")) {
                        String serverUsername = loginCallback.getUserLoginInfo().getUsername();
                        String serverPassword = loginCallback.getUserLoginInfo().getPassword();
                        String serverPort = loginCallback.getServerInfo().getPort();
                        String serverUrl = loginCallback.getServerInfo().getUrl();
                        String serverExpDate = loginCallback.getUserLoginInfo().getExpDate();
                        String serverIsTrial = loginCallback.getUserLoginInfo().getIsTrial();
                        String serverActiveCons = loginCallback.getUserLoginInfo().getActiveCons();
                        String serverCreatedAt = loginCallback.getUserLoginInfo().getCreatedAt();
                        String serverMaxConnections = loginCallback.getUserLoginInfo().getMaxConnections();
                        List<String> serverAllowedOutputFormats = loginCallback.getUserLoginInfo().getAllowedOutputFormats();
                        String serverProtocol = loginCallback.getServerInfo().getServerProtocal();
                        String htpsPort = loginCallback.getServerInfo().getHttpsPort();
                        String serverPortRtmp = loginCallback.getServerInfo().getRtmpPort();
                        String serverTimeZone = loginCallback.getServerInfo().getTimezone();
                        // Takes the first allowed output format, or null when the list is empty.
                        String allowedOutputFormats = serverAllowedOutputFormats.size() != 0 ? serverAllowedOutputFormats.get(0) : null;
                        context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE).getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "").toLowerCase();

                        SharedPreferences.Editor loginPrefsEditor = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit();
                        loginPrefsEditor.putString("username", serverUsername);
                        loginPrefsEditor.putString("password", serverPassword);
                        loginPrefsEditor.putString("serverPort", serverPort);
                        loginPrefsEditor.putString("serverUrl", serverUrl);
                        loginPrefsEditor.putString("expDate", serverExpDate);
                        loginPrefsEditor.putString("isTrial", serverIsTrial);
                        loginPrefsEditor.putString("activeCons", serverActiveCons);
                        loginPrefsEditor.putString("createdAt", serverCreatedAt);
                        loginPrefsEditor.putString("maxConnections", serverMaxConnections);
                        // Saves the server URL as url and port joined by a colon, so host x with
                        // port 80 becomes "x:80".
                        loginPrefsEditor.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverUrl + ":" + serverPort);
                        loginPrefsEditor.putString("serverProtocol", serverProtocol);
                        loginPrefsEditor.putString("serverPortHttps", htpsPort);
                        loginPrefsEditor.putString("serverPortRtmp", serverPortRtmp);
                        loginPrefsEditor.putString("serverTimeZone", serverTimeZone);

                        loginPrefsEditor.apply();

                        //check if there is already picked allowed format
                        loginPreferencesSharedPref_allowed_format = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
                        //check if there is already time format
                        loginPreferencesSharedPref_time_format = context.getSharedPreferences("timeFormat", Context.MODE_PRIVATE);

                        //check if there is already epg channel update option
                        loginPreferencesSharedPref_epg_channel_update = context.getSharedPreferences("epgchannelupdate", Context.MODE_PRIVATE);
//automatically check and download channel and epg login shared prefrences
                        loginPreferencesAfterLoginChannels = context.getSharedPreferences("automation_channels", Context.MODE_PRIVATE);
                        loginPreferencesAfterLoginEPG = context.getSharedPreferences("automation_epg", Context.MODE_PRIVATE);

                        loginPrefsEditor_fomat = loginPreferencesSharedPref_allowed_format.edit();
                        loginPrefsEditor_timefomat = loginPreferencesSharedPref_time_format.edit();
                        loginPrefsEditor_epgchannelupdate = loginPreferencesSharedPref_epg_channel_update.edit();
                        loginPrefsEditorChannels = loginPreferencesAfterLoginChannels.edit();
                        loginPrefsEditorEPG = loginPreferencesAfterLoginEPG.edit();

                        loginPreferencesSharedPref_auto_start = context.getSharedPreferences("auto_start", Context.MODE_PRIVATE);
                        loginPrefsEditorAutoStart = loginPreferencesSharedPref_auto_start.edit();

                        if (loginPrefsEditorAutoStart != null) {
                            loginPrefsEditorAutoStart.putBoolean("full_epg", true);
                            loginPrefsEditorAutoStart.apply();
                        }

                        // These defaults are written only when no value exists yet, so the user's
                        // earlier choices survive a new login.
                        if (loginPreferencesAfterLoginChannels.getString("automation_channels", "").equals("")) {
                            loginPrefsEditorChannels.putString("automation_channels", "checked");
                            loginPrefsEditorChannels.apply();
                        }
                        if (loginPreferencesAfterLoginEPG.getString("automation_epg", "").equals("")) {
                            loginPrefsEditorEPG.putString("automation_epg", "checked");
                            loginPrefsEditorEPG.apply();
                        }

                        AppConst.FROM_MULTIUSER_TO_LOGIN = false;
                        if (loginPreferencesSharedPref_allowed_format.getString("allowedFormat", "").equals("")) {
                            loginPrefsEditor_fomat.putString("allowedFormat", "ts");
                            loginPrefsEditor_fomat.apply();
                        }

                        // Because the getString default is DefaultTimeFormat, this test is true
                        // only when an empty string was stored, and it restores the default in
                        // that case.
                        if (loginPreferencesSharedPref_time_format.getString("timeFormat", AppConst.DefaultTimeFormat).equals("")) {
                            loginPrefsEditor_timefomat.putString("timeFormat", AppConst.DefaultTimeFormat);
                            loginPrefsEditor_timefomat.apply();
                        }

                        if (loginPreferencesSharedPref_epg_channel_update.getString("epgchannelupdate", "").equals("")) {
                            loginPrefsEditor_epgchannelupdate.putString("epgchannelupdate", "all");
                            loginPrefsEditor_epgchannelupdate.apply();
                        }

                        multiuserdbhandler = new MultiUserDBHandler(context);
                        // Marks the app type as api before the user is registered in the database.
                        SharepreferenceDBHandler.setCurrentAPPType("api", this.context);
                        if (AppConst.MULTIUSER_ACTIVE) {
                            // When checkregistration finds the same combination, a toast reports
                            // the existing entry, but login still goes on to the dashboard.
                            if (!multiuserdbhandler.checkregistration(this.name, serverUsername, serverPassword, AppConst.SERVER_URL_FOR_MULTI_USER, "api", serverUrl, "")) {
                                multiuserdbhandler.addmultiusers(this.name, serverUsername, serverPassword, AppConst.SERVER_URL_FOR_MULTI_USER, serverUrl, "api");
                                try {
                                    Toast.makeText(context, getResources().getString(R.string.user_added), Toast.LENGTH_SHORT).show();
                                } catch (WindowManager.BadTokenException e) {
                                    e.printStackTrace();
                                }


                            } else {

                                onFinish();
                                try {
                                    Toast.makeText(context, getString(R.string.already_exist_with_name) + this.name + getString(R.string.username_with_cllon) + serverUsername + getString(R.string.and_portal) + AppConst.SERVER_URL_FOR_MULTI_USER, Toast.LENGTH_SHORT).show();
                                } catch (WindowManager.BadTokenException e) {
                                    e.printStackTrace();
                                }

                            }
                            SharedPreferences multiUserPref = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);
                            SharedPreferences.Editor multiUserPrefEditor = multiUserPref.edit();
                            multiUserPrefEditor.putString("name", this.name);
                            multiUserPrefEditor.putString("username", serverUsername);
                            multiUserPrefEditor.putString("password", serverPassword);
                            multiUserPrefEditor.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverUrl);
                            multiUserPrefEditor.apply();


                        } else {
                            if (!multiuserdbhandler.checkregistration("", serverUsername, serverPassword, serverUrl, "api", serverUrl, "")) {
                                multiuserdbhandler.addmultiusers("", serverUsername, serverPassword, AppConst.SERVER_URL_FOR_MULTI_USER, serverUrl, "api");
                            }


                        }


                        Toast.makeText(context, getResources().getString(R.string.logged_in), Toast.LENGTH_SHORT).show();
                        if (context != null) {
                            // Saves the database id of the logged-in user, found by name,
                            // credentials and both URLs.
                            SharepreferenceDBHandler.setUserID(multiuserdbhandler.getAutoIdLoggedInUser(name, serverUsername, serverPassword, AppConst.SERVER_URL_FOR_MULTI_USER, "api", serverUrl, ""), context);
                        }


                        onFinish();
                        // finish removes the pairing screen, so Back from the dashboard does not
                        // return to it.
                        startActivity(new Intent(this, NewDashboardActivity.class));
                        finish();
                    } else {
                        onFinish();
                        Toast.makeText(this, getResources().getString(R.string.invalid_status) + status, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    // Rejected credentials show a toast only when msg is "validateLogin"; other
                    // msg values end with no toast.
                    if (msg.equals("validateLogin")) {
                        onFinish();
                        Toast.makeText(this, getResources().getString(R.string.invalid_details), Toast.LENGTH_SHORT).show();

                    }
                }
            } else {
                // A null callback or missing login info is reported as an invalid server response.
                onFinish();
                onFailed(getResources().getString(R.string.invalid_server_response));
            }
        }

    }

    @Override
    public void magFailedtoLogin(String msg) {
        // Shows the server's message when there is one; otherwise a generic text, chosen by
        // HARDCODED.
        onFinish();
        if (!msg.equals("")) {
            Utils.showToast(context, msg);
        } else {
            if (AppConst.HARDCODED) {
                Toast.makeText(this, getResources().getString(R.string.invalid_detail), Toast.LENGTH_SHORT).show();
            } else {
                Utils.showToast(context, "Your Account is invalid or has expired !");
            }
        }


    }

    @Override
    public void validateloginMultiDNS(LoginCallback loginCallback, String msg, ArrayList<String> dnsList) {

        if ((loginCallback.getUserLoginInfo() != null && loginCallback.getServerInfo() != null)) {
            if (loginCallback != null && loginCallback.getUserLoginInfo() != null) {
                if (loginCallback.getUserLoginInfo().getAuth() == 1) {

                    String status = loginCallback.getUserLoginInfo().getStatus();
                    if (status.equals("Active")) {
                        String serverUsername = loginCallback.getUserLoginInfo().getUsername();
                        String serverPassword = loginCallback.getUserLoginInfo().getPassword();
                        String serverPort = loginCallback.getServerInfo().getPort();
                        String serverUrl = loginCallback.getServerInfo().getUrl();
                        String serverExpDate = loginCallback.getUserLoginInfo().getExpDate();
                        String serverIsTrial = loginCallback.getUserLoginInfo().getIsTrial();
                        String serverActiveCons = loginCallback.getUserLoginInfo().getActiveCons();
                        String serverCreatedAt = loginCallback.getUserLoginInfo().getCreatedAt();
                        String serverMaxConnections = loginCallback.getUserLoginInfo().getMaxConnections();
                        List<String> serverAllowedOutputFormats = loginCallback.getUserLoginInfo().getAllowedOutputFormats();
                        String serverProtocol = loginCallback.getServerInfo().getServerProtocal();
                        String htpsPort = loginCallback.getServerInfo().getHttpsPort();
                        String serverPortRtmp = loginCallback.getServerInfo().getRtmpPort();
                        String serverTimeZone = loginCallback.getServerInfo().getTimezone();
                        String allowedOutputFormats = serverAllowedOutputFormats.size() != 0 ? serverAllowedOutputFormats.get(0) : null;
                        context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE).getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "").toLowerCase();

                        SharedPreferences.Editor loginPrefsEditor = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit();
                        loginPrefsEditor.putString("username", serverUsername);
                        loginPrefsEditor.putString("password", serverPassword);
                        loginPrefsEditor.putString("serverPort", serverPort);
                        loginPrefsEditor.putString("serverUrl", serverUrl);
                        loginPrefsEditor.putString("expDate", serverExpDate);
                        loginPrefsEditor.putString("isTrial", serverIsTrial);
                        loginPrefsEditor.putString("activeCons", serverActiveCons);
                        loginPrefsEditor.putString("createdAt", serverCreatedAt);
                        loginPrefsEditor.putString("maxConnections", serverMaxConnections);
                        loginPrefsEditor.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverUrl + ":" + serverPort);
                        loginPrefsEditor.putString("serverProtocol", serverProtocol);
                        loginPrefsEditor.putString("serverPortHttps", htpsPort);
                        loginPrefsEditor.putString("serverPortRtmp", serverPortRtmp);
                        loginPrefsEditor.putString("serverTimeZone", serverTimeZone);

                        loginPrefsEditor.apply();

                        //check if there is already picked allowed format
                        loginPreferencesSharedPref_allowed_format = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
                        //check if there is already time format
                        loginPreferencesSharedPref_time_format = context.getSharedPreferences("timeFormat", Context.MODE_PRIVATE);

                        //check if there is already epg channel update option
                        loginPreferencesSharedPref_epg_channel_update = context.getSharedPreferences("epgchannelupdate", Context.MODE_PRIVATE);
//automatically check and download channel and epg login shared prefrences
                        loginPreferencesAfterLoginChannels = context.getSharedPreferences("automation_channels", Context.MODE_PRIVATE);
                        loginPreferencesAfterLoginEPG = context.getSharedPreferences("automation_epg", Context.MODE_PRIVATE);

                        loginPrefsEditor_fomat = loginPreferencesSharedPref_allowed_format.edit();
                        loginPrefsEditor_timefomat = loginPreferencesSharedPref_time_format.edit();
                        loginPrefsEditor_epgchannelupdate = loginPreferencesSharedPref_epg_channel_update.edit();
                        loginPrefsEditorChannels = loginPreferencesAfterLoginChannels.edit();
                        loginPrefsEditorEPG = loginPreferencesAfterLoginEPG.edit();

                        loginPreferencesSharedPref_auto_start = context.getSharedPreferences("auto_start", Context.MODE_PRIVATE);
                        loginPrefsEditorAutoStart = loginPreferencesSharedPref_auto_start.edit();

                        if (loginPrefsEditorAutoStart != null) {
                            loginPrefsEditorAutoStart.putBoolean("full_epg", true);
                            loginPrefsEditorAutoStart.apply();
                        }

                        if (loginPreferencesAfterLoginChannels.getString("automation_channels", "").equals("")) {
                            loginPrefsEditorChannels.putString("automation_channels", "checked");
                            loginPrefsEditorChannels.apply();
                        }
                        if (loginPreferencesAfterLoginEPG.getString("automation_epg", "").equals("")) {
                            loginPrefsEditorEPG.putString("automation_epg", "checked");
                            loginPrefsEditorEPG.apply();
                        }

                        AppConst.FROM_MULTIUSER_TO_LOGIN = false;
                        if (loginPreferencesSharedPref_allowed_format.getString("allowedFormat", "").equals("")) {
                            loginPrefsEditor_fomat.putString("allowedFormat", "ts");
                            loginPrefsEditor_fomat.apply();
                        }

                        if (loginPreferencesSharedPref_time_format.getString("timeFormat", AppConst.DefaultTimeFormat).equals("")) {
                            loginPrefsEditor_timefomat.putString("timeFormat", AppConst.DefaultTimeFormat);
                            loginPrefsEditor_timefomat.apply();
                        }

                        if (loginPreferencesSharedPref_epg_channel_update.getString("epgchannelupdate", "").equals("")) {
                            loginPrefsEditor_epgchannelupdate.putString("epgchannelupdate", "all");
                            loginPrefsEditor_epgchannelupdate.apply();
                        }

                        multiuserdbhandler = new MultiUserDBHandler(context);
                        SharepreferenceDBHandler.setCurrentAPPType("api", this.context);
                        if (AppConst.MULTIUSER_ACTIVE) {

                            // Set before the dashboard starts, so the following screens know the
                            // login came through this path.
                            AppConst.FROM_LOGIN_TO_MULTIUSER = true;

                            if (!multiuserdbhandler.checkregistration(this.name, serverUsername, serverPassword, AppConst.SERVER_URL_FOR_MULTI_USER, "api", serverUrl,"")) {
                                multiuserdbhandler.addmultiusers(this.name, serverUsername, serverPassword, AppConst.SERVER_URL_FOR_MULTI_USER, serverUrl, "api");
                                Toast.makeText(this, getResources().getString(R.string.user_added), Toast.LENGTH_SHORT).show();

                            } else {
                                onFinish();
                                Toast.makeText(this, getString(R.string.already_exist_with_name) + this.name + getString(R.string.username_with_cllon) + serverUsername + getString(R.string.and_portal) + AppConst.SERVER_URL_FOR_MULTI_USER, Toast.LENGTH_SHORT).show();
                            }
                            SharedPreferences multiUserPref = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);
                            SharedPreferences.Editor multiUserPrefEditor = multiUserPref.edit();
                            multiUserPrefEditor.putString("name", this.name);
                            multiUserPrefEditor.putString("username", serverUsername);
                            multiUserPrefEditor.putString("password", serverPassword);
                            multiUserPrefEditor.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverUrl);
                            multiUserPrefEditor.apply();
                        } else {
                            if (!multiuserdbhandler.checkregistration("", serverUsername, serverPassword, serverUrl, "api", serverUrl, "")) {
                                multiuserdbhandler.addmultiusers("", serverUsername, serverPassword, serverUrl, serverUrl, "api");
                            }
                        }

                        if (context != null) {
                            multiuserdbhandler = new MultiUserDBHandler(context);
                            SharepreferenceDBHandler.setUserID(multiuserdbhandler.getAutoIdLoggedInUser(name, serverUsername, serverPassword, serverUrl, "api", serverUrl, ""), context);
                        }

                        if (AppConst.MULTIUSER_ACTIVE) {
                            onFinish();
                            Intent intent = new Intent(this, NewDashboardActivity.class);
                            intent.putExtra("from_login", "true");
                            startActivity(intent);
                            finish();

                        } else {
                            onFinish();
                            startActivity(new Intent(this, NewDashboardActivity.class));
                            finish();
                        }

                    } else {
                        // A status other than Active opens the multi-user screen and closes this
                        // one, then shows the invalid-account text.
                        onFinish();

                        startActivity(new Intent(this, MultiUserActivity.class));
                        finish();
                        if (AppConst.HARDCODED) {
                            Toast.makeText(this, getResources().getString(R.string.invalid_detail), Toast.LENGTH_SHORT).show();
                        } else {
                            Utils.showToast(context, "Your Account is invalid or has expired !");
                        }

                    }
                } else {
                    if (msg.equals("validateLogin")) {
                        onFinish();
                        Toast.makeText(this, getResources().getString(R.string.invalid_details), Toast.LENGTH_SHORT).show();

                    }
                }
            } else {
                onFinish();
                onFailed(getResources().getString(R.string.invalid_server_response));
            }

        } else {
            // Tries the remaining URLs one at a time: [b,c] saves b and sends [c], and the next
            // failure saves c and sends [], after which the final toast appears.
            if (dnsList != null && dnsList.size() > 0) {
                try {
                    loginPreferencesServerURlPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, dnsList.get(0).trim());
                    loginPreferencesServerURlPut.apply();
                    dnsList.remove(0);
                    loginPresenter.validateLoginMultiDns(username, password, dnsList);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                onFinish();
                if (AppConst.HARDCODED) {
                    Toast.makeText(this, getResources().getString(R.string.invalid_detail), Toast.LENGTH_SHORT).show();
                } else {
                    Utils.showToast(context, "Your Account is invalid or has expired !");
                }
            }
        }


    }



    private void cancelWorkManagerTasks() {
        // Cancels all WorkManager work for the app; any failure is ignored.
        try {
            if (context != null) {
                WorkManager.getInstance(context).cancelAllWork();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void validateActiveLogin(ActivationCallBack activationCallBack, String type) {

    }

    @Override
    public void magFailedtoLoginMultiDNS(ArrayList<String> dnsList, String msg) {
        // A failure on one DNS tries the next in the same way as validateloginMultiDNS, and ends
        // with the invalid-account text once the list is empty.
        if (dnsList != null && dnsList.size() > 0) {
            try {
                loginPreferencesServerURlPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, dnsList.get(0).trim());
                loginPreferencesServerURlPut.apply();
                dnsList.remove(0);
                loginPresenter.validateLoginMultiDns(username, password, dnsList);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            onFinish();
            if (AppConst.HARDCODED) {
                Toast.makeText(this, getResources().getString(R.string.invalid_detail), Toast.LENGTH_SHORT).show();
            } else {
                Utils.showToast(context, "Your Account is invalid or has expired !");
            }

        }
    }

    @Override
    public void mobileCodeActivate(MobileCodeActiveCallBack mobileCodeActiveCallBack) {

    }

    @Override
    public void mobileCodeActivateFailed() {

    }

    @Override
    public void msgFailedtoLogin(String msg) {

    }

    @Override
    public void reValidateLogin(LoginCallback loginCallback, String msg, int i, ArrayList<String> dnsList) {

    }

    @Override
    public void stopLoaderMultiDNS(ArrayList<String> dnsList, String msg) {

    }

    @Override
    public void onPostSuccess(String response, int callType, boolean success) {
        if (success) {
            if (callType == 1) {
                try {
                    Globals.jsonObj = new JSONObject(response);
                    if (Globals.jsonObj.getString("status").equalsIgnoreCase("true")) {
                        // su may list several URLs; in multi-DNS mode "a,b" goes to
                        // storeServerUrls, which tries a first and then b.
                        urls = Globals.jsonObj.getString("su");
                        nextDueDate = Globals.jsonObj.getString("ndd");
                        currentDate = System.currentTimeMillis();
                        try {
                            RavSharedPrefrences.set_authurl(this, Globals.jsonObj.optString("su"));
                            SecondMdkey = md5(Globals.jsonObj.optString("su") + "*" + RavSharedPrefrences.get_salt(this) + "*" + Globals.RandomNumber);
                            if (Globals.jsonObj.getString("sc").equalsIgnoreCase(SecondMdkey)) {

                                loginPreferencesServerURlPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, RavSharedPrefrences.get_authurl(this));
                                loginPreferencesServerURlPut.apply();
                                loginPreferencesEditor.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, RavSharedPrefrences.get_authurl(this));
                                loginPreferencesEditor.putString("username", username);
                                loginPreferencesEditor.apply();


                                if (AppConst.MultiDNS_And_MultiUser) {
                                    storeServerUrls(urls.toLowerCase());
                                } else {
                                    loginPresenter.validateLogin(username, password);
                                }


                            } else {
                                // A signature mismatch is treated like a connection failure.
                                onFinish();
                                Toast.makeText(this, getApplicationContext().getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        // Any status other than "true" is reported as a suspended account.
                        onFinish();
                        Toast.makeText(this, getApplicationContext().getResources().getString(R.string.status_suspend), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    Log.e("Login check", e.getMessage());
                }
            }
        } else {
            onFinish();
            Toast.makeText(this, getApplicationContext().getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onPostError(int i) {
        // Any error type closes the dialog and shows the same connection message.
        if (getApplicationContext() != null) {
            onFinish();
            Toast.makeText(this, getApplicationContext().getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Updates the clock about once a second until interrupted. sleep clears the interrupt flag
     * when it throws, so the catch sets it again and the loop ends; other exceptions are ignored
     * and the loop keeps going.
     */
    class CountDownRunner implements Runnable {

        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    doWork();
                    Thread.sleep(1000); // Pause of 1 Second
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Retry dialog for a lost connection; its layout depends on the TV screen type read from
     * mSettings, and both buttons only close it.
     */
    class CustomDialogClass extends Dialog implements View.OnClickListener {
        public Activity c;
        public Dialog d;
        public TextView btn_try_again, btn_close;
        private LinearLayout ll_yes_button_main_layout, ll_no_button_main_layout;

        public CustomDialogClass(Activity a) {
            super(a);
            this.c = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mSettings.getScreenType().equals(AppConst.SCREEN_TYPE_TV)) {
                setContentView(R.layout.custom_internet_not_working_layout_tv);
            } else {
                setContentView(R.layout.custom_internet_not_working_layout);
            }

            btn_try_again = (TextView) findViewById(R.id.btn_try_again);
            btn_close = (TextView) findViewById(R.id.btn_close);
            ll_yes_button_main_layout = (LinearLayout) findViewById(R.id.ll_yes_button_main_layout);
            ll_no_button_main_layout = (LinearLayout) findViewById(R.id.ll_no_button_main_layout);
            btn_try_again.setOnClickListener(this);
            btn_close.setOnClickListener(this);

            // The layout's tag "1" or "2" chooses which button wrapper is highlighted on focus and
            // restored on blur; views without one of those tags cause no change.
            class FocusChangeAccountListener implements View.OnFocusChangeListener {

                private View view;

                public FocusChangeAccountListener(View view) {
                    this.view = view;
                }

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (view != null && view.getTag() != null && view.getTag().equals("1")) {
                            ll_yes_button_main_layout.setBackgroundResource(R.drawable.blue_btn_effect);
                        } else if (view != null && view.getTag() != null && view.getTag().equals("2")) {
                            ll_no_button_main_layout.setBackgroundResource(R.drawable.blue_btn_effect);
                        }

                    } else {
                        if (view != null && view.getTag() != null && view.getTag().equals("1")) {
                            ll_yes_button_main_layout.setBackgroundResource(R.drawable.black_button_dark);
                        } else if (view != null && view.getTag() != null && view.getTag().equals("2")) {
                            ll_no_button_main_layout.setBackgroundResource(R.drawable.black_button_dark);
                        }

                    }
                }
            }
            btn_try_again.setOnFocusChangeListener(new FocusChangeAccountListener(btn_try_again));
            btn_close.setOnFocusChangeListener(new FocusChangeAccountListener(btn_close));
        }

        @Override
        public void onClick(View v) {
            // Both cases only dismiss, so retrying is left to the screen behind the dialog.
            switch (v.getId()) {
                case R.id.btn_close:
                    try {
                        dismiss();
                    } catch (Exception e) {

                    }
                    break;
                case R.id.btn_try_again:
                    try {
                        dismiss();
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks internet access with a HEAD request to a public site using 1.5 s connect and read
     * timeouts; only HTTP 200 counts as online, and any exception counts as offline.
     */
    private class MyNetworkConnectivityChecker extends AsyncTask<Void, Boolean, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
                urlc.setRequestMethod("HEAD");
                urlc.setReadTimeout(1500);
                urlc.setConnectTimeout(1500);

                return urlc.getResponseCode() == 200;
            } catch (Exception e) {
                Log.e("LOG_TAG", e.toString());
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // When online, it runs code activation if CODE_ACTIVATOR is set and the security
            // request otherwise; when offline, it closes the login dialog and shows the retry
            // dialog, with a toast if the dialog cannot be shown.
            if (aBoolean) {
                if (AppConst.CODE_ACTIVATOR) {
                    activationPresenter = new ActivationPresenter(FirebaseRegisterDeviceActivity.this, getApplicationContext());
                    activationPresenter.validateAct(username);
                } else {
                    SequrityApi();
                }
            } else {
                try {
                    onFinish();
                    // context is this activity, so the cast gives the dialog its owner window.
                    FirebaseRegisterDeviceActivity.CustomDialogClass cdd = new FirebaseRegisterDeviceActivity.CustomDialogClass((Activity) context);
                    cdd.setCancelable(false);
                    cdd.show();
                } catch (Exception e) {
                    Toast.makeText(FirebaseRegisterDeviceActivity.this, getResources().getString(R.string.internet_error_new), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public void showPloader() {
        // Closing the previous spinner first keeps only one on screen when generation is requested
        // again.
        if (progressDialogs != null) progressDialogs.dismiss();
        progressDialogs = new ProgressDialog(this);
        progressDialogs.setMessage("Please Wait");
        progressDialogs.show();
    }

    /**
     * Needs showPloader to have run first; otherwise progressDialogs is null and the call throws,
     * which the callers' try blocks catch.
     */
    public void dismissPloader() {
        progressDialogs.dismiss();
    }

}
