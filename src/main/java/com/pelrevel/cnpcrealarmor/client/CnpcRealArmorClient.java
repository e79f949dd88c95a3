/*
 * Client entry point that registers the config integration with DrmConfigIntegration when the
 * client initializes.
 */
package com.pelrevel.cnpcrealarmor.client;

import net.fabricmc.api.ClientModInitializer;

public final class CnpcRealArmorClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		DrmConfigIntegration.register();
	}
}
