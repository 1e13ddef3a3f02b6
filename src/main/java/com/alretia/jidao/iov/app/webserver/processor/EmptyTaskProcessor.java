/*
 * Identity processor that returns its input unchanged for any type T.
 */
package com.alretia.jidao.iov.app.webserver.processor;

import com.cc680.http.processor.BaseProcessor;

public class EmptyTaskProcessor<T> implements BaseProcessor<T, T> {

    @Override
    public T onProcessor(T t) {
        return t;
    }
}
