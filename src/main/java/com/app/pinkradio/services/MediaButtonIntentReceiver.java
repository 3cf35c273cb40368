/*
 * Turns hardware media-button presses into a play/pause toggle. This happens only when
 * RadioPlayerService already has a running instance, in which case it receives the togglepause
 * action through startService. The toast appears for every broadcast delivered here, including
 * non-media ones.
 */
package com.app.pinkradio.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

public class MediaButtonIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context,"Received!",Toast.LENGTH_SHORT).show();

        String intentAction = intent.getAction();
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            return;
        }

        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null) {
            return;
        }

        // Toggle playback in the running service on key press
        if(event.getAction() == KeyEvent.ACTION_DOWN && RadioPlayerService.getInstance() != null){
            // Only key-down triggers a toggle, so the key-up event of the same press does not
            // toggle playback back.
            Intent i = new Intent(context, RadioPlayerService.class);
            i.setAction("com.shoutcast.braudio.dasantigas2.togglepause");
            context.startService(i);
        }

        // Reached after both down and up events, so ordered broadcasts of media buttons stop at
        // this receiver.
        abortBroadcast();
    }
}
