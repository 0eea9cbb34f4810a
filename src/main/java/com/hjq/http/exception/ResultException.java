package com.hjq.http.exception;

/** The backend answered, but with a code other than success. */
public class ResultException extends Exception {
    private final int code;

    public ResultException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
