/*
 * Runs a Callable on AsyncTask's shared thread pool and posts its result or exception back to the
 * main thread. Subclasses react in success or failure, which always run on the main looper.
 */
package com.raltalix.quavovel.application;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Riceve sul thread principale l'esito di un lavoro eseguito in background.
 */
public abstract class TaskCompleteHandler<T> {

    protected abstract void success(T result);

    protected abstract void failure(Exception error);

    /**
     * Esegue il lavoro fuori dal thread principale e ne consegna l'esito a questo handler.
     */
    public void run(Callable<T> task) {
        Handler main = new Handler(Looper.getMainLooper());
        // Runs on the shared thread pool, so several tasks can run at the same time.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                T result = task.call();
                // Posting keeps success and failure on the main thread; an exception thrown inside
                // them is not caught here.
                main.post(() -> success(result));
            } catch (Exception e) {
                main.post(() -> failure(e));
            }
        });
    }
}
