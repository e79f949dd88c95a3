/*
 * A button drawn either as a labelled on/off switch or as a tab-style button, with hit testing and
 * drawing confined to a vertical clip band. When switchStyle is set, the text given to the base
 * constructor is the label followed by ": " and an on/off text, while rendering draws the bare
 * label next to a track. Drawing uses OptionalDrmUi helpers where they succeed and falls back to
 * filled rectangles when they return false.
 */
package com.pelrevel.cnpcrealarmor.client;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;

final class ConfigControl extends class_4185 {
    /**
     * These sizes are shared with the layout code, which subtracts them to find how wide a
     * switch's label may wrap.
     */
    static final int TRACK_WIDTH = 42;
    static final int TRACK_HEIGHT = 14;
    static final int LABEL_GAP = 14;

    private final class_2561 label;
    private final boolean switchStyle;
    private final boolean selected;
    /**
     * clipTop and clipBottom bound the y range in which the control can be seen, hovered or
     * clicked.
     */
    private final int clipTop;
    private final int clipBottom;

    ConfigControl(int x, int y, int width, int height, class_2561 label, class_4185.class_4241 press, boolean switchStyle,
            boolean selected, int clipTop, int clipBottom) {
        super(x, y, width, height, switchStyle ? label.method_27661().method_27693(": ")
                        .method_10852(class_2561.method_43471(selected ? "dochi_real_armor.config.on" : "dochi_real_armor.config.off")) : label,
                press, field_40754);
        this.label = label;
        this.switchStyle = switchStyle;
        this.selected = selected;
        this.clipTop = clipTop;
        this.clipBottom = clipBottom;
    }

    void moveForScroll(int delta) {
        // Positive delta moves the control up, matching a larger scroll offset.
        method_46419(method_46427() - delta);
    }

    @Override
    protected boolean method_25361(double mouseX, double mouseY) {
        // A point outside the clip band is rejected even when it lies inside the control's
        // rectangle.
        return mouseY >= clipTop && mouseY < clipBottom && super.method_25361(mouseX, mouseY);
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseY >= clipTop && mouseY < clipBottom && super.method_25405(mouseX, mouseY);
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        var font = class_310.method_1551().field_1772;
        var x = method_46426();
        var y = method_46427();
        var width = method_25368();
        var height = method_25364();
        // Draws nothing when the control lies wholly outside the band.
        if (y + height <= clipTop || y >= clipBottom) return;
        var hovered = method_25405(mouseX, mouseY) || method_25370();
        // The region given to method_44379 is the control's width within the clip band; the
        // finally block calls method_44380 even after the early return below.
        graphics.method_44379(x, clipTop, x + width, clipBottom);
        try {
        // Without OptionalDrmUi a tab keeps the base rendering, plus a white underline when
        // selected.
        if (!switchStyle && !OptionalDrmUi.installed()) {
            super.method_48579(graphics, mouseX, mouseY, partialTick);
            if (selected) {
                graphics.method_25294(x + 2, y + height - 2, x + width - 2, y + height, 0xFFFFFFFF);
            }
            return;
        }
        graphics.method_51452();
        if (switchStyle) {
            if (hovered) graphics.method_25294(x, y, x + width, y + height, 0x222A3648);
            var trackX = x + width - TRACK_WIDTH;
            var trackY = y + (height - TRACK_HEIGHT) / 2;
            // Fallback track with a 10 px knob inset by 2 px; with the 42 px track a selected knob
            // sits at trackX+30, otherwise at trackX+2.
            if (!OptionalDrmUi.toggle(graphics, trackX, trackY, TRACK_WIDTH, TRACK_HEIGHT, selected, field_22763)) {
                graphics.method_25294(trackX, trackY, trackX + TRACK_WIDTH, trackY + TRACK_HEIGHT,
                        selected ? 0xFF2A5D34 : 0xFF303640);
                graphics.method_49601(trackX, trackY, TRACK_WIDTH, TRACK_HEIGHT,
                        selected ? 0xFFA7FF70 : 0xFF687180);
                var knobX = selected ? trackX + TRACK_WIDTH - 12 : trackX + 2;
                graphics.method_25294(knobX, trackY + 2, knobX + 10, trackY + TRACK_HEIGHT - 2,
                        selected ? 0xFFA7FF70 : 0xFFAEB7C5);
            }
        } else {
            if (!OptionalDrmUi.button(graphics, x, y, width, height, field_22763, hovered)) {
                graphics.method_25294(x, y, x + width, y + height, hovered ? 0xFF2C3440 : 0xFF20252D);
                graphics.method_49601(x, y, width, height, hovered ? 0xFF9DC5FF : 0xFF48515F);
            }
            if (selected) {
                graphics.method_25294(x + 4, y + height - 2, x + width - 4, y + height, 0xFFA7FF70);
            }
        }
        graphics.method_51452();
        // Switch labels stop before the track and its 14 px gap; tab labels keep 6 px padding on
        // each side.
        var labelWidth = switchStyle ? width - TRACK_WIDTH - LABEL_GAP : width - 12;
        var lines = font.method_1728(label, Math.max(1, labelWidth));
        // Centres the wrapped lines vertically, but never closer than 2 px to the top when they
        // overflow.
        var labelY = y + Math.max(2, (height - lines.size() * font.field_2000) / 2);
        for (var line : lines) {
            var labelX = switchStyle ? x : x + (width - font.method_30880(line)) / 2;
            // When field_22763 is false the label is drawn grey.
            graphics.method_51430(font, line, labelX, labelY, field_22763 ? OptionalDrmUi.primary() : 0xFF687180, OptionalDrmUi.shadow());
            labelY += font.field_2000;
        }
        } finally {
            graphics.method_51452();
            graphics.method_44380();
        }
    }
}
