/*
 * A TextView that always renders in the "awesome_brand.ttf" typeface: each of its four
 * constructors first runs the matching TextView constructor and then calls applyCustomFont. That
 * last step replaces any typeface the super constructor picked up from XML attributes or a style.
 */
package com.mitador.localtraders.helper.awesomefont;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mitador.localtraders.helper.FontCache;

public class AwesomeTextView extends TextView {


    public AwesomeTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public AwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public AwesomeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    public AwesomeTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyCustomFont(context);
    }

    /**
     * Fetches the typeface through FontCache.getTypeface. It must run after super, because any
     * later typeface from attributes would otherwise not be overridden.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("awesome_brand.ttf", context);
        setTypeface(customFont);
    }
}
