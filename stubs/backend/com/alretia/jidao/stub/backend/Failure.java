// Stand-in for the app's own backend, which does not exist here: an error answer.
package com.alretia.jidao.stub.backend;

/**
 * Thrown by a handler to answer with an error: the HTTP status is the code the app's callbacks
 * get in onError(code, msg), and the body is {"code": status, "msg": message} (the app's
 * ResponseError). 600 is the plain business failure, which the app shows as a toast.
 */
public final class Failure extends RuntimeException {

    public static final int BUSINESS = 600;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_LOGGED_IN = 401;
    public static final int NOT_FOUND = 404;

    final int status;

    public Failure(int status, String message) {
        super(message);
        this.status = status;
    }

    public static Failure of(String message) {
        return new Failure(BUSINESS, message);
    }

    public static Failure badRequest(String message) {
        return new Failure(BAD_REQUEST, message);
    }
}
