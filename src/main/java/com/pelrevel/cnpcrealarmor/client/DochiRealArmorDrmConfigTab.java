/*
 * Implements an interface loaded at runtime through a dynamic proxy whose handler routes calls by
 * method name alone. On init it lays the two option groups side by side as switches made by the
 * context's addSwitch and records each group title as a Heading, which render draws. Every context
 * call goes through reflection in call, which turns lookup or invocation failures into
 * IllegalStateException. Pressing a switch flips and saves the option, sends it when a player and
 * connection exist, posts a status line and asks the context to rebuild.
 */
package com.pelrevel.cnpcrealarmor.client;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;
import com.pelrevel.cnpcrealarmor.ConfigOption;
import com.pelrevel.cnpcrealarmor.ConfigUpdateNetwork;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1074;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;

final class DochiRealArmorDrmConfigTab implements InvocationHandler {
    /**
     * GROUPS and TITLES match by index: group 0 takes the first title and group 1 the second.
     */
    private static final ConfigOption[][] GROUPS = {
            {ConfigOption.ENABLE, ConfigOption.SPLIT, ConfigOption.DURABILITY, ConfigOption.TOUGHNESS, ConfigOption.PROTECTION, ConfigOption.KNOCKBACK},
            {ConfigOption.CUSTOM_NPCS, ConfigOption.EASY_NPC, ConfigOption.DOCHI_NPC, ConfigOption.COMPANION, ConfigOption.DEBUG}
    };
    private static final String[] TITLES = {
            "dochi_real_armor.config.section.general",
            "dochi_real_armor.config.section.compatibility"
    };

    private final Class<?> contextType;
    /**
     * Cleared on every init so headings do not pile up across calls.
     */
    private final List<Heading> headings = new ArrayList<>();

    private DochiRealArmorDrmConfigTab(Class<?> contextType) {
        this.contextType = contextType;
    }

    static Object create(Class<?> tabType, Class<?> contextType) {
        // The proxy is made in the tab type's own class loader, so the interface resolves there.
        return Proxy.newProxyInstance(tabType.getClassLoader(), new Class<?>[]{tabType},
                new DochiRealArmorDrmConfigTab(contextType));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Arguments are read by position: init takes the context at args[0], and render takes the
        // context and then the graphics.
        return switch (method.getName()) {
            case "init" -> { init(args[0]); yield null; }
            // Nothing to apply or discard, because each toggle saves at once.
            case "apply", "discard" -> null;
            case "render" -> { render(args[0], (class_332) args[1]); yield null; }
            case "hasApplyButton" -> false;
            // Equality and hash both use proxy identity, so they agree.
            case "equals" -> proxy == args[0];
            case "hashCode" -> System.identityHashCode(proxy);
            case "toString" -> "dochi_real_armor:main";
            // Default interface methods run their own bodies; any other unlisted method returns
            // null.
            default -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
        };
    }

    private Object call(Object context, String name, Class<?>[] types, Object... args) {
        try {
            // getMethod needs an exact match on parameter types and finds only public methods.
            return contextType.getMethod(name, types).invoke(context, args);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("DRM config context: " + name, exception);
        }
    }

    private int dimension(Object context, String name) {
        // The named method must return an Integer for this cast and unboxing to work.
        return (Integer) call(context, name, new Class<?>[0]);
    }

    private void init(Object context) {
        headings.clear();
        var font = (class_327) call(context, "font", new Class<?>[0]);
        var x = dimension(context, "contentX");
        var y = dimension(context, "contentY");
        var gap = 16;
        // Two equal columns split the content width around a 16 px gap; a width of 400 gives 192
        // each.
        var width = (dimension(context, "contentWidth") - gap) / 2;
        for (var group = 0; group < GROUPS.length; group++) {
            var columnX = x + group * (width + gap);
            var title = class_2561.method_43471(TITLES[group]);
            headings.add(new Heading(title, columnX, y, width));
            // The first switch starts 10 px below the title, which counts as at least one line.
            var rowY = y + Math.max(1, font.method_1728(title, width).size()) * font.field_2000 + 10;
            for (var option : GROUPS[group]) {
                var button = (class_4185) call(context, "addSwitch", new Class<?>[]{int.class, int.class, int.class, String.class,
                                boolean.class, class_4185.class_4241.class},
                        columnX, rowY, width, class_1074.method_4662(option.translationKey()), option.value().get(),
                        (class_4185.class_4241) pressed -> toggle(context, option));
                // The label is replaced so the switch shows its current state as text, as the
                // standalone switches do.
                button.method_25355(class_2561.method_43471(option.translationKey()).method_27693(": ")
                        .method_10852(class_2561.method_43471(option.value().get() ? "dochi_real_armor.config.on" : "dochi_real_armor.config.off")));
                // Each row steps by the button's actual height plus 8 px, so taller buttons push
                // later rows down.
                rowY += button.method_25364() + 8;
            }
        }
    }

    private void render(Object context, class_332 graphics) {
        var font = (class_327) call(context, "font", new Class<?>[0]);
        for (var heading : headings) {
            var y = heading.y;
            // Wraps to the same width as init, so the drawn title fills the space init left for
            // it.
            for (var line : font.method_1728(heading.text, heading.width)) {
                graphics.method_51430(font, line, heading.x, y, OptionalDrmUi.primary(), OptionalDrmUi.shadow());
                y += font.field_2000;
            }
        }
    }

    private void toggle(Object context, ConfigOption option) {
        var next = !option.value().get();
        option.value().set(next);
        CnpcRealArmorConfig.SPEC.save();
        var minecraft = class_310.method_1551();
        if (minecraft.field_1724 != null && minecraft.method_1562() != null) {
            ConfigUpdateNetwork.send(option, next);
        }
        // The status line uses the resolved translations of the option name and its new state.
        call(context, "setStatus", new Class<?>[]{String.class},
                class_1074.method_4662(option.translationKey()) + ": "
                        + class_1074.method_4662(next ? "dochi_real_armor.config.on" : "dochi_real_armor.config.off"));
        call(context, "rebuild", new Class<?>[0]);
    }

    private record Heading(class_2561 text, int x, int y, int width) {
    }
}
