package com.brinedor.comlib.util;

/**
 * The library's background task; it runs as the platform's AsyncTask does.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
