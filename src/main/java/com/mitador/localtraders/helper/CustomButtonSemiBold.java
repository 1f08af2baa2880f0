/*
 * A button that applies the Poppins-SemiBold typeface from FontCache in each of its three
 * constructors. Code-built and XML-inflated instances therefore get the same font.
 */
package com.mitador.localtraders.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class CustomButtonSemiBold  extends androidx.appcompat.widget.AppCompatButton {
    public CustomButtonSemiBold(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomButtonSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomButtonSemiBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        // Runs after the superclass constructor, so this typeface overrides any typeface set
        // through a style or attribute.
        Typeface customFont = FontCache.getTypeface("Poppins-SemiBold.ttf", context);
        setTypeface(customFont);
    }
}
