/*
 * Holds one radio as plain fields: every field has a setter, but only name, genre and stream URL
 * have getters, and those are what the list, the main screen and the player read. A new Radio()
 * has null strings and id 0 until the setters run, so a Radio added without setters shows a null
 * name.
 */
package com.app.pinkradio.models;

public class Radio {
    private long radio_id;
    /**
     * The image URLs are kept as strings and are not loaded here.
     */
    private String radio_name, radio_genre, radio_url, radio_image_url, background_image_url;
    /**
     * The links are stored exactly as given, with no check on their form.
     */
    private String facebook_link, youtube_link, site_link, instagram_link, whatsapp_link, tv_link;
    /**
     * Colours stay strings and are not parsed into colour ints here.
     */
    private String colorPrimary, colorPrimaryDark;

    public String getRadio_name() { return radio_name; }
    public String getRadio_genre() { return radio_genre; }
    /**
     * RadioPlayerService passes this to MediaPlayer.setDataSource, and only the first radio's URL
     * is ever played.
     */
    public String getRadio_url() { return radio_url; }

    public void setRadio_id(long radio_id) { this.radio_id = radio_id; }
    public void setRadio_name(String radio_name) { this.radio_name = radio_name; }
    public void setRadio_genre(String radio_genre) { this.radio_genre = radio_genre; }
    public void setRadio_url(String radio_url) { this.radio_url = radio_url; }
    public void setRadio_image_url(String radio_image_url) { this.radio_image_url = radio_image_url; }
    public void setBackground_image_url(String background_image_url) { this.background_image_url = background_image_url; }
    public void setFacebook_link(String facebook_link) { this.facebook_link = facebook_link; }
    public void setYoutube_link(String youtube_link) { this.youtube_link = youtube_link; }
    public void setSite_link(String site_link) { this.site_link = site_link; }
    public void setInstagram_link(String instagram_link) { this.instagram_link = instagram_link; }
    public void setWhatsapp_link(String whatsapp_link) { this.whatsapp_link = whatsapp_link; }
    public void setTv_link(String tv_link) { this.tv_link = tv_link; }
    public void setColorPrimary(String colorPrimary) { this.colorPrimary = colorPrimary; }
    public void setColorPrimaryDark(String colorPrimaryDark) { this.colorPrimaryDark = colorPrimaryDark; }
}
