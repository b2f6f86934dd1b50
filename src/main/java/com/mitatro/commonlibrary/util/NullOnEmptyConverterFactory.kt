/*
 * Wraps the next converter so that empty response bodies become null.
 */
package com.mitatro.commonlibrary.util

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * @desc converts an empty response body to null
 */
class NullOnEmptyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(type: Type?,
                                       annotations: Array<Annotation>?,
                                       retrofit: Retrofit?): Converter<ResponseBody, *>? {
        // This looks up the converter that would have applied after this factory, so the real
        // parsing still happens for non-empty bodies.
        val delegate = retrofit!!.nextResponseBodyConverter<Any?>(this, type!!, annotations!!)
        // Only a length of exactly 0 gives null. An unknown length (-1) still goes to the
        // delegate.
        return Converter<ResponseBody, Any?> { body -> if (body.contentLength() == 0L) null else delegate.convert(body) }
    }

}
