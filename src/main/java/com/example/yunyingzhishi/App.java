package com.example.yunyingzhishi;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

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

    /**
     * Trade results start SplashAty from this context, which has no task of its own.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static Context getContext() {
        return context;
    }
}
