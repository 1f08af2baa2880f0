/*
 * A button that applies the Poppins-Regular typeface from FontCache in every constructor. The font
 * is therefore set whether the button is built in code or inflated from XML.
 */
package com.mitador.localtraders.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class CustomButton extends androidx.appcompat.widget.AppCompatButton {
    public CustomButton(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        // The font is applied after super has run, so it replaces any typeface set by a style or
        // XML attribute.
        Typeface customFont = FontCache.getTypeface("Poppins-Regular.ttf", context);
        setTypeface(customFont);
    }
}
