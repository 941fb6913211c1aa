/*
 * Registers a Retrofit converter factory that hands every response body, whatever its declared
 * type, to GsonResponseBodyConverter; create() builds the factory.
 */
package com.lordefen.pinlequ.network.convert

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

//重写Converter.Factory对改变Retrofit的默认返回处理更方便
class ResponseConvertFactory : Converter.Factory() {

    override  fun responseBodyConverter ( type : Type?, annotations : Array<Annotation>?, retrofit : Retrofit? ) : Converter<ResponseBody, *>? {
        // The annotations and the Retrofit instance are ignored, and a null type throws
        // NullPointerException here.
        return GsonResponseBodyConverter<Type>( type!! )
    }

    companion object {
         fun create (  ) : ResponseConvertFactory {
            return ResponseConvertFactory()
        }
    }
}
