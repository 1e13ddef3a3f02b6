package com.cc680.http.processor;

/**
 * Turns the parsed response into the result handed to the callback. It runs on the thread that
 * parses the response, which is not the main thread for asynchronous calls.
 *
 * @param <ResponseT> the type the response JSON is parsed into
 * @param <ModelT>    the type handed to the callback
 */
public interface BaseProcessor<ResponseT, ModelT> {

    ModelT onProcessor(ResponseT response);
}
