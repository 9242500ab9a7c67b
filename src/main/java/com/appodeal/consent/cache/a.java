/*
 * Exposes a shared instance of itself through the public static field a.
 */
package com.appodeal.consent.cache;

public final class a {

    public static final a a = new a();
}
