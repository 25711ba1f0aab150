package app.model;

import android.text.Spanned;

/**
 * Wraps styled text, which is null until it is assigned.
 */
public class SpannedText {

    public Spanned text = null;
}
