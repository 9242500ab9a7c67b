/*
 * Null-safe blank test built on Kotlin's isBlank.
 */
package com.appodeal.ads.adapters.iab.utils;

import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

public final class BlankStringChecker {

    @JvmStatic
    public static final boolean isNotBlank(String string) {
        // Null, "" and "  " all count as blank.
        return !(string == null || StringsKt.isBlank(string));
    }
}
