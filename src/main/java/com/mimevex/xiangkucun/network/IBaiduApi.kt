/*
 * Declares Retrofit endpoints that each return an RxJava Observable; relative paths resolve
 * against the Retrofit base URL, while @Url parameters supply the full address.
 */
package com.mimevex.xiangkucun.network

import com.mimevex.xiangkucun.bean.BaiduAddressResponse
import com.lordefen.pinlequ.model.QQUserInfoModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface IBaiduApi {

    /**
     * Each query value is appended as a URL parameter, and the reply is converted into
     * BaiduAddressResponse.
     */
    @GET("/geocoder")
    fun geocoder(@Query("output") output:String, @Query("location") location:String, @Query("ak") ak:String):Observable<BaiduAddressResponse>

    /**
     * The three values are sent to the given URL as a form-encoded POST body.
     */
    @FormUrlEncoded
    @POST
    fun getQQUserInfo(@Url url: String, @Field("openid") openid: String,
                      @Field("access_token") access_token: String,
                      @Field("oauth_consumer_key") oauth_consumer_key: String):Observable<QQUserInfoModel>

    @GET
    fun getHtml(@Url url: String):Observable<String>

}
