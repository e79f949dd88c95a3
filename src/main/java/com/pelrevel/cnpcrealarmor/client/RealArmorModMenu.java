/*
 * Gives Mod Menu the CnpcRealArmorConfigScreen constructor as the factory for this mod's config
 * screen.
 */
package com.pelrevel.cnpcrealarmor.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/** Optional Mod Menu integration. */
public final class RealArmorModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return CnpcRealArmorConfigScreen::new;
    }
}
