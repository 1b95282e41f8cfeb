/*
 * Turns the top half of an Overworld sunflower toward the nearest qualifying moobloom, in place of
 * its normal rotation. Mooblooms are gathered and filtered as in EyeblossomBlockMixin, and the
 * closest to the block centre is chosen. Its x offset picks MORNING, DAY or EVENING. Whenever a
 * moobloom qualifies, the original tryAdvanceRotation is cancelled, even if the rotation is
 * already right.
 */
package com.talderen.high_noon.core.mixin;

import com.talderen.high_noon.core.HNConfig;
import com.talderen.high_noon.core.HighNoon;
import com.ninni.spawn.server.block.SunflowerBlock;
import com.ninni.spawn.server.block.state.properties.SunflowerRotation;
import com.teamabnormals.blueprint.common.world.storage.tracking.TrackedDataManager;
import com.teamabnormals.buzzier_bees.common.entity.animal.Moobloom;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(SunflowerBlock.class)
public class SunflowerBlockMixin {

    @Inject(method = "tryAdvanceRotation", at = @At("HEAD"), cancellable = true)
    private void moobloomSeekingMissile(BlockState state, ServerLevel level, BlockPos pos, CallbackInfo ci) {
        if (!HNConfig.COMMON.sunflowersFollowMooblooms.get()) return;
        // Each early return leaves the original rotation logic in charge, and only the upper half
        // is steered here.
        if (state.getValue(DoublePlantBlock.HALF) == DoubleBlockHalf.LOWER) return;
        if (level.dimension() != Level.OVERWORLD) return;

        // Uses the same cube search and sunny-timer filter as the eyeblossom hook, so the same
        // mooblooms that shut eyeblossoms also steer sunflowers.
        List<Moobloom> mooblooms = level.getEntitiesOfClass(
                Moobloom.class,
                new AABB(pos).inflate(HNConfig.COMMON.adultSunRadius.get())
        );
        if (HNConfig.COMMON.sunFeed.get()) {
            List<Moobloom> newBlooms = new ArrayList<>();
            for (Moobloom moo : mooblooms) {
                boolean baby = moo.isBaby();
                double dist = Math.sqrt(moo.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5));
                boolean markToAdd;
                if (TrackedDataManager.INSTANCE.getValue(moo, HighNoon.SUNNY_TIMER) > 0) {
                    markToAdd = !baby || dist <= HNConfig.COMMON.babySunRadius.get();
                } else {
                    markToAdd = baby ? dist <= HNConfig.COMMON.babySunRadiusPassive.get() : dist <= HNConfig.COMMON.adultSunRadiusPassive.get() + 3;
                }
                if (markToAdd) {
                    newBlooms.add(moo);
                }
            }
            mooblooms = newBlooms;
        }
        if (mooblooms.isEmpty()) return;

        // The list is non-empty here, so min always finds a moobloom and the null fallback is
        // never reached.
        Moobloom nearest = mooblooms.stream()
                .min(Comparator.comparingDouble(m -> m.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5)))
                .orElse(null);
        // dx is measured from the block's centre. For a block at x=10 and a moobloom at x=10.5, dx
        // is 0.
        double dx = nearest.getX() - (pos.getX() + 0.5);

        SunflowerRotation target = hn$moobloomChaser(dx);
        SunflowerRotation current = state.getValue(SunflowerBlock.ROTATION);
        if (current != target) {
            // keep existing seeds; seeds regrow when turning from NIGHT back to MORNING
            boolean seeds = state.getValue(SunflowerBlock.SEEDS)
                    || (current == SunflowerRotation.NIGHT && target == SunflowerRotation.MORNING);
            // UPDATE_CLIENTS sends the new state to clients without the neighbour updates that
            // UPDATE_ALL would also trigger.
            level.setBlock(pos,
                    state.setValue(SunflowerBlock.ROTATION, target).setValue(SunflowerBlock.SEEDS, seeds),
                    Block.UPDATE_CLIENTS
            );
        }
        // Cancelling even when nothing changed stops the normal time-based rotation from undoing
        // the moobloom's direction.
        ci.cancel();
    }

    /**
     * Allows a dead zone of 0.25 either side of the centre: dx of 1.8 gives MORNING, -0.1 gives
     * DAY and -0.4 gives EVENING.
     */
    @Unique
    private SunflowerRotation hn$moobloomChaser(double dx) {
        if (dx > 0.25) return SunflowerRotation.MORNING;
        if (dx < -0.25) return SunflowerRotation.EVENING;
        return SunflowerRotation.DAY;
    }
}
