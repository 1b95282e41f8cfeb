/*
 * Makes living entities under the Sunny effect count as fully lit whenever game logic asks for
 * their light-level magic value, as long as lightLevelValue is on.
 */
package com.talderen.high_noon.core.mixin;

import com.talderen.high_noon.core.HNConfig;
import com.teamabnormals.buzzier_bees.core.registry.BBMobEffects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class EntityMixin {
    @Inject(method = "getLightLevelDependentMagicValue", at = @At(value = "HEAD"), cancellable = true)
    private void sunny(CallbackInfoReturnable<Float> cir) {
        // The cast through Object is needed because the mixin class is not an Entity subtype to
        // the compiler. Non-living entities, and living ones without Sunny, fall through to the
        // normal calculation.
        if (HNConfig.COMMON.lightLevelValue.get() && (Object) this instanceof LivingEntity living && living.hasEffect(BBMobEffects.SUNNY)) {
            // Setting a return value on a cancellable HEAD injection skips the original
            // computation entirely.
            cir.setReturnValue(1.0F);
        }
    }
}
