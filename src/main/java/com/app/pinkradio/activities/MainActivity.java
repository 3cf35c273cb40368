/*
 * Builds the main screen from Constant.item_radio, which must already be filled when onCreate
 * runs. With an empty list it shows the no-radio text and still wires both buttons, but skips the
 * genre and autoplay. Play/pause only sends the toggle action to RadioPlayerService as a
 * started-service intent, so the service, not this activity, owns the player. The sleep button
 * schedules a wall-clock alarm for SleepTimeReceiver and records the timer through SharedPref.
 */
package com.app.pinkradio.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.pinkradio.Config;
import com.app.pinkradio.R;
import com.app.pinkradio.models.Radio;
import com.app.pinkradio.services.RadioPlayerService;
import com.app.pinkradio.utils.Constant;
import com.app.pinkradio.utils.SharedPref;
import com.app.pinkradio.utils.SleepTimeReceiver;

/**
 * Shows the first radio that the splash loaded and sends play/pause and the sleep timer.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Kept as a field because setSleepTimer reads it on every press of the sleep button.
     */
    private EditText et_sleep_minutes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView tv_radio_name = findViewById(R.id.tv_radio_name);
        et_sleep_minutes = findViewById(R.id.et_sleep_minutes);
        // Listeners are attached before the empty check, so both buttons work even with no radio;
        // the service then ignores the toggle.
        findViewById(R.id.btn_play).setOnClickListener(v -> togglePause());
        findViewById(R.id.btn_sleep).setOnClickListener(v -> setSleepTimer());

        if (Constant.item_radio.isEmpty()) {
            tv_radio_name.setText(R.string.no_radio);
            return;
        }
        Radio radio = Constant.item_radio.get(0);
        tv_radio_name.setText(radio.getRadio_name());
        ((TextView) findViewById(R.id.tv_radio_genre)).setText(radio.getRadio_genre());
        // Autoplay sends the same toggle as the button, so this first toggle is the one that
        // creates and starts the player.
        if (Config.AUTOPLAY) togglePause();
    }

    private void togglePause() {
        Intent i = new Intent(this, RadioPlayerService.class);
        // Must equal the action string RadioPlayerService compares in onStartCommand; any other
        // action is ignored there.
        i.setAction("com.shoutcast.braudio.dasantigas2.togglepause");
        startService(i);
    }

    private void setSleepTimer() {
        String text = et_sleep_minutes.getText().toString();
        // An empty field schedules nothing and leaves the stored timer untouched.
        if (text.isEmpty()) return;
        int minutes = Integer.parseInt(text);
        // The multiplication is done in long: 15 minutes gives now plus 900000 ms.
        long time = System.currentTimeMillis() + minutes * 60000L;
        // Same receiver intent and request code 0 give an equal PendingIntent each time, so a
        // second press replaces the earlier alarm rather than adding one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, SleepTimeReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        // PlayerTest expects this flag to read true after the press and false once the alarm has
        // fired.
        new SharedPref(this).setSleepTime(true, time, minutes);
    }
}
