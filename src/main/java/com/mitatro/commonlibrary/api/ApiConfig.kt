/*
 * Holds error-stream handlers that delay before another attempt and give up after a set count.
 */
package com.mitatro.commonlibrary.api

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

object ApiConfig {

    /**
     * Handles the stream of errors from an Observable. Each error yields a timer that signals
     * another attempt after delayMillis, or passes the error on once the count is reached.
     */
    class RetryWithDelay(val maxRetries: Int = 3, val delayMillis: Long = 2000) : Function<Observable<in Throwable>, Observable<*>> {

        /**
         * This count is kept on the instance, so it keeps growing across every error the instance
         * handles.
         */
        var retryCount: Int = 0

        override fun apply(observable: Observable<in Throwable>): Observable<*> {
            return observable.flatMap { throwable ->
                ++retryCount
                // With maxRetries 3, errors 1 and 2 (counts 1 and 2) wait, and error 3 (count 3)
                // fails. That gives at most two retries.
                if (retryCount < maxRetries) {
                    Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                } else {
                    Observable.error(throwable as Throwable)
                }
            }
        }
    }

    /**
     * This is the Single form of RetryWithDelay.
     */
    class SingleRetryWithDelay(val maxRetries: Int? = 3, val delayMillis: Long? = 2000) : Function<Single<Throwable>, Single<Any>> {
        var retryCount: Int = 0

        override fun apply(t: Single<Throwable>): Single<Any> {
            return t.flatMap { throwable ->
                ++retryCount
                // If maxRetries or delayMillis is null, the first error throws a
                // NullPointerException here.
                if (retryCount < maxRetries!!) {
                    Single.timer(delayMillis!!, TimeUnit.MILLISECONDS)
                } else {
                    Single.error(throwable)
                }
            }
        }
    }

}
