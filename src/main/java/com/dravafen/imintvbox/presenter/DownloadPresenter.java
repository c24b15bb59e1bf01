/*
 * Asks a remote endpoint for the latest app build and tells the caller, through a listener,
 * whether to download it. checkApkVersion gets a nonce by calling GetRandomNumber, which leaves it
 * in the shared static Globals.RandomNumber. It then builds and signs a JSON request and sends it
 * asynchronously with Retrofit. Each outcome that reaches a decision stores the version, link and
 * version name through SharepreferenceDBHandler and calls at most one listener method:
 * startDownloading with the link, or alreadyInstalled.
 */
package com.dravafen.imintvbox.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dravafen.imintvbox.WebServiceHandler.Globals;
import com.dravafen.imintvbox.miscelleneious.common.AppConst;
import com.dravafen.imintvbox.miscelleneious.common.Utils;
import com.dravafen.imintvbox.model.database.SharepreferenceDBHandler;
import com.dravafen.imintvbox.model.webrequest.RetrofitPost;
import com.dravafen.imintvbox.sbpfunction.downloadmodel.DownloadResponseModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DownloadPresenter {
    /**
     * Receives the result and may be null; in that case results are only stored.
     */
    private OnDownloadListener mDownloadListener;
    private Context context;
    /**
     * Last nonce generated, kept as an int alongside its string form in Globals.RandomNumber.
     */
    private int random;

    public DownloadPresenter(OnDownloadListener mDownloadListener, Context context) {
        this.mDownloadListener=mDownloadListener;
        this.context=context;
    }
    public void checkApkVersion() {

        // When no Retrofit instance is available, the method returns without sending a request,
        // calling the listener or changing stored values.
        Retrofit retrofit= Utils.retrofitObjectDownload(context);
        if (retrofit != null) {
            RetrofitPost retrofitPost=retrofit.create(RetrofitPost.class);
            Date date=new Date();
            // SimpleDateFormat without a locale uses the device's default locale and time zone;
            // the same year-hyphen-month text goes into both the d field and the signature.
            String yearAndMonth=new SimpleDateFormat("yyyy-MM").format(date);
            // Must run before the signature and JSON are built, since both read
            // Globals.RandomNumber; this keeps the same nonce in the r field and in the signature.
            GetRandomNumber();
            // request signature: md5 of user, shared secret, nonce and month
            String signature=Utils.md5(AppConst.FIREBASE_API_USERNAME+"*YOUR_API_SECRET*"+
                    Globals.RandomNumber+"*"+yearAndMonth);


            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("a",AppConst.FIREBASE_API_USERNAME);
            jsonObject.addProperty("s",AppConst.FIREBASE_API_PASSWORD);
            jsonObject.addProperty("r",Globals.RandomNumber);
            jsonObject.addProperty("d",yearAndMonth);
            jsonObject.addProperty("sc",signature);
            jsonObject.addProperty("action",AppConst.ACTION_DOWNLOAD);


            // Asynchronous: checkApkVersion returns at once, and the result arrives later in
            // onResponse or onFailure.
            retrofitPost.getDownloadInfo(jsonObject).enqueue(new Callback<DownloadResponseModel>() {
                @Override
                public void onResponse(Call<DownloadResponseModel> call, Response<DownloadResponseModel> response) {

                    if(response.isSuccessful()) {
                        if(response.body()!=null) {
                            if(response.body().getData()!=null) {

                                String appversion="";
                                String appdownloadlink="";
                                String apkversioname="";
                                // An exception from a getter is printed and swallowed; fields
                                // already read keep their values, and the rest stay empty strings.
                                try {
                                    appversion = response.body().getData().getAppversion();
                                    apkversioname=response.body().getData().getApkversionname();
                                    appdownloadlink = response.body().getData().getAppdownloadlink();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if(appversion!=null&&appversion.length()>0) {
                                    // Only a version without a dot is compared numerically. For
                                    // example, "105" parses to 105, which exceeds 101, so the
                                    // values are stored and startDownloading gets the link; "101"
                                    // or lower stores the fixed values below. A dotted value such
                                    // as "1.0.5" clears the stored values instead.
                                    if (!appversion.contains(".")) {
                                        int iversion = Integer.parseInt(appversion);
                                        if (iversion > 101) {
                                            SharepreferenceDBHandler.setUpdateVersionCode(context, appversion, appdownloadlink, apkversioname);
                                            if (mDownloadListener != null) {
                                                mDownloadListener.startDownloading(appdownloadlink);
                                            }
                                        } else {
                                            SharepreferenceDBHandler.setUpdateVersionCode(context, "101", "", "4.0.1");
                                            if (mDownloadListener != null) {
                                                mDownloadListener.alreadyInstalled();
                                            }

                                        }

                                    } else {
                                        SharepreferenceDBHandler.setUpdateVersionCode(context, "", "", "");
                                        if (mDownloadListener != null) {
                                            mDownloadListener.alreadyInstalled();
                                        }
                                    }
                                }
                                else {
                                    if (mDownloadListener != null) {
                                        mDownloadListener.alreadyInstalled();
                                    }

                                    SharepreferenceDBHandler.setUpdateVersionCode(context, "", "", "");
                                }
                            }
                            else {
                                SharepreferenceDBHandler.setUpdateVersionCode(context, "", "", "");
                                if (mDownloadListener != null) {
                                    mDownloadListener.alreadyInstalled();
                                }
                            }
                        }
                        else {
                                SharepreferenceDBHandler.setUpdateVersionCode(context, "", "", "");
                                if (mDownloadListener != null) {
                                    mDownloadListener.alreadyInstalled();
                                }
                            }
                    }
                    else {
                       // An unsuccessful response that still carries a body calls no listener
                       // method and leaves stored values as they were.
                       if(response.body()==null) {
                           if (mDownloadListener != null) {
                               mDownloadListener.alreadyInstalled();
                           }
                           SharepreferenceDBHandler.setUpdateVersionCode(context, "", "", "");
                       }
                    }
                }

                @Override
                public void onFailure(Call<DownloadResponseModel> call, Throwable t) {
                    // Network or conversion failures are handled like having no update: the
                    // listener hears alreadyInstalled and the stored values are cleared.
                    if (mDownloadListener != null) {
                        mDownloadListener.alreadyInstalled();
                    }
                    SharepreferenceDBHandler.setUpdateVersionCode(context, "", "", "");
                }
            });

        }
    }
    /**
     * Callbacks for checkApkVersion; a single check calls at most one of them.
     */
    public interface OnDownloadListener {
        void startDownloading(String url);
        void alreadyInstalled();
    }


    public void GetRandomNumber() {
        Random rand = new Random();
        // nextInt(8378600) yields 0 to 8378599, so the nonce lies between 10000 and 8388599
        // inclusive.
        random = (10000 + rand.nextInt(8378600));
        // Stored as text in the shared static field that checkApkVersion reads; each call
        // overwrites the previous nonce.
        Globals.RandomNumber = String.valueOf(random);}
}
