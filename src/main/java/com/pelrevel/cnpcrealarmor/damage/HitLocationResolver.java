/*
 * Maps a damage source hitting an NPC to HEAD, CHEST, LEGS or UNKNOWN. resolve first asks
 * hitPosition for a hit point, which tries the source position, then the direct entity's position,
 * then lines from a living attacker, and returns null when none applies, which becomes UNKNOWN.
 * The point's height inside the NPC's box becomes a fraction, normalizedY, that is compared with
 * cut-offs: fixed ones for a plain EntityNPCInterface, or ones derived from ModelData part scales
 * for an EntityCustomNpc.
 */
package com.pelrevel.cnpcrealarmor.damage;

import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;

import noppes.npcs.ModelData;
import noppes.npcs.ModelPartConfig;
import noppes.npcs.entity.EntityCustomNpc;
import noppes.npcs.entity.EntityNPCInterface;

public final class HitLocationResolver {
    private HitLocationResolver() {
    }

    public static BodyPart resolve(EntityNPCInterface npc, class_1282 source) {
        class_243 hit = hitPosition(npc, source);
        if (hit == null) {
            return BodyPart.UNKNOWN;
        }
        if (npc instanceof EntityCustomNpc customNpc) {
            return bodyPartFromModelData(customNpc, hit);
        }
        return bodyPartFromHit(npc, hit);
    }

    private static class_243 hitPosition(EntityNPCInterface npc, class_1282 source) {
        class_243 sourcePosition = source.method_5510();
        // The box margins widen step by step: 0.35 for the source position, 0.75 for the direct
        // entity's position, and 0.15 for the attacker lines below.
        if (sourcePosition != null && npc.method_5829().method_1014(0.35).method_1006(sourcePosition)) {
            return sourcePosition;
        }

        class_1297 direct = source.method_5526();
        if (direct != null) {
            class_243 directPosition = direct.method_19538();
            if (npc.method_5829().method_1014(0.75).method_1006(directPosition)) {
                return directPosition;
            }
        }

        class_1297 attacker = source.method_5529();
        if (attacker instanceof class_1309 living) {
            class_243 start = living.method_33571();
            // range is at least 4.0, otherwise the method_1022 value from start to the box's
            // method_1005 point plus 2.0, so a value of 10.0 gives 12.0 and a value of 1.0 gives
            // 4.0.
            double range = Math.max(4.0, start.method_1022(npc.method_5829().method_1005()) + 2.0);
            class_243 end = start.method_1019(living.method_5720().method_1021(range));
            Optional<class_243> clipped = npc.method_5829().method_1014(0.15).method_992(start, end);
            if (clipped.isPresent()) {
                return clipped.get();
            }
            // If the line along the attacker's method_5720 direction misses, a second line from
            // start toward the box's method_1005 point is tried; if both miss, the result is null.
            Optional<class_243> centerFallback = npc.method_5829().method_1014(0.15).method_992(start, npc.method_5829().method_1005());
            if (centerFallback.isPresent()) {
                return centerFallback.get();
            }
        }
        return null;
    }

    private static BodyPart bodyPartFromHit(EntityNPCInterface npc, class_243 hit) {
        class_238 box = npc.method_5829();
        // Height is floored at 0.001 so a zero-height box cannot divide by zero. Points inside the
        // widened margins can give normalizedY below 0 or above 1, and these land in LEGS or HEAD.
        double height = Math.max(0.001, box.method_17940());
        double normalizedY = (hit.field_1351 - box.field_1322) / height;
        // The fixed cut-offs split the box into a top quarter, a middle three eighths and a bottom
        // three eighths.
        if (normalizedY >= 0.75) {
            return BodyPart.HEAD;
        }
        if (normalizedY >= 0.375) {
            return BodyPart.CHEST;
        }
        return BodyPart.LEGS;
    }

    private static BodyPart bodyPartFromModelData(EntityCustomNpc npc, class_243 hit) {
        class_238 box = npc.method_5829();
        double height = Math.max(0.001, box.method_17940());
        double normalizedY = (hit.field_1351 - box.field_1322) / height;
        ModelData modelData = npc.modelData;
        // Without ModelData the fixed cut-offs are used, so the normalizedY computed above goes
        // unused on this path.
        if (modelData == null) {
            return bodyPartFromHit(npc, hit);
        }

        // Relative heights of legs, body and head, each scaled by the part's Y scale.
        double legsHeight = 0.75 * maxScaleY(modelData.leg1, modelData.leg2);
        double chestHeight = 0.75 * scaleY(modelData.body);
        double headHeight = 0.5 * scaleY(modelData.head);
        // With all scales at 1.0 the heights are 0.75, 0.75 and 0.5, for a total of 2.0, so
        // legsTop is 0.375 and headBottom is 0.75, the same as the fixed cut-offs. A body scaleY
        // of 2.0 gives 0.75, 1.5 and 0.5, a total of 2.75, so legsTop is about 0.273 and
        // headBottom about 0.818.
        double totalHeight = Math.max(0.001, legsHeight + chestHeight + headHeight);
        double legsTop = clamp01(legsHeight / totalHeight);
        double headBottom = clamp01((legsHeight + chestHeight) / totalHeight);

        if (normalizedY >= headBottom) {
            return BodyPart.HEAD;
        }
        if (normalizedY >= legsTop) {
            return BodyPart.CHEST;
        }
        return BodyPart.LEGS;
    }

    /**
     * The legs band uses the taller of the two leg configs.
     */
    private static double maxScaleY(ModelPartConfig first, ModelPartConfig second) {
        return Math.max(scaleY(first), scaleY(second));
    }

    private static double scaleY(ModelPartConfig config) {
        // A null config or a scaleY of zero or less counts as 1.0, so no part can shrink to
        // nothing or turn negative.
        if (config == null || config.scaleY <= 0.0F) {
            return 1.0;
        }
        return config.scaleY;
    }

    private static double clamp01(double value) {
        return Math.max(0.0, Math.min(1.0, value));
    }
}
