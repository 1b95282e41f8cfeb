/*
 * Checks for the spawn mod's sunstone block at an entity's position.
 */
package com.talderen.high_noon.core.other.compat;

import com.ninni.spawn.registry.SpawnBlocks;

import net.minecraft.world.entity.LivingEntity;

public class SpawnCompat{
    public static boolean isStandingOnSunstone(LivingEntity entity) {
        // Uses the block containing the entity's feet, not the block below them.
        return entity.level().getBlockState(entity.blockPosition()).is(SpawnBlocks.SUNSTONE);
    }
}
