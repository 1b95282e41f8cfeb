/*
 * Registers a player advancement trigger under the mod's namespace and builds criteria for it. The
 * deferred register holds the trigger until registry setup runs, so highNoon() may only be called
 * after that, since it reads the registered value.
 */
package com.talderen.high_noon.core.registry;

import com.talderen.high_noon.core.HighNoon;

import java.util.Optional;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class HNCriteriaTriggers {
    public static final DeferredRegister<CriterionTrigger<?>> TRIGGERS = DeferredRegister.create(Registries.TRIGGER_TYPE, HighNoon.MOD_ID);

    public static final DeferredHolder<CriterionTrigger<?>, PlayerTrigger> HIGH_NOON = TRIGGERS.register("high_noon", PlayerTrigger::new);

    public static Criterion<PlayerTrigger.TriggerInstance> highNoon() {
        // The empty entity predicate matches any player, so the criterion is met whenever this
        // trigger fires for someone.
        return HIGH_NOON.get().createCriterion(new PlayerTrigger.TriggerInstance(EntityPredicate.wrap(Optional.empty())));
    }
}
