/*
 * Tests the playing side without a panel. @Before puts one radio in Constant.item_radio and
 * registers its stream with ShadowMediaPlayer. Each test then clicks MainActivity's buttons and
 * passes the recorded service intents to a ServiceController by hand, because Robolectric only
 * records startService calls and does not run the service. The tests cover autoplay and
 * play/pause, the empty list, the media button through MediaButtonIntentReceiver, and the sleep
 * alarm through to the service stopping itself.
 */
package com.app.pinkradio.services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pinkradio.R;
import com.app.pinkradio.activities.MainActivity;
import com.app.pinkradio.models.Radio;
import com.app.pinkradio.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * This URL only has to match the data source registered in loadRadio and the one the service
     * sets.
     */
    private static final String URL = "http://stream.radio-api.example:7520/;stream/1";
    /**
     * Must equal the action string used by MainActivity and RadioPlayerService.
     */
    private static final String TOGGLE = "com.shoutcast.braudio.dasantigas2.togglepause";
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Before
    public void loadRadio() {
        // Cleared first because the list is static and can keep entries from an earlier test in
        // the same process.
        Constant.item_radio.clear();
        Radio radio = new Radio();
        radio.setRadio_name("Radio Demo 2");
        radio.setRadio_genre("Pop");
        radio.setRadio_url(URL);
        Constant.item_radio.add(radio);
        // Without this media info the shadow player cannot load the URL; a 0 preparation delay
        // lets one idle finish preparing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    /** Opens MainActivity and hands the service the AUTOPLAY intent that it sent. */
    private ServiceController<RadioPlayerService> openAndAutoplay(MainActivity activity) {
        // getNextStartedService removes the oldest recorded intent, so the next call sees the one
        // after it.
        Intent autoplay = shadowOf(activity).getNextStartedService();
        assertEquals(TOGGLE, autoplay.getAction());
        ServiceController<RadioPlayerService> service =
                Robolectric.buildService(RadioPlayerService.class, autoplay).create().startCommand(0, 1);
        // Idling runs the prepared callback, so the player is already playing when this returns.
        shadowOf(getMainLooper()).idle();
        return service;
    }

    private void press(MainActivity activity, ServiceController<RadioPlayerService> service) {
        activity.findViewById(R.id.btn_play).performClick();
        // withIntent swaps in the intent the click just sent; the service never reads startId, so
        // 2 is reused on every press.
        service.withIntent(shadowOf(activity).getNextStartedService()).startCommand(0, 2);
    }

    @Test
    public void mainShowsTheRadioAndPlayPauseDrivesTheService() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Radio Demo 2", text(activity, R.id.tv_radio_name));
        assertEquals("Pop", text(activity, R.id.tv_radio_genre));

        ServiceController<RadioPlayerService> service = openAndAutoplay(activity);
        MediaPlayer player = service.get().mediaPlayer;
        // Shows that the service took the first radio's URL as its data source.
        assertEquals(DataSource.toDataSource(URL), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // The first press takes the pause branch and the second the resume branch.
        press(activity, service);
        assertFalse(player.isPlaying());
        press(activity, service);
        assertTrue(player.isPlaying());
        // destroy runs onDestroy, which clears the static instance before the next test.
        service.destroy();
    }

    @Test
    public void emptyListShowsNoRadioAndPlaysNothing() {
        // Undoes @Before, so MainActivity finds an empty list.
        Constant.item_radio.clear();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(activity.getString(R.string.no_radio), text(activity, R.id.tv_radio_name));
        // With no radio, onCreate returns before autoplay, so no service intent was recorded.
        assertNull(shadowOf(activity).getNextStartedService());

        activity.findViewById(R.id.btn_play).performClick();
        ServiceController<RadioPlayerService> service = Robolectric
                .buildService(RadioPlayerService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        assertNull(service.get().mediaPlayer);
        service.destroy();
    }

    private Intent pressMediaButton(String action, int keyAction) {
        // The KeyEvent's action picks press or release; the key is always play/pause.
        app.sendOrderedBroadcast(new Intent(action).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(keyAction, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)), null);
        shadowOf(getMainLooper()).idle();
        // Null means the receiver started no service for this broadcast.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void mediaButtonKeyDownTogglesOnlyTheRunningService() {
        // No service exists yet, so even a key-down starts nothing.
        assertNull(pressMediaButton(Intent.ACTION_MEDIA_BUTTON, KeyEvent.ACTION_DOWN));

        ServiceController<RadioPlayerService> service = Robolectric.buildService(RadioPlayerService.class).create();
        // Once the service exists, a key-up still starts nothing.
        assertNull(pressMediaButton(Intent.ACTION_MEDIA_BUTTON, KeyEvent.ACTION_UP));
        // An intent with a different action, given straight to the receiver, starts nothing
        // either.
        new MediaButtonIntentReceiver().onReceive(app, new Intent(Intent.ACTION_HEADSET_PLUG));
        assertNull(shadowOf(app).getNextStartedService());

        // Only a running service plus a key-down gives a toggle, and it is aimed at
        // RadioPlayerService.
        Intent toggle = pressMediaButton(Intent.ACTION_MEDIA_BUTTON, KeyEvent.ACTION_DOWN);
        assertEquals(TOGGLE, toggle.getAction());
        assertEquals(RadioPlayerService.class.getName(), toggle.getComponent().getClassName());
        service.destroy();
    }

    @Test
    public void sleepTimerAlarmTurnsTheTimerOffAndStopsThePlayer() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ServiceController<RadioPlayerService> service = openAndAutoplay(activity);
        MediaPlayer player = service.get().mediaPlayer;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        SharedPreferences prefs = app.getSharedPreferences("setting", 0);

        activity.findViewById(R.id.btn_sleep).performClick();
        // The minutes field is still empty, so no alarm is scheduled.
        assertNull(alarms.getNextScheduledAlarm());

        ((EditText) activity.findViewById(R.id.et_sleep_minutes)).setText("15");
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.btn_sleep).performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // 15 minutes is 900000 ms after the time read just before the click; the 1000 ms delta
        // allows for the clock moving between the two reads.
        assertEquals(before + 15 * 60000L, alarm.getTriggerAtMs(), 1000);
        assertTrue(prefs.getBoolean("isSleepTimeOn", false));

        // send fires the PendingIntent as the alarm would, and the idle below lets
        // SleepTimeReceiver run.
        alarm.operation.send();
        shadowOf(getMainLooper()).idle();
        // The default is true, so this passes only if the receiver actually stored false.
        assertFalse(prefs.getBoolean("isSleepTimeOn", true));
        // Runs the intent the receiver started; it must take the stop branch, which releases the
        // player and calls stopSelf.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        // Releasing the player moves the shadow into END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // onDestroy has cleared the instance, so getInstance is null once the service is gone.
        assertNull(RadioPlayerService.getInstance());
    }
}
