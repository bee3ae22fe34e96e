package com.example.yunyingzhishi;

import android.app.Application;
import android.content.Context;

/**
 * The application. getContext gives its context to code that has no activity at hand.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
