/*
 * Freezes the age of ageable mobs that carry the BABIED tracked flag while the buttercupAgeless
 * option is on, by cancelling AgeableMob.setAge before its body runs. Extending PathfinderMob lets
 * the injected method pass this to the tracked-data lookup as an entity.
 */
package com.talderen.high_noon.core.mixin;

import com.talderen.high_noon.core.HNConfig;
import com.talderen.high_noon.core.HighNoon;
import com.teamabnormals.blueprint.common.world.storage.tracking.TrackedDataManager;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AgeableMob.class)
public abstract class AgeableMobMixin extends PathfinderMob {

    protected AgeableMobMixin(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Cancelling at HEAD drops every setAge call for a flagged mob, so its stored age stays as it
     * was; the flag is checked first, and its default of false leaves unflagged mobs untouched.
     */
    @Inject(method = "setAge", at = @At(value = "HEAD"), cancellable = true)
    private void peterPan(int age, CallbackInfo ci) {
        if (TrackedDataManager.INSTANCE.getValue(this, HighNoon.BABIED) && HNConfig.COMMON.buttercupAgeless.get()) {
            ci.cancel();
        }
    }
}
