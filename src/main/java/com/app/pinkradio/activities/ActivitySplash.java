/*
 * Loads this app's radio settings from the get_config endpoint with a POST and keeps only the
 * entry whose id equals Config.RADIO_ID. The matching entry is added to the shared
 * Constant.item_radio list, and its two colors are also saved through SharedPref. Every outcome
 * then calls startMainActivity, which opens MainActivity after SPLASH_DURATION: a match, an empty
 * body, a parse failure or a network error. The list can therefore be empty when MainActivity
 * starts.
 */
package com.app.pinkradio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.pinkradio.Config;
import com.app.pinkradio.R;
import com.app.pinkradio.models.Radio;
import com.app.pinkradio.utils.Constant;
import com.app.pinkradio.utils.SharedPref;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplash extends AppCompatActivity {
    Radio radio = new Radio();
    long id;
    private ProgressBar progressBar;
    private final String TAG = "RADIO_LIST";
    private TextView tv_error;

    public ActivitySplash() {
        id = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        loadListRadios();
    }

    private void loadListRadios() {
        // Clearing before the request means a second splash run does not keep entries from an
        // earlier load. Entries are only added later, in the response callback.
        Constant.item_radio.clear();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The endpoint name is appended straight to BASE_URL, which must end in a slash. The POST
        // sends no body parameters.
        StringRequest request = new StringRequest(Request.Method.POST, Config.BASE_URL+"get_config",
                response -> {
                    // An empty body skips parsing but still reaches startMainActivity below.
                    if (response.length() > 0) {
                        Log.d("JSON_RESULT", response);
                        try {
                            // The body must be a top-level JSON array. Anything else throws
                            // JSONException, which is caught, and the list stays empty.
                            JSONArray jsonArray = new JSONArray(response);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                final Radio item = new Radio();
                                // getInt throws if an element has no numeric "id". That ends the
                                // loop through the catch, and entries already added stay in the
                                // list.
                                int radioId = object.getInt("id");
                                // Every element with a matching id is added. For example, with
                                // RADIO_ID 191, ids 190, 191 and 192 give one item, while two
                                // elements with id 191 give two items.
                                if(radioId == Config.RADIO_ID){
                                    // optString returns an empty string for a missing key, so
                                    // absent fields become "" rather than null.
                                    item.setRadio_url(object.optString("radio_url"));
                                    item.setRadio_name(object.optString("radio_name"));
                                    item.setRadio_genre(object.optString("radio_genero"));
                                    item.setFacebook_link(object.optString("facebook_url"));
                                    item.setYoutube_link(object.optString("youtube_url"));
                                    item.setSite_link(object.optString("site_url"));
                                    item.setInstagram_link(object.optString("instagram_url"));
                                    item.setWhatsapp_link(object.optString("whatsapp_url"));
                                    item.setTv_link(object.optString("tv_link"));
                                    item.setColorPrimary(object.optString("cor_app"));
                                    item.setColorPrimaryDark(object.optString("cor_appdark"));
                                    // The colors are kept in SharedPref as well as on the item, so
                                    // they can be read without this list.
                                    SharedPref sharedPref = new SharedPref(this);
                                    sharedPref.setCorApp(object.optString("cor_app"));
                                    sharedPref.setCorAppDark(object.optString("cor_appdark"));
                                    item.setBackground_image_url(object.optString("radio_bg"));
                                    item.setRadio_image_url(object.optString("radio_image"));
                                    Constant.item_radio.add(item);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Placed after the try/catch so the app moves on even when parsing fails.
                    startMainActivity();
                },
                error -> {
                    // On a network error the list stays empty, because it was cleared before the
                    // request.
                    startMainActivity();
                });
        requestQueue.add(request);
    }


    private void addRadios() {
        new Handler().postDelayed(() -> {

            radio.setRadio_image_url("");
            radio.setRadio_genre("Pop");
            radio.setRadio_id(id);
            radio.setRadio_url("http://stream.radio-api.example:7520/;stream/1");
            radio.setRadio_name("Radio Demo 2");
            Constant.item_radio.add(0,radio);

        }, 100);
    }
    private void startMainActivity() {
        // The delay counts from when the response or error arrives, not from app start. With
        // SPLASH_DURATION 1000, MainActivity opens one second after the callback. finish() removes
        // the splash from the back stack.
        new Handler().postDelayed(() -> {
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);
            finish();
        }, Config.SPLASH_DURATION);
    }
}
