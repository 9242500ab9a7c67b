/*
 * Describes consent entries as pairs of a name and a second string that may be null. Six final
 * subclasses each pass fixed strings to the base constructor and keep one shared instance in their
 * static field c, which callers can reuse instead of constructing new ones.
 */
package com.appodeal.consent.cache;

public abstract class h {

    // Entry name
    public final String a;

    // Preferences key of the entry, or null when it has none
    public final String b;

    public h(String a, String b) {
        this.a = a;
        this.b = b;
    }

    /**
     * Returns the same value as the public field a.
     */
    public final String a() {
        return this.a;
    }


    public static final class c extends h {

        public static final c c = new c();

        public c() {
            super("GOOGLE_PRIVACY", "IABTCF_AddtlConsent");
        }
    }

    public static final class d extends h {

        public static final d c = new d();

        public d() {
            super("IAB_TCF_V1.1", "IABConsent_");
        }
    }

    public static final class e extends h {

        public static final e c = new e();

        public e() {
            super("IAB_TCF_V2.2", "IABTCF_");
        }
    }

    public static final class f extends h {

        public static final f c = new f();

        public f() {
            super("IAB_US_PRIVACY","IABUSPrivacy_String");
        }
    }

    public static final class a extends h {

        public static final a c = new a();

        public a() {
            // The only subclass that passes null as the second value, so code reading field b must
            // handle null.
            super("APD_PRIVACY_V1", null);
        }
    }

    public static final class b extends h {

        public static final b c = new b();

        public b() {
            super("APD_PRIVACY_V2", "IABTCF_ApdPrivacyConsent");
        }
    }

}
