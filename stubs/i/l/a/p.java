/*
 * Stand-in for an unidentified SDK (not served by any registry here; only its obfuscated name
 * i.l.a.p is known, so it keeps that name). MyApplication calls p.a(context, "7c7a2e00") and
 * p.a(1000, packageName) before super.onCreate(). This stand-in does nothing but remember what
 * it was given.
 */
package i.l.a;

import android.content.Context;

public class p {

    static Context context;
    static String key;
    static int number;
    static String name;

    public static void a(Context context, String key) {
        p.context = context;
        p.key = key;
    }

    public static void a(int number, String name) {
        p.number = number;
        p.name = name;
    }
}
