package com.app.pinkradio.utils;

import com.app.pinkradio.models.Radio;

import java.util.ArrayList;

/**
 * A final static list, so callers clear and refill it in place rather than replacing it.
 */
public class Constant {
    // The radios loaded from the panel, shared by the screens and the player service.
    public static final ArrayList<Radio> item_radio = new ArrayList<>();
}
