// Stand-in for the OkGo 3 HTTP client (com.lzy.okgo): the outcome of a request as handed to a
// callback, written from this app's callers.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    /**
     * rawResponse is null when no HTTP reply arrived.
     */
    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(null, exception, rawResponse);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    /**
     * The HTTP status code, or -1 when no reply arrived.
     */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    /**
     * The HTTP status message, or null when no reply arrived.
     */
    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }
}
