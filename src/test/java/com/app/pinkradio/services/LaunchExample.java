/*
 * Walks through one launch and prints the outcome instead of asserting. The splash loads
 * config.json from PanelServer, its next intent opens MainActivity, and MainActivity's autoplay
 * intent starts RadioPlayerService. It relies on Config.AUTOPLAY being on, because the service is
 * built from the intent MainActivity sent.
 */
package com.app.pinkradio.services;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.TextView;

import com.app.pinkradio.Panel;
import com.app.pinkradio.R;
import com.app.pinkradio.activities.ActivitySplash;
import com.app.pinkradio.activities.MainActivity;
import com.app.pinkradio.utils.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Path;

/** The start: the host's part of a launch, against the panel stand-in on stubs/config.json. */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    @Test
    public void launch() throws Exception {
        HttpServer server = Panel.start(Path.of("stubs/config.json"));
        ActivitySplash splash = Robolectric.setupActivity(ActivitySplash.class);
        Panel.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        server.stop(0);
        // Building MainActivity from the splash's own intent starts it just as the splash asked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();

        // The device's part: the stream that the radio plays.
        String url = Constant.item_radio.get(0).getRadio_url();
        // Registered before the service calls setDataSource: 3600000 ms is the duration and 0 the
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        MediaPlayer player = Robolectric.buildService(RadioPlayerService.class, shadowOf(main).getNextStartedService())
                .create().startCommand(0, 1).get().mediaPlayer;
        // Idling delivers the prepared callback, which starts playback before the state is
        // printed.
        shadowOf(getMainLooper()).idle();

        System.out.println("Screen: " + ((TextView) main.findViewById(R.id.tv_radio_name)).getText()
                + " / " + ((TextView) main.findViewById(R.id.tv_radio_genre)).getText());
        System.out.println("Player: " + shadowOf(player).getState() + " " + url);
    }
}
