/*
 * Maps a hit on any class_1309 target to HEAD, CHEST, LEGS or UNKNOWN, always with the fixed
 * cut-offs 0.75 and 0.375. hitPosition first traces a direct entity that differs from the attacker
 * along its own movement. After that come the source position, the direct entity's position and
 * then the attacker's lines. A null result becomes UNKNOWN.
 */
package com.pelrevel.cnpcrealarmor.damage;

import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;

public final class LivingHitLocationResolver {
    private LivingHitLocationResolver() {
    }

    public static BodyPart resolve(class_1309 target, class_1282 source) {
        class_243 hit = hitPosition(target, source);
        if (hit == null) {
            return BodyPart.UNKNOWN;
        }

        class_238 box = target.method_5829();
        double normalizedY = (hit.field_1351 - box.field_1322) / Math.max(0.001, box.method_17940());
        if (normalizedY >= 0.75) {
            return BodyPart.HEAD;
        }
        if (normalizedY >= 0.375) {
            return BodyPart.CHEST;
        }
        return BodyPart.LEGS;
    }

    private static class_243 hitPosition(class_1309 target, class_1282 source) {
        // The 0.15-widened hitBox is shared by the projectile clipping and the attacker clipping,
        // while the position checks use their own 0.35 and 0.75 margins.
        class_238 hitBox = target.method_5829().method_1014(0.15);

        class_1297 direct = source.method_5526();
        class_1297 attacker = source.method_5529();
        // When the direct entity is the attacker itself, there is no separate path to trace.
        if (direct != null && direct != attacker) {
            class_243 projectileHit = clipProjectilePath(hitBox, direct);
            if (projectileHit != null) {
                return projectileHit;
            }
        }

        class_243 sourcePosition = source.method_5510();
        if (sourcePosition != null && target.method_5829().method_1014(0.35).method_1006(sourcePosition)) {
            return sourcePosition;
        }

        if (direct != null && target.method_5829().method_1014(0.75).method_1006(direct.method_19538())) {
            return direct.method_19538();
        }

        if (attacker instanceof class_1309 living) {
            class_243 start = living.method_33571();
            double range = Math.max(4.0, start.method_1022(target.method_5829().method_1005()) + 2.0);
            class_243 end = start.method_1019(living.method_5720().method_1021(range));
            Optional<class_243> hit = hitBox.method_992(start, end);
            if (hit.isPresent()) {
                return hit.get();
            }
            // As a last resort, a line toward the box's method_1005 point is clipped, and a miss
            // yields null.
            return hitBox.method_992(start, target.method_5829().method_1005()).orElse(null);
        }

        return null;
    }

    private static class_243 clipProjectilePath(class_238 hitBox, class_1297 projectile) {
        class_243 position = projectile.method_19538();
        class_243 movement = projectile.method_18798();
        // A direct entity whose movement has a method_1027 below 1.0e-8 returns null, so the later
        // position checks decide the hit.
        if (movement.method_1027() < 1.0e-8) {
            return null;
        }
        Optional<class_243> forwardHit = hitBox.method_992(position, position.method_1019(movement));
        if (forwardHit.isPresent()) {
            return forwardHit.get();
        }
        // If the forward segment misses, the segment that ends at the current position is tried,
        // which covers a projectile already inside or past the box.
        return hitBox.method_992(position.method_1020(movement), position).orElse(null);
    }
}
