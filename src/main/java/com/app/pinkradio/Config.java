package com.app.pinkradio;

public class Config {

    /**
     * Endpoint names are appended directly to this value, so it must keep its trailing slash, e.g.
     * BASE_URL + "get_config". The system property pinkradio.base_url replaces it off the phone.
     */
    public static final String BASE_URL = System.getProperty("pinkradio.base_url", "https://radio-api.example/api/app/7520/");

    // RADIO SETTINGS
    public static final String RADIO_NAME = "Radio Demo 2"; // Nome da radio
    public static final String RADIO_GENRE = "Pop"; // Genero da musica(Show do Radio)
    public static final String RADIO_IMAGE_URL = ""; // URL da imagem do radio
    public static final String RADIO_STREAM_URL = "http://stream.radio-api.example:7520/;stream/1"; // URL de transmissão do radio
    public static final String RADIO_LINK = "#"; // Link do Site
    public static final String FACEBOOK_LINK = ""; // Link do Facebook
    public static final String URL_IMAGE_RADIO = "https://radio-api.example/api/app/7520/upload/"; // Link de imagem do radio
    public static final String URL_IMAGE_BG = "https://radio-api.example/api/app/7520/upload/fundo/"; // Link de imagem do Background

    // PAINEL WEB
    public static final boolean HABILITAR_PAINEL = true; //  Se estiver "true" vc tera acesso a configurar a radio pelo painel web.

    // OPTIONS
    public static final boolean AUTOPLAY = true; // Começa reproduzir automaticamente a URL de transmissão ao iniciar o app
    /**
     * Milliseconds to wait after the config response is handled before MainActivity opens, not
     * counted from launch.
     */
    public static final int SPLASH_DURATION = 1000; // Tempo em milissegundos do splash screen

    /**
     * Not final; the splash keeps only config entries whose "id" equals this value.
     */
    public static int RADIO_ID = 191; // Unique id of a Radio
    public static final int BG_IMAGE_BLUR_AMOUNT = 20;
    public static final boolean IMAGE_ALBUM_ART = true; // Se quiser usar a imagem da capa do álbum
    public static final boolean CIRCULAR_IMAGE_ALBUM_ART = false; // Se quiser definir imagem da capa do álbum circular
    public static final boolean SONG_METADATA = false; // Se quiser mostrar o nome da musica atual
    public static final boolean ENABLE_RTL_MODE = false; // Ligar  o recurso RTL

    // STREAM RADIO TIMEOUT
    public static final boolean ENABLE_RADIO_TIMEOUT = true;
    /**
     * Value is in milliseconds.
     */
    public static final int RADIO_TIMEOUT_CONNECTION = 10000; // 10000 ms = 10 seconds

    // PHONE CALL
    public static final boolean RESUME_RADIO_ON_PHONE_CALL = false; // Retomar a transmissão quando a chamada recebida terminar
}
