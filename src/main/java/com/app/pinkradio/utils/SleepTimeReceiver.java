/*
 * Stops playback when the sleep timer fires, and first resets the stored sleep-timer state if it
 * is still marked on.
 */
package com.app.pinkradio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.pinkradio.services.RadioPlayerService;

public class SleepTimeReceiver extends BroadcastReceiver {

    SharedPref sharedPref;
    @Override
    public void onReceive(Context context, Intent intent) {
        sharedPref = new SharedPref(context);
        // Turns the timer off with a zero time, so the app no longer reports an active sleep timer
        // after it fires.
        if(sharedPref.getIsSleepTimeOn()) sharedPref.setSleepTime(false,0L,0);

        Intent i = new Intent(context, RadioPlayerService.class);
        i.setAction("com.shoutcast.braudio.dasantigas2.stop");
        context.startService(i);
    }
}
