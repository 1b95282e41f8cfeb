/*
 * Mod entry point: the loader calls the constructor with the mod event bus, and the constructor
 * hooks the registries, a setup listener and both configs onto it. Four persisted tracked-data
 * keys are declared here. They are registered with Blueprint's manager only during common setup,
 * under ids in the high_noon namespace built by location.
 */
package com.talderen.high_noon.core;

import com.talderen.high_noon.core.registry.HNCriteriaTriggers;
import com.talderen.high_noon.core.registry.HNParticleTypes;
import com.talderen.high_noon.core.registry.HNSoundEvents;
import com.teamabnormals.blueprint.common.world.storage.tracking.TrackedData;
import com.teamabnormals.blueprint.common.world.storage.tracking.TrackedDataManager;
import com.teamabnormals.blueprint.core.util.registry.RegistryHelper;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Sunny Buzzier Bees, raw and uncut.
 */
@Mod(value = HighNoon.MOD_ID)
public class HighNoon {
    public static final String MOD_ID = "high_noon";

    /**
     * BABIED defaults to false and each integer key defaults to -1; enablePersistence stores the
     * values with the entity's saved data.
     */
    public static final TrackedData<Boolean> BABIED = TrackedData.Builder.create(ByteBufCodecs.BOOL, () -> Boolean.FALSE).enablePersistence().build();
    public static final TrackedData<Integer> BUTTER_DOWN = TrackedData.Builder.create(ByteBufCodecs.INT, () -> -1).enablePersistence().build();
    public static final TrackedData<Integer> BUTTER_UP = TrackedData.Builder.create(ByteBufCodecs.INT, () -> -1).enablePersistence().build();
    public static final TrackedData<Integer> SUNNY_TIMER = TrackedData.Builder.create(ByteBufCodecs.INT, () -> -1).enablePersistence().build();
	public static final RegistryHelper REGISTRY_HELPER = new RegistryHelper(MOD_ID);

    public HighNoon(IEventBus bus, ModContainer container) {
        // Deferred registers are attached to the mod bus during construction so that their entries
        // are registered when the registry events fire.
        HNParticleTypes.PARTICLE_TYPES.register(bus);
        HNSoundEvents.SOUNDS.register(bus);
        HNCriteriaTriggers.TRIGGERS.register(bus);
        bus.addListener(this::commonSetup);

        // Registers the package-private specs from HNConfig; the COMMON and CLIENT types decide
        // which config file and side each spec loads on.
        container.registerConfig(ModConfig.Type.COMMON, HNConfig.COMMON_SPEC);
        container.registerConfig(ModConfig.Type.CLIENT, HNConfig.CLIENT_SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Each key is registered under an id from location; for example, location("sunny_timer")
        // gives high_noon:sunny_timer.
        TrackedDataManager.INSTANCE.registerData(location("babied"), BABIED);
        TrackedDataManager.INSTANCE.registerData(location("butter_down"), BUTTER_DOWN);
        TrackedDataManager.INSTANCE.registerData(location("butter_up"), BUTTER_UP);
        TrackedDataManager.INSTANCE.registerData(location("sunny_timer"), SUNNY_TIMER);
    }

    public static ResourceLocation location(String name) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, name);
    }
}
