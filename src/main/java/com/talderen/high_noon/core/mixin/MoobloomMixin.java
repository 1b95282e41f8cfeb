/*
 * Replaces the moobloom's AI step with a sunny aura. Once a second on the server, it picks a
 * radius from age and the sunny timer and counts the timer down. It then gives every non-moobloom
 * living entity in range the SUNNY effect and turns tagged hostiles against the moobloom.
 */
package com.talderen.high_noon.core.mixin;

import com.talderen.high_noon.core.HNConfig;
import com.talderen.high_noon.core.HighNoon;
import com.teamabnormals.blueprint.common.world.storage.tracking.TrackedDataManager;
import com.teamabnormals.buzzier_bees.common.entity.animal.Moobloom;
import com.teamabnormals.buzzier_bees.core.other.tags.BBEntityTypeTags;
import com.teamabnormals.buzzier_bees.core.registry.BBMobEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Moobloom.class)
public abstract class MoobloomMixin extends Cow {

    public MoobloomMixin(EntityType<? extends Cow> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Calls the parent aiStep itself and then cancels, so none of Moobloom's own aiStep body runs.
     */
    @Inject(method = "aiStep", at = @At("HEAD"), cancellable = true)
    private void sunnyAura(CallbackInfo ci) {
        super.aiStep();
        // The modulo check fires once every 20 game ticks, so the sunny timer counts down in
        // seconds.
        if (!this.level().isClientSide && this.level().getGameTime() % 20 == 0) {
            double xzRadius = isBaby() ? HNConfig.COMMON.babySunRadius.get() : HNConfig.COMMON.adultSunRadius.get();
            double yRadius = isBaby() ? HNConfig.COMMON.babySunRadiusY.get() : HNConfig.COMMON.adultSunRadiusY.get();
            int sunTime = TrackedDataManager.INSTANCE.getValue(this, HighNoon.SUNNY_TIMER);

            // With sunFeed on and no sunny time left, only the horizontal radius drops to its
            // passive value and the timer is left alone; otherwise the timer loses one per pulse.
            if (HNConfig.COMMON.sunFeed.get() && sunTime <= 0) {
                xzRadius = isBaby() ? HNConfig.COMMON.babySunRadiusPassive.get() : HNConfig.COMMON.adultSunRadiusPassive.get();
            } else {
                TrackedDataManager.INSTANCE.setValue(this, HighNoon.SUNNY_TIMER, sunTime - 1);
            }

            for (LivingEntity living : this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(xzRadius, yRadius, xzRadius))) {
                if (!(living instanceof Moobloom)) {
                    // The 100-tick effect is renewed every 20 ticks, so it holds while an entity
                    // stays in range and runs out within about 5 seconds after it leaves.
                    living.addEffect(new MobEffectInstance(BBMobEffects.SUNNY, 100, 0, false, false));
                    if (living.getType().is(BBEntityTypeTags.MOOBLOOM_HOSTILES)) {
                        living.setLastHurtByMob(this);
                        if (living instanceof Mob mob) {
                            mob.setTarget(this);
                        }
                    }
                }
            }
        }
        ci.cancel();
    }
}
