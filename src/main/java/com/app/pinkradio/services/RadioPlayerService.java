/*
 * Runs as a started service that owns a single MediaPlayer for the first radio in
 * Constant.item_radio. onStartCommand dispatches on the intent action. Toggle creates and prepares
 * the player on first use, then pauses or resumes it. Stop releases the player and stops the
 * service. The static instance is set in onCreate and cleared in onDestroy, so getInstance is null
 * whenever the service is not alive. Binding is not offered.
 */
package com.app.pinkradio.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.app.pinkradio.utils.Constant;

import java.io.IOException;

public class RadioPlayerService extends Service {
    private static RadioPlayerService instance;
    /**
     * Package-private so the tests can read it; it is null before the first toggle, after a failed
     * data source and after stop.
     */
    MediaPlayer mediaPlayer;

    public static RadioPlayerService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if ("com.shoutcast.braudio.dasantigas2.togglepause".equals(action)) {
            togglePause();
        } else if ("com.shoutcast.braudio.dasantigas2.stop".equals(action)) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // After stopSelf the system runs onDestroy, which clears the static instance.
            stopSelf();
        }
        // START_NOT_STICKY: if the process is killed, the service is not recreated with a null
        // intent.
        return START_NOT_STICKY;
    }

    private void togglePause() {
        if (mediaPlayer == null) {
            // Nothing to play when the splash loaded no radio.
            if (Constant.item_radio.isEmpty()) return;
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(Constant.item_radio.get(0).getRadio_url());
            } catch (IOException e) {
                Log.e("RadioPlayerService", "Stream inválido", e);
                // The half-built player is released and dropped, so the next toggle starts from
                // scratch.
                mediaPlayer.release();
                mediaPlayer = null;
                return;
            }
            // prepareAsync returns at once; playback begins only when the prepared callback calls
            // start.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
