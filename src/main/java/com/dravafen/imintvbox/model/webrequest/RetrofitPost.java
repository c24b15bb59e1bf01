/*
 * Declares one Retrofit call that posts a JSON body to api.php and maps the answer into
 * DownloadResponseModel.
 */
package com.dravafen.imintvbox.model.webrequest;

import com.google.gson.JsonObject;
import com.dravafen.imintvbox.sbpfunction.downloadmodel.DownloadResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetrofitPost {
    @POST("api.php")
    Call<DownloadResponseModel> getDownloadInfo(@Body JsonObject jsonObject);
}
