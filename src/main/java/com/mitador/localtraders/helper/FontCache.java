/*
 * Caches Typeface objects loaded from app assets, keyed by asset path, so each font file is read
 * once. A failed load returns null and is not cached, so the next call retries.
 */
package com.mitador.localtraders.helper;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
    private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

    public static Typeface getTypeface(String fontName, Context context) {
        Typeface typeface = fontCache.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            }catch (Exception e){
                return null;
            }
            fontCache.put(fontName, typeface);
        }
        return typeface;
    }
}
