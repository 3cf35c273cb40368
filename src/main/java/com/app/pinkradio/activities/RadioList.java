/*
 * Shows every radio returned by get_config in a vertical RecyclerView. onCreate binds an adapter
 * to the shared Constant.item_radio list. loadListRadios then empties that same list, refills it
 * from a GET that returns a JSON array, and calls notifyDataSetChanged. A request failure hides
 * the progress bar and shows tv_error instead. Pressing back asks whether to exit the whole app.
 */
package com.app.pinkradio.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.app.pinkradio.Config;
import com.app.pinkradio.R;
import com.app.pinkradio.adapter.RadioListAdapter;
import com.app.pinkradio.models.Radio;
import com.app.pinkradio.utils.Constant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioList extends AppCompatActivity {
    private ProgressBar loadingProgressBar;
    private TextView tv_error;
    private RecyclerView recyclerView;
    private RadioListAdapter adapter;
    private final String TAG = "RADIO_LIST";
    LinearLayout lytExit;
    View lytDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_list);

        loadingProgressBar = findViewById(R.id.loadingProgressBar);
        tv_error = findViewById(R.id.tv_error);

        // Inicializar o RecyclerView
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list object handed to the adapter is never replaced. loadListRadios only clears and
        // adds to it in place before telling the adapter to refresh.
        adapter = new RadioListAdapter(Constant.item_radio);
        recyclerView.setAdapter(adapter);

        // Carregar a lista de rádios
        loadListRadios();
    }


    private void loadListRadios() {
        // Exibir o carregamento
        showLoading();
        tv_error.setVisibility(View.GONE); // Garantir que a mensagem de erro não está visível
        // This list is the same static list the splash screen filled. Clearing it drops the single
        // configured radio and replaces it with the full server list.
        Constant.item_radio.clear(); // Limpar a lista de rádios

        // Inicializar a fila de requisições
        RequestQueue queue = Volley.newRequestQueue(this);

        // URL da requisição JSON
        String url = Config.BASE_URL + "get_config";

        // Criar a requisição JSONArray
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        tv_error.setVisibility(View.GONE);

                        // Processar a resposta JSON para preencher a lista

                        try {
                            // Unlike the splash screen, no entry is filtered by RADIO_ID; every
                            // element becomes a list item.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject radioObject = response.getJSONObject(i);

                                // Criar um objeto Radio para cada item da resposta JSON
                                Radio radio = new Radio();

                                // optInt yields 0 when "id" is missing or not numeric.
                                radio.setRadio_id(radioObject.optInt("id"));
                                radio.setRadio_url(radioObject.optString("radio_url"));
                                radio.setRadio_name(radioObject.optString("radio_name"));
                                radio.setRadio_genre(radioObject.optString("radio_genero"));
                                radio.setFacebook_link(radioObject.optString("facebook_link"));
                                radio.setYoutube_link(radioObject.optString("youtube_link"));
                                radio.setSite_link(radioObject.optString("site_link"));
                                radio.setInstagram_link(radioObject.optString("instagram_link"));
                                radio.setWhatsapp_link(radioObject.optString("whatsapp_link"));
                                radio.setTv_link(radioObject.optString("tv_link"));
                                // Only the stream, name, genre, link and image fields are read.
                                // The background image and colors are not set on these items.
                                radio.setRadio_image_url(radioObject.optString("radio_image"));
                                // Adicionar o rádio à lista global
                                Constant.item_radio.add(radio);
                            }

                        } catch (JSONException e) {
                            // getJSONObject throws when an element is not an object. The loop
                            // stops there, and the items added so far are still shown by the code
                            // after the catch.
                            e.printStackTrace(); // Tratar erros de parsing
                        }
                        // Runs after the try/catch, so the progress bar is hidden even when
                        // parsing fails partway.
                        hideLoading();
                        adapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Esconder loading e exibir mensagem de erro
                        hideLoading();
                        // The list was cleared before the request, so after a failure only the
                        // error text is visible.
                        tv_error.setVisibility(View.VISIBLE);
                        Log.e(TAG, "Erro na solicitação: " + error.getMessage());
                    }
                });
        queue.add(jsonArrayRequest);   // Adicionar a requisição à fila
    }

    // Método para mostrar o progresso de carregamento
    public void showLoading() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    // Método para esconder o progresso de carregamento
    public void hideLoading() {
        loadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so only its buttons close it. "Sim" ends the whole process
        // with System.exit(0), not just this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Sair do Aplicativo?").setCancelable(false)
                .setPositiveButton("Sim", (dialog, which) -> System.exit(0))
                .setNegativeButton("Não", (dialog, which) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }
}
