/*
 * Draws interface pieces through an optional external client library that is reached only by
 * reflection, and falls back to built-in defaults when that library is absent. enable() looks up
 * each public static method once and keeps it in a field. Each drawing or color method then goes
 * through call(), which turns a missing or failing method into the UNAVAILABLE marker. A method
 * that fails once is dropped from its field, so later calls skip it until enable() runs again. The
 * boolean and color results tell the caller whether the library drew anything or which default
 * applies, and divider() draws its own fallback.
 */
package com.pelrevel.cnpcrealarmor.client;

import com.pelrevel.cnpcrealarmor.CnpcRealArmor;

import java.lang.reflect.Method;

import net.minecraft.class_332;

final class OptionalDrmUi {
    /**
     * Private marker object that is never handed out, so == tells "not called" apart from a real
     * null or false result returned by the library.
     */
    private static final Object UNAVAILABLE = new Object();
    private static final String CLIENT = "net.dochi.gameeditor.client.";

    /**
     * Set once enable() has run, whether or not any lookup succeeded; nothing here clears it.
     */
    private static boolean installed;
    private static Method panel;
    private static Method button;
    private static Method toggle;
    private static Method divider;
    private static Method primary;
    private static Method secondary;
    private static Method shadow;

    private OptionalDrmUi() {}

    static void enable() {
        installed = true;
        // getMethod needs an exact match, primitive int and boolean included, so a library method
        // declared with boxed types would not be found.
        var surface = new Class<?>[] {
            class_332.class, int.class, int.class, int.class, int.class, int.class, int.class
        };
        var control = new Class<?>[] {
            class_332.class, int.class, int.class, int.class, int.class, boolean.class, boolean.class
        };
        panel = find("DrmUiSkinRenderer", "drawClientMainPanel", surface);
        button = find("DrmUiSkinRenderer", "drawClientButton", control);
        toggle = find("DrmUiSkinRenderer", "drawClientSwitch", control);
        divider = find("DrmUiSkinRenderer", "drawClientDivider",
            class_332.class, int.class, int.class, int.class, int.class);
        primary = find("DrmUiTextColors", "primary");
        secondary = find("DrmUiTextColors", "secondary");
        shadow = find("DrmUiTextColors", "shadowEnabled");
    }

    static boolean installed() {
        return installed;
    }

    /**
     * Returns null when the class or a public method with exactly these parameter types can't be
     * loaded, so one absent piece doesn't stop the others from resolving.
     */
    private static Method find(String type, String name, Class<?>... parameters) {
        try {
            return Class.forName(CLIENT + type).getMethod(name, parameters);
        } catch (ReflectiveOperationException | LinkageError unavailable) {
            return null;
        }
    }

    /**
     * Invokes statically with a null receiver. InvocationTargetException is a
     * ReflectiveOperationException, so an exception thrown inside the library method is caught
     * here too. The matching field is nulled by identity, so the warning is logged once per method
     * until the next enable().
     */
    private static Object call(Method method, Object... arguments) {
        if (method == null) return UNAVAILABLE;
        try {
            return method.invoke(null, arguments);
        } catch (ReflectiveOperationException | LinkageError failure) {
            if (method == panel) panel = null;
            if (method == button) button = null;
            if (method == toggle) toggle = null;
            if (method == divider) divider = null;
            if (method == primary) primary = null;
            if (method == secondary) secondary = null;
            if (method == shadow) shadow = null;
            CnpcRealArmor.LOGGER.warn(
                "[dochi_real_armor] DRM UI capability unavailable: {}",
                method.getName()
            );
            return UNAVAILABLE;
        }
    }

    /**
     * True whenever the invocation completed, whatever it returned, including null from a void
     * method; the two fixed color ints are passed through unchanged.
     */
    static boolean panel(class_332 graphics, int x, int y, int width, int height) {
        return call(panel, graphics, x, y, width, height, 0xf21f2228, 0xff3a3f4a)
            != UNAVAILABLE;
    }

    /**
     * Unlike panel, this succeeds only when the library returns Boolean.TRUE; null, false and
     * UNAVAILABLE all give false.
     */
    static boolean button(class_332 graphics, int x, int y, int width, int height,
                          boolean enabled, boolean hovered) {
        return Boolean.TRUE.equals(
            call(button, graphics, x, y, width, height, enabled, hovered)
        );
    }

    static boolean toggle(class_332 graphics, int x, int y, int width, int height,
                          boolean on, boolean enabled) {
        return Boolean.TRUE.equals(
            call(toggle, graphics, x, y, width, height, on, enabled)
        );
    }

    static void divider(class_332 graphics, int x, int y, int width) {
        // When the divider method is absent or fails, falls back to method_25294 over x..x+width
        // and y..y+1 with a fixed color.
        if (call(divider, graphics, x, y, width, 0x553a3f4a) == UNAVAILABLE) {
            graphics.method_25294(x, y, x + width, y + 1, 0xff555555);
        }
    }

    static int primary() {
        Object result = call(primary);
        // Any non-Integer result, including UNAVAILABLE or null, falls back to the fixed default.
        return result instanceof Integer color ? color : 0xffe8edf5;
    }

    static int secondary() {
        Object result = call(secondary);
        return result instanceof Integer color ? color : 0xff9aa7b8;
    }

    static boolean shadow() {
        // A missing or failing lookup, or any non-Boolean result, means false.
        return Boolean.TRUE.equals(call(shadow));
    }
}
