/*
 * Switches off two Buzzier Bees event handlers by cancelling each one at its first instruction
 * while the matching common option is on. onLivingSpawned is cancelled under hostilesOnlyRetaliate
 * and onEntityUpdate under phantomsAttackSunnyPlayers.
 */
package com.talderen.high_noon.core.mixin;

import com.talderen.high_noon.core.HNConfig;
import com.teamabnormals.buzzier_bees.core.other.BBEvents;

import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BBEvents.class)
public class BBEventsMixin {
    /**
     * With the option on, none of the handler's body runs for any joining entity; with it off, the
     * handler runs unchanged.
     */
    @Inject(method = "onLivingSpawned", at = @At(value = "HEAD"), cancellable = true)
    private static void neutralizeGoal(EntityJoinLevelEvent event, CallbackInfo ci) {
        if (HNConfig.COMMON.hostilesOnlyRetaliate.get()) {
            ci.cancel();
        }
    }

    /**
     * Runs on each entity's pre-tick, so the option is read once per entity per tick.
     */
    @Inject(method = "onEntityUpdate", at = @At(value = "HEAD"), cancellable = true)
    private static void neutralizeOtherGoal(EntityTickEvent.Pre event, CallbackInfo ci) {
        if (HNConfig.COMMON.phantomsAttackSunnyPlayers.get()) {
            ci.cancel();
        }
    }
}
