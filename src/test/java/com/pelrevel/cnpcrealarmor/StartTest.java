/*
 * Starts the server through Host from an empty config directory and checks what the mod's
 * entrypoints set up: the default JSON, the status command and the mixins. Each listed mixin must
 * have merged at least one method into its target class. MixinAgent must report no failed
 * transformation.
 */
package com.pelrevel.cnpcrealarmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_2561;

import noppes.npcs.entity.EntityNPCInterface;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

import standin.Host;
import standin.MixinAgent;

/**
 * The default-file check below depends on the first server start, so this class is ranked with
 * Order 1.
 */
@Order(1)
class StartTest {
	@Test
	void hostStartsTheModFromItsEntrypointsWithCommandsAndMixins() throws Exception {
		// Deletes every file in the config directory so the start begins with no config at all.
		Files.createDirectories(TestGame.CONFIG_DIR);
		try (var files = Files.list(TestGame.CONFIG_DIR)) {
			for (var file : files.toList()) {
				Files.delete(file);
			}
		}

		Host.startServer();

		// The first run writes the defaults.
		assertEquals(JsonParser.parseString(TestGame.DEFAULTS), JsonParser.parseString(TestGame.read(TestGame.JSON)));
		List<class_2561> feedback = new ArrayList<>();
		// A single feedback line at level 4 confirms that the command was registered during start.
		assertEquals("result 1", Host.runCommand("dochi_real_armor status", TestGame.source(feedback, 4)));
		assertEquals(1, feedback.size());
		// Pairs each mixin's simple class name with its target. A merged method carries
		// MixinMerged naming the full mixin class, so the name is matched on the suffix after the
		// last dot.
		Map.of("LivingEntityArmorMixin", class_1309.class, "LivingEntityKnockbackMixin", class_1309.class,
				"LivingEntityMagicMixin", class_1309.class, "EntityNPCInterfaceMixin", EntityNPCInterface.class)
			.forEach((mixin, target) -> assertTrue(Arrays.stream(target.getDeclaredMethods()).anyMatch(method -> method.isAnnotationPresent(MixinMerged.class)
				&& method.getAnnotation(MixinMerged.class).mixin().endsWith("." + mixin)), mixin + " not applied"));
		// Any mixin that failed to apply would be recorded here.
		assertEquals(List.of(), MixinAgent.failures());
	}
}
