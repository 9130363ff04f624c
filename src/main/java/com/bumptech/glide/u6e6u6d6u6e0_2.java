package com.bumptech.glide;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class u6e6u6d6u6e0_2 {
    /** The drawable, wrapped so that it can be tinted. */
    public static Drawable ۦۘۡ(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }
}
