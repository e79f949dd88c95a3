/*
 * Builds a two-page panel of on/off option switches, with a tab row, a scrolling option area and a
 * done button. method_25426 lays everything out from wrapped text heights and puts the current
 * Page's options in one or two columns inside the band from viewportTop to viewportBottom. Only
 * the option controls scroll: scrollBy clamps the offset and shifts each control by the change
 * actually applied. Toggling an option flips and saves its value, then sends it when a player and
 * connection exist, then calls method_41843. The wheel, a scrollbar drag and focus changes all
 * scroll through scrollBy.
 */
package com.pelrevel.cnpcrealarmor.client;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;
import com.pelrevel.cnpcrealarmor.ConfigOption;
import com.pelrevel.cnpcrealarmor.ConfigUpdateNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_437;

public final class CnpcRealArmorConfigScreen extends class_437 {
    /**
     * Handed to method_1507 when the panel closes.
     */
    private final class_437 parent;
    /**
     * Holds only the option switches, not the tabs or the done button, so scrolling never moves
     * those.
     */
    private final List<ConfigControl> optionControls = new ArrayList<>();
    private Page page = Page.GENERAL;
    /**
     * Top of the page heading; render draws the divider 6 px above it.
     */
    private int sectionY;
    private int viewportTop;
    private int viewportBottom;
    private int contentHeight;
    /**
     * Pixel offset into the option list, kept between 0 and maxScroll() by scrollBy.
     */
    private int scroll;
    private boolean draggingScroll;
    /**
     * Distance from the thumb's top to the point where the drag grabbed it.
     */
    private double scrollGrabY;

    public CnpcRealArmorConfigScreen(class_437 parent) {
        super(class_2561.method_43471("dochi_real_armor.config.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Layout runs again after every toggle and page switch, so stale controls must not stay in
        // the list or they would still be scrolled.
        optionControls.clear();
        int x = panelX() + 16;
        int w = panelWidth() - 32;
        // The tab row sits below the wrapped title and host line, plus 6 px and 10 px gaps.
        int tabY = panelY() + 14 + wrappedHeight(this.field_22785, w) + 6
                + wrappedHeight(class_2561.method_43471("dochi_real_armor.config.host"), w) + 10;
        var general = class_2561.method_43471("dochi_real_armor.config.section.general");
        var compatibility = class_2561.method_43471("dochi_real_armor.config.section.compatibility");
        var generalW = Math.min(w, this.field_22793.method_27525(general) + 20);
        var compatibilityW = Math.min(w, this.field_22793.method_27525(compatibility) + 20);
        // A tab is at least 20 px tall and grows to fit its label wrapped with 6 px padding on
        // each side.
        var tabH = Math.max(20, wrappedHeight(general, generalW - 12) + 8);
        var compH = Math.max(20, wrappedHeight(compatibility, compatibilityW - 12) + 8);
        addAction(x, tabY, generalW, tabH, general, () -> switchPage(Page.GENERAL), page == Page.GENERAL);
        var secondX = x + generalW + 8;
        var secondY = tabY;
        // If both tabs and the 8 px gap overflow, the second tab wraps to the next line; e.g.
        // w=300 with tabs of 180 and 150 gives 338 > 300.
        if (generalW + compatibilityW + 8 > w) {
            secondX = x;
            secondY += tabH + 6;
        }
        addAction(secondX, secondY, compatibilityW, compH, compatibility, () -> switchPage(Page.COMPATIBILITY), page == Page.COMPATIBILITY);
        // The heading starts 12 px below whichever tab ends lower.
        sectionY = Math.max(tabY + tabH, secondY + compH) + 12;
        viewportTop = sectionY + wrappedHeight(page.title(), w) + 8;
        // Leaves 40 px at the panel bottom for the done button, which sits 30 px up and is 20 px
        // tall.
        viewportBottom = panelY() + panelHeight() - 40;
        var done = class_2561.method_43471("dochi_real_armor.config.done");
        var doneW = Math.min(w, Math.max(48, this.field_22793.method_27525(done) + 20));
        addAction(x + w - doneW, panelY() + panelHeight() - 30, doneW, 20, done, this::method_25419, false);
        // Two columns need w of at least 480; at full panel width w=588 this gives columnWidth
        // (588-10-16)/2 = 281.
        var columns = w >= 480 ? 2 : 1;
        var gap = 16;
        // The 10 px kept free makes content end 26 px from the panel's right edge, clear of the
        // scrollbar track drawn 20 px in.
        var columnWidth = (w - 10 - (columns - 1) * gap) / columns;
        var options = page.options;
        var y = 0;
        for (var row = 0; row < options.length; row += columns) {
            var rowHeight = 20;
            for (var column = 0; column < columns && row + column < options.length; column++) {
                var label = class_2561.method_43471(options[row + column].translationKey());
                // A row is as tall as its tallest label, wrapped to the column minus the switch
                // track and gap, plus 4 px, and never under 20.
                rowHeight = Math.max(rowHeight, wrappedHeight(label, columnWidth - ConfigControl.TRACK_WIDTH - ConfigControl.LABEL_GAP) + 4);
            }
            for (var column = 0; column < columns && row + column < options.length; column++) {
                var option = options[row + column];
                // Controls are placed at unscrolled positions and clipped to the viewport band;
                // scroll is put back afterwards.
                var control = this.method_37063(new ConfigControl(x + column * (columnWidth + gap), viewportTop + y, columnWidth, rowHeight,
                        class_2561.method_43471(option.translationKey()), ignored -> toggle(option), true, option.value().get(),
                        viewportTop, viewportBottom));
                optionControls.add(control);
            }
            y += rowHeight + 6;
        }
        // Drops the gap after the last row; with no options y stays 0 and the height is 0.
        contentHeight = Math.max(0, y - 6);
        var retainedScroll = this.scroll;
        this.scroll = 0;
        // New controls start unscrolled, so resetting to 0 and scrolling by the old offset moves
        // them back into place and clamps to the new maxScroll().
        scrollBy(retainedScroll);
    }

    private int wrappedHeight(class_2561 text, int width) {
        // Empty text still counts as one line, and the width is held at 1 or more.
        return Math.max(1, this.field_22793.method_1728(text, Math.max(1, width)).size()) * this.field_22793.field_2000;
    }

    private void addAction(int x, int y, int width, int height, class_2561 label, Runnable action, boolean selected) {
        // The clip band equals the control's own bounds, so tabs and the done button are never
        // clipped by the viewport.
        this.method_37063(new ConfigControl(x, y, width, height, label, ignored -> action.run(), false, selected, y, y + height));
    }

    private void toggle(ConfigOption option) {
        var next = !option.value().get();
        option.value().set(next);
        CnpcRealArmorConfig.SPEC.save();
        // The value is saved locally either way; it is sent only when field_1724 and method_1562()
        // are both non-null.
        if (this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.method_1562() != null) {
            ConfigUpdateNetwork.send(option, next);
        }
        this.method_41843();
    }

    private void switchPage(Page next) {
        this.page = next;
        // Scroll is cleared first because method_25426 carries the old offset over, and a new page
        // should start at the top.
        this.scroll = 0;
        this.method_41843();
    }

    private void scrollBy(int amount) {
        // Example: maxScroll 100, scroll 90, amount 26 gives next 100 and delta 10.
        var next = Math.max(0, Math.min(maxScroll(), scroll + amount));
        var delta = next - scroll;
        scroll = next;
        for (var control : optionControls) {
            // Moving by delta rather than amount keeps the controls in step with the clamped
            // scroll.
            control.moveForScroll(delta);
        }
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - (viewportBottom - viewportTop));
    }

    private int thumbHeight() {
        var trackHeight = viewportBottom - viewportTop;
        // The thumb is track²/content, held between 12 and the track height; a 200 px track over
        // 400 px of content gives 100.
        return Math.min(trackHeight, Math.max(12, trackHeight * trackHeight / Math.max(1, contentHeight)));
    }

    private int thumbY() {
        var trackHeight = viewportBottom - viewportTop;
        // Math.max avoids dividing by zero when nothing can scroll.
        return viewportTop + (trackHeight - thumbHeight()) * scroll / Math.max(1, maxScroll());
    }

    private void dragScroll(double mouseY) {
        var trackHeight = viewportBottom - viewportTop;
        var thumbHeight = thumbHeight();
        var travel = trackHeight - thumbHeight;
        // Zero travel means the thumb fills the track, and the division below would fail.
        if (travel <= 0) {
            return;
        }
        // Maps the thumb's top to a scroll value; track 200, thumb 100 and maxScroll 200 with the
        // thumb 50 px down gives 50*200/100 = 100.
        var target = (int) Math.round((mouseY - scrollGrabY - viewportTop) * maxScroll() / travel);
        scrollBy(target - scroll);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The hit zone runs from 24 to 12 px inside the panel's right edge, around the 3 px track,
        // and is active only when content overflows.
        if (button == 0 && maxScroll() > 0 && mouseX >= panelX() + panelWidth() - 24 && mouseX < panelX() + panelWidth() - 12
                && mouseY >= viewportTop && mouseY < viewportBottom) {
            draggingScroll = true;
            var y = thumbY();
            // A press on the thumb keeps its grab offset so the thumb does not jump; a press
            // elsewhere on the track centres the thumb under the pointer.
            scrollGrabY = mouseY >= y && mouseY < y + thumbHeight() ? mouseY - y : thumbHeight() / 2.0;
            dragScroll(mouseY);
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingScroll && button == 0) {
            dragScroll(mouseY);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (draggingScroll && button == 0) {
            draggingScroll = false;
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public void method_25395(class_364 listener) {
        // When focus lands on an option outside the viewport, scrolls just far enough to show it
        // whole.
        if (listener instanceof ConfigControl control && optionControls.contains(control)) {
            if (control.method_46427() < viewportTop) {
                scrollBy(control.method_46427() - viewportTop);
            } else if (control.method_46427() + control.method_25364() > viewportBottom) {
                scrollBy(control.method_46427() + control.method_25364() - viewportBottom);
            }
        }
        super.method_25395(listener);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double deltaX, double deltaY) {
        if (mouseX >= panelX() + 16 && mouseX < panelX() + panelWidth() - 16 && mouseY >= viewportTop && mouseY < viewportBottom) {
            // One wheel step moves 26 px, a minimum row plus its gap; positive deltaY scrolls
            // toward the top.
            scrollBy((int) Math.round(-deltaY * 26));
            return true;
        }
        return super.method_25401(mouseX, mouseY, deltaX, deltaY);
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The backdrop is filled in render.
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xDD101010);
        var x = panelX();
        var y = panelY();
        var w = panelWidth();
        var h = panelHeight();
        graphics.method_51452();
        // When OptionalDrmUi.panel returns false, a plain filled rectangle and outline stand in.
        if (!OptionalDrmUi.panel(graphics, x, y, w, h)) {
            graphics.method_25294(x, y, x + w, y + h, 0xF2202020);
            graphics.method_49601(x, y, w, h, 0xFF707070);
        }
        graphics.method_51452();
        var titleY = y + 14;
        drawWrapped(graphics, this.field_22785, x + 16, titleY, w - 32, OptionalDrmUi.primary());
        drawWrapped(graphics, class_2561.method_43471("dochi_real_armor.config.host"), x + 16,
                titleY + wrappedHeight(this.field_22785, w - 32) + 6, w - 32, OptionalDrmUi.secondary());
        OptionalDrmUi.divider(graphics, x + 16, sectionY - 6, w - 32);
        graphics.method_51452();
        drawWrapped(graphics, page.title(), x + 16, sectionY, w - 32, OptionalDrmUi.primary());
        // The controls are drawn after the headings, with the scrollbar over them.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        var trackHeight = viewportBottom - viewportTop;
        // The scrollbar is drawn only when content exceeds a non-empty viewport.
        if (contentHeight > trackHeight && trackHeight > 0) {
            var trackX = x + w - 20;
            var thumbHeight = thumbHeight();
            var thumbY = thumbY();
            graphics.method_25294(trackX, viewportTop, trackX + 3, viewportBottom, 0x55303030);
            graphics.method_25294(trackX, thumbY, trackX + 3, thumbY + thumbHeight, 0xFFA0A0A0);
        }
    }

    private void drawWrapped(class_332 graphics, class_2561 text, int x, int y, int width, int color) {
        for (var line : this.field_22793.method_1728(text, Math.max(1, width))) {
            graphics.method_51430(this.field_22793, line, x, y, color, OptionalDrmUi.shadow());
            y += this.field_22793.field_2000;
        }
    }

    /**
     * The panel is capped at 620 by 420 px and keeps at least a 6 px margin on each side, centred
     * by panelX and panelY.
     */
    private int panelWidth() { return Math.min(620, this.field_22789 - 12); }
    private int panelHeight() { return Math.min(420, this.field_22790 - 12); }
    private int panelX() { return (this.field_22789 - panelWidth()) / 2; }
    private int panelY() { return (this.field_22790 - panelHeight()) / 2; }

    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(this.parent);
    }

    private enum Page {
        /**
         * Each constant holds a heading key and the ordered options laid out on that page.
         */
        GENERAL("dochi_real_armor.config.section.general", ConfigOption.ENABLE, ConfigOption.SPLIT,
                ConfigOption.DURABILITY, ConfigOption.TOUGHNESS, ConfigOption.PROTECTION, ConfigOption.KNOCKBACK),
        COMPATIBILITY("dochi_real_armor.config.section.compatibility", ConfigOption.CUSTOM_NPCS, ConfigOption.EASY_NPC,
                ConfigOption.DOCHI_NPC, ConfigOption.COMPANION, ConfigOption.DEBUG);

        private final String key;
        private final ConfigOption[] options;

        Page(String key, ConfigOption... options) {
            this.key = key;
            this.options = options;
        }

        class_2561 title() {
            return class_2561.method_43471(key);
        }
    }
}
