/*
 * Tests what loading the mod sets up: the registered particle, sounds, trigger and tracked values,
 * and the hook that stops a babied baby from growing. It also tests reading settings from TOML
 * files, where out-of-range values keep their defaults, and saving tracked values with an entity.
 * The settings test registers the specs on a separate container whose config folder is a temporary
 * directory, so the files written there are the ones read.
 */
package com.talderen.high_noon.core;

import static org.junit.jupiter.api.Assertions.*;

import com.teamabnormals.blueprint.common.world.storage.tracking.TrackedData;
import com.teamabnormals.buzzier_bees.common.entity.animal.Moobloom;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Cow;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest extends HighNoonTest {
    @Test
    void loadRegistersContentAndAppliesMixins() {
        // Exactly one particle, two sounds and one trigger type are registered, compared as text.
        assertEquals("[high_noon:glint]", DeferredRegister.REGISTRIES.get(Registries.PARTICLE_TYPE).keySet().toString());
        assertEquals("[high_noon:item.buttercup.pause, high_noon:item.buttercup.resume]", DeferredRegister.REGISTRIES.get(Registries.SOUND_EVENT).keySet().toString());
        assertEquals("[high_noon:high_noon]", DeferredRegister.REGISTRIES.get(Registries.TRIGGER_TYPE).keySet().toString());
        assertEquals("[high_noon:babied, high_noon:butter_down, high_noon:butter_up, high_noon:sunny_timer]", DATA.data.keySet().toString());
        // AgeableMobMixin: a BABIED baby's setAge is cancelled.
        Cow baby = cow(new ServerLevel(), 0, 0, true);
        DATA.setValue(baby, HighNoon.BABIED, true);
        // Age 0 is adult, so a result that is still a baby shows the call had no effect.
        baby.setAge(0);
        assertTrue(baby.isBaby());
    }

    @Test
    void settingsFilesAreReadAndOutOfRangeValuesKeepTheirDefault(@TempDir Path dir) throws Exception {
        // The adult radius of 5.0 is in range and is read, but the baby radius of 20.0 is out of
        // range and falls back to its default of 2.0.
        Files.writeString(dir.resolve("high_noon-common.toml"), """
                [common.effect_radius]
                "Adult XZ sunny radius" = 5.0
                "Baby XZ sunny radius" = 20.0
                [common.eternal_youth]
                "Mooblooms worldgen as ageless babies" = false
                """);
        // The client file turns on youthParticle only; youthParticleDeDeAged is not in it and
        // stays false.
        Files.writeString(dir.resolve("high_noon-client.toml"), "[client]\n\"Buttercup particle youth pausation validity indicator\" = true\n");
        ModContainer files = new ModContainer(HighNoon.MOD_ID);
        files.configDir = dir;
        files.registerConfig(ModConfig.Type.COMMON, HNConfig.COMMON_SPEC);
        files.registerConfig(ModConfig.Type.CLIENT, HNConfig.CLIENT_SPEC);
        assertEquals(5.0, HNConfig.COMMON.adultSunRadius.get());
        assertEquals(2.0, HNConfig.COMMON.babySunRadius.get());
        // adultSunRadiusPassive is not in the file, so it keeps its default of 3.0.
        assertEquals(3.0, HNConfig.COMMON.adultSunRadiusPassive.get());
        assertTrue(HNConfig.CLIENT.youthParticle.get());
        assertFalse(HNConfig.CLIENT.youthParticleDeDeAged.get());
        Moobloom moo = moobloom(new ServerLevel(), 0, 0);
        NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(moo, MobSpawnType.CHUNK_GENERATION));
        // The file turns worldgen babies off, so a moobloom from chunk generation stays an adult.
        assertFalse(moo.isBaby());
    }

    @Test
    void trackedValuesPersistThroughSaveAndLoad() {
        ServerLevel level = new ServerLevel();
        List<TrackedData<?>> values = List.of(HighNoon.BABIED, HighNoon.BUTTER_DOWN, HighNoon.BUTTER_UP, HighNoon.SUNNY_TIMER);
        Cow cow = cow(level, 0, 0, false), loaded = cow(level, 0, 0, false), fresh = cow(level, 0, 0, false);
        DATA.setValue(cow, HighNoon.BABIED, true);
        DATA.setValue(cow, HighNoon.BUTTER_DOWN, 3);
        DATA.setValue(cow, HighNoon.BUTTER_UP, 4);
        DATA.setValue(cow, HighNoon.SUNNY_TIMER, 5);
        // saveWithoutId writes the tracked values into the tag, and load reads them back into a
        // second cow.
        loaded.load(cow.saveWithoutId(new CompoundTag()));
        // An empty tag gives the defaults: false for BABIED and -1 for each counter.
        fresh.load(new CompoundTag());
        assertEquals(List.of(true, 3, 4, 5), values.stream().map(value -> DATA.getValue(loaded, value)).toList());
        assertEquals(List.of(false, -1, -1, -1), values.stream().map(value -> DATA.getValue(fresh, value)).toList());
    }
}
