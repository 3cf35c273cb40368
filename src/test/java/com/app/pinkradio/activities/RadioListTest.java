/*
 * Checks RadioList in two cases. With PanelServer up, the list shows every radio in the data file,
 * in order, and the error text stays hidden. With no server, the error text shows,
 * Constant.item_radio stays empty, and Back opens an exit dialog. Both tests wait for the loading
 * bar to become GONE, which the first test shows on success and the second on failure.
 */
package com.app.pinkradio.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.pinkradio.Panel;
import com.app.pinkradio.R;
import com.app.pinkradio.utils.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RadioListTest {

    private RadioList launch() throws Exception {
        RadioList activity = Robolectric.setupActivity(RadioList.class);
        // The wait depends on RadioList hiding the bar in both outcomes; if it stays visible,
        // idleUntil fails after about 10 s.
        Panel.idleUntil(() -> activity.findViewById(R.id.loadingProgressBar).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void showsEveryRadioOfThePanelInOrder() throws Exception {
        HttpServer server = Panel.start(Path.of("stubs/config.json"));
        RadioList activity = launch();
        // The server can stop here because the checks below read only views that are already
        // filled.
        server.stop(0);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> shown = new ArrayList<>();
        // Reads the rows currently attached as children; the assertion expects all three to be
        // among them.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            shown.add(((TextView) item.findViewById(R.id.tv_radio_name)).getText() + " / "
                    + ((TextView) item.findViewById(R.id.tv_radio_genre)).getText());
        }
        // Unlike the splash, this list is unfiltered, and it keeps the file's order.
        assertEquals(List.of("Radio Demo 2 / Pop", "Rádio Sertaneja / Sertanejo", "Radio Demo 2 Noite / MPB"), shown);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_error).getVisibility());
    }

    @Test
    public void unreachablePanelShowsTheErrorAndBackAsksToExit() throws Exception {
        // No server is started in this test, so the request to BASE_URL's port finds nothing
        // listening.
        RadioList activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_error).getVisibility());
        assertTrue(Constant.item_radio.isEmpty());

        activity.onBackPressed();
        // Takes the last dialog Robolectric recorded, the one the Back press just showed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sair do Aplicativo?", shadowOf(dialog).getMessage());
    }
}
