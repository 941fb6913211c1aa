package com.lordefen.pinlequ.network.convert

import com.google.gson.Gson
import com.lordefen.pinlequ.exception.APIException
import com.lordefen.pinlequ.model.BaseResponse

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter

/**
 * Reads the BaseResponse envelope. error_code "0" is success and the whole body is decoded to
 * type; any other code throws APIException(error_code, error_msg).
 */
class GsonResponseBodyConverter<T>(private val type: Type) : Converter<ResponseBody, T> {

    private val gson = Gson()

    override fun convert(value: ResponseBody): T {
        val json = value.use { it.string() }
        val response = gson.fromJson(json, BaseResponse::class.java)
        val code = response.error_code?.toIntOrNull() ?: -1
        if (code != 0) {
            throw APIException(code, response.error_msg)
        }
        return gson.fromJson(json, type)
    }
}
