/*
 * Runs ActivitySplash against PanelServer and checks what it leaves behind: MainActivity as the
 * next started activity, the splash finishing, Constant.item_radio holding only the matching
 * radios, and both colours saved in "setting". The other two tests show that the splash still
 * moves on to MainActivity when the answer is empty and when the panel request fails.
 */
package com.app.pinkradio.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.app.pinkradio.Panel;
import com.app.pinkradio.models.Radio;
import com.app.pinkradio.utils.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {
    private HttpServer server;

    @After
    public void stopPanel() {
        // Every test assigns server before launching, so stopping it here frees the port for the
        // next test's Panel.start.
        server.stop(0);
    }

    private Intent launch() throws Exception {
        ActivitySplash splash = Robolectric.setupActivity(ActivitySplash.class);
        // Waits with peek, which leaves the intent in place, so getNextStartedActivity below can
        // still take it.
        Panel.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void keepsTheRadiosOfConfigRadioIdAndOpensMain() throws Exception {
        server = Panel.start(Path.of("stubs/config.json"));
        Intent main = launch();

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        List<String> names = Constant.item_radio.stream().map(Radio::getRadio_name).collect(Collectors.toList());
        // Only two of the three radios in config.json are kept, in file order; RadioListTest shows
        // all three, including the one dropped here.
        assertEquals(List.of("Radio Demo 2", "Radio Demo 2 Noite"), names);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0);
        assertEquals("#9C27B0", prefs.getString("cor_app", null));
        assertEquals("#6A1B9A", prefs.getString("cor_appdark", null));
    }

    @Test
    public void emptyBodyStillOpensMainWithAnEmptyList() throws Exception {
        Path empty = Files.createTempFile("config", ".json");
        server = Panel.start(empty);
        // Seeded with one entry, so the final check proves the splash cleared the list rather than
        // merely leaving it empty.
        Constant.item_radio.add(new Radio());

        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(Constant.item_radio.isEmpty());
    }

    @Test
    public void panelErrorStillOpensMain() throws Exception {
        // The file does not exist, so the handler's readAllBytes throws and no normal answer is
        // sent.
        server = Panel.start(Path.of("missing.json"));
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
