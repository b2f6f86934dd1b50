package com.jc.xyk.helper.exception;

/**
 * A reply with code -999: the session has expired and the user must log in again.
 */
public class LoginTimeOutException extends Exception {
}
