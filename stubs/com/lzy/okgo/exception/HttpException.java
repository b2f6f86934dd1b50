// Stand-in for the OkGo 3 HTTP client (com.lzy.okgo): the error handed to onError for an HTTP
// reply whose status is not 2xx, written from this app's callers.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    public HttpException(okhttp3.Response response) {
        super("HTTP " + response.code() + " " + response.message());
    }
}
