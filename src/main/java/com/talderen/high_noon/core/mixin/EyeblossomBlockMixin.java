/*
 * Keeps eyeblossoms shut while mooblooms are near. Before tryChangingState runs, nearby mooblooms
 * are gathered and filtered. If any remain, an open flower closes, schedules ticks for matching
 * open neighbours and reports true, while a closed flower returns false and stays shut. With no
 * qualifying moobloom, or with eyeblossomShut off, the original logic runs. entityInside closes an
 * open flower at once when a moobloom enters it.
 */
package com.talderen.high_noon.core.mixin;

import com.blackgear.vanillabackport.common.level.blocks.EyeblossomBlock;
import com.talderen.high_noon.core.HNConfig;
import com.talderen.high_noon.core.HighNoon;
import com.teamabnormals.blueprint.common.world.storage.tracking.TrackedDataManager;
import com.teamabnormals.buzzier_bees.common.entity.animal.Moobloom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(EyeblossomBlock.class)
public class EyeblossomBlockMixin {
    /**
     * The flower's own variant; only OPEN flowers are closed, and transform() gives the state they
     * turn into.
     */
    @Shadow @Final private EyeblossomBlock.Type type;

    @Inject(method = "tryChangingState", at = @At("HEAD"), cancellable = true)
    private void shutEye(BlockState state, ServerLevel level, BlockPos origin, RandomSource random, CallbackInfoReturnable<Boolean> cir) {
        if (!HNConfig.COMMON.eyeblossomShut.get()) {
            return;
        }
        // The search box is a cube reaching adultSunRadius along each axis from the block, so its
        // corners lie farther than that radius in straight-line distance.
        List<Moobloom> mooblooms = level.getEntitiesOfClass(
                Moobloom.class,
                new AABB(origin).inflate(HNConfig.COMMON.adultSunRadius.get()));
        if (HNConfig.COMMON.sunFeed.get()) {
            List<Moobloom> newBlooms = new ArrayList<>();
            for (Moobloom moo : mooblooms) {
                boolean baby = moo.isBaby();
                double dist = Math.sqrt(moo.distanceToSqr(origin.getX() + 0.5, origin.getY() + 0.5, origin.getZ() + 0.5));
                boolean markToAdd;

                // A moobloom with sunny time left counts anywhere in the box if it is an adult,
                // but only within babySunRadius of the block centre if it is a baby.
                if (TrackedDataManager.INSTANCE.getValue(moo, HighNoon.SUNNY_TIMER) > 0) {
                    markToAdd = !baby || dist <= HNConfig.COMMON.babySunRadius.get();
                } else {
                    // Without sunny time the passive radii apply, and adults get three extra
                    // blocks: with adultSunRadiusPassive at 4, an adult up to 7 blocks from the
                    // centre still counts if it is inside the box.
                    markToAdd = baby ? dist <= HNConfig.COMMON.babySunRadiusPassive.get() : dist <= HNConfig.COMMON.adultSunRadiusPassive.get() + 3;
                }

                if (markToAdd) {
                    newBlooms.add(moo);
                }
            }
            mooblooms = newBlooms;
        }
        if (mooblooms.isEmpty()) return;
        if (this.type == EyeblossomBlock.Type.OPEN) {
            EyeblossomBlock.Type closedType = this.type.transform();
            level.setBlock(origin, closedType.state(), Block.UPDATE_ALL);
            level.gameEvent(GameEvent.BLOCK_CHANGE, origin, GameEvent.Context.of(state));
            closedType.spawnTransformParticle(level, origin, random);
            // The origin already holds the closed state, so the equality check skips it. Only
            // neighbours still in the old open state, within 3 blocks horizontally and 2
            // vertically, get a tick.
            BlockPos.betweenClosed(origin.offset(-3, -2, -3), origin.offset(3, 2, 3)).forEach(pos -> {
                if (level.getBlockState(pos) == state) {
                    double distance = Math.sqrt(origin.distSqr(pos));
                    // The delay grows with distance, so the closing spreads outward: a neighbour 2
                    // blocks away ticks after 10 to 20 ticks.
                    int ticks = random.nextIntBetweenInclusive((int) (distance * 5), (int) (distance * 10));
                    level.scheduleTick(pos, state.getBlock(), ticks);
                }
            });
            cir.setReturnValue(true);
        } else {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "entityInside", at = @At("HEAD"))
    private void shutEyeTheSqueakquel(BlockState state, Level level, BlockPos blockPos, Entity entity, CallbackInfo ci) {
        // Runs before the original entityInside without cancelling it, reads no config value, and
        // acts only on the server, where the ServerLevel is needed for the particles.
        if (entity instanceof Moobloom && this.type == EyeblossomBlock.Type.OPEN && level instanceof ServerLevel serverLevel) {
            EyeblossomBlock.Type closedType = this.type.transform();
            level.setBlock(blockPos, closedType.state(), Block.UPDATE_ALL);
            level.gameEvent(GameEvent.BLOCK_CHANGE, blockPos, GameEvent.Context.of(state));
            BlockPos.betweenClosed(blockPos.offset(-3, -2, -3), blockPos.offset(3, 2, 3)).forEach(pos -> {
                if (level.getBlockState(pos) == state) {
                    double distance = Math.sqrt(blockPos.distSqr(pos));
                    int ticks = level.random.nextIntBetweenInclusive((int) (distance * 5), (int) (distance * 10));
                    level.scheduleTick(pos, state.getBlock(), ticks);
                }
            });
            closedType.spawnTransformParticle(serverLevel, blockPos, level.getRandom());
        }
    }
}
