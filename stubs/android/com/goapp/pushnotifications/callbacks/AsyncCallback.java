/*
 * Stand-in for the push and chat library's callback, which no registry here serves.
 */
package com.goapp.pushnotifications.callbacks;

public interface AsyncCallback<T> {
    void done(T result);
}
