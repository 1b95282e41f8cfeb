/*
 * Replaces the buttercup's client-side particle animation: the injection always cancels
 * animateTick, so only the loop here produces its particles. On even game ticks it spawns a burst
 * of bloom particles around the flower's centre, shifted by the block's render offset.
 */
package com.talderen.high_noon.core.mixin;

import com.teamabnormals.blueprint.core.util.MathUtil;
import com.teamabnormals.buzzier_bees.common.block.ButtercupBlock;
import com.teamabnormals.buzzier_bees.core.registry.BBParticleTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ButtercupBlock.class)
public class ButtercupBlockMixin {
    @Inject(method = "animateTick", at = @At(value = "HEAD"), cancellable = true)
    private void animateOffset(BlockState state, Level level, BlockPos pos, RandomSource rand, CallbackInfo ci) {
        if (level.getGameTime() % 2 == 0) {
            // The bound is redrawn on every check and is never below 2, so i of 0 and 1 always
            // pass. The loop ends at the first i that reaches a new draw of 2 to 6, giving at most
            // six particles per burst.
            for (int i = 0; i < 2 + rand.nextInt(5); i++) {
                // X jitter reaches 0.25 either way but Z only 0.05, so bursts spread mostly along
                // X; y stays at the block's mid-height.
                double x = pos.getX() + 0.5D + state.getOffset(level, pos).x + MathUtil.makeNegativeRandomly(rand.nextFloat() * 0.25F, rand);
                double y = pos.getY() + 0.5D;
                double z = pos.getZ() + 0.5D + state.getOffset(level, pos).z + MathUtil.makeNegativeRandomly(rand.nextFloat() * 0.05F, rand);
                // Upward speed is 0.05 shifted by 0.02 either way, giving 0.03 or 0.07, with a
                // horizontal drift of 0.01 in a random direction on each axis.
                level.addParticle(BBParticleTypes.BUTTERCUP_BLOOM.get(), x, y, z, MathUtil.makeNegativeRandomly(0.01D, rand), 0.05 + MathUtil.makeNegativeRandomly(0.02D, rand), MathUtil.makeNegativeRandomly(0.01D, rand));
            }
        }
        // Cancelled unconditionally, on odd ticks too, so those ticks produce no particles at all.
        ci.cancel();
    }
}
