package com.talderen.high_noon.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
        assertEquals(List.of(HighNoon.location("glint")), List.copyOf(DeferredRegister.REGISTRIES.get(Registries.PARTICLE_TYPE).keySet()));
        assertEquals(List.of(HighNoon.location("item.buttercup.pause"), HighNoon.location("item.buttercup.resume")), List.copyOf(DeferredRegister.REGISTRIES.get(Registries.SOUND_EVENT).keySet()));
        assertEquals(List.of(HighNoon.location("high_noon")), List.copyOf(DeferredRegister.REGISTRIES.get(Registries.TRIGGER_TYPE).keySet()));
        assertEquals(List.of(HighNoon.location("babied"), HighNoon.location("butter_down"), HighNoon.location("butter_up"), HighNoon.location("sunny_timer")), List.copyOf(DATA.data.keySet()));
        // AgeableMobMixin: a BABIED baby's setAge is cancelled.
        Cow baby = cow(new ServerLevel(), 0, 0, true);
        DATA.setValue(baby, HighNoon.BABIED, true);
        baby.setAge(0);
        assertTrue(baby.isBaby());
    }

    @Test
    void settingsFilesAreReadAndOutOfRangeValuesKeepTheirDefault(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("high_noon-common.toml"), """
                [common.effect_radius]
                "Adult XZ sunny radius" = 5.0
                "Baby XZ sunny radius" = 20.0
                [common.eternal_youth]
                "Mooblooms worldgen as ageless babies" = false
                """);
        Files.writeString(dir.resolve("high_noon-client.toml"), "[client]\n\"Buttercup particle youth pausation validity indicator\" = true\n");
        ModContainer files = new ModContainer(HighNoon.MOD_ID);
        files.configDir = dir;
        files.registerConfig(ModConfig.Type.COMMON, HNConfig.COMMON_SPEC);
        files.registerConfig(ModConfig.Type.CLIENT, HNConfig.CLIENT_SPEC);
        assertEquals(5.0, HNConfig.COMMON.adultSunRadius.get());
        assertEquals(2.0, HNConfig.COMMON.babySunRadius.get());
        assertEquals(3.0, HNConfig.COMMON.adultSunRadiusPassive.get());
        assertTrue(HNConfig.CLIENT.youthParticle.get());
        assertFalse(HNConfig.CLIENT.youthParticleDeDeAged.get());
        Moobloom moo = moobloom(new ServerLevel(), 0, 0);
        NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(moo, MobSpawnType.CHUNK_GENERATION));
        assertFalse(moo.isBaby());
    }

    @Test
    void trackedValuesPersistThroughSaveAndLoad() {
        ServerLevel level = new ServerLevel();
        Cow cow = cow(level, 0, 0, false);
        DATA.setValue(cow, HighNoon.BABIED, true);
        DATA.setValue(cow, HighNoon.BUTTER_DOWN, 3);
        DATA.setValue(cow, HighNoon.BUTTER_UP, 4);
        DATA.setValue(cow, HighNoon.SUNNY_TIMER, 5);
        CompoundTag saved = cow.saveWithoutId(new CompoundTag());
        Cow loaded = cow(level, 0, 0, false);
        loaded.load(saved);
        assertEquals(List.of(true, 3, 4, 5), List.of(DATA.getValue(loaded, HighNoon.BABIED), DATA.getValue(loaded, HighNoon.BUTTER_DOWN), DATA.getValue(loaded, HighNoon.BUTTER_UP), DATA.getValue(loaded, HighNoon.SUNNY_TIMER)));
        Cow fresh = cow(level, 0, 0, false);
        fresh.load(new CompoundTag());
        assertEquals(List.of(false, -1, -1, -1), List.of(DATA.getValue(fresh, HighNoon.BABIED), DATA.getValue(fresh, HighNoon.BUTTER_DOWN), DATA.getValue(fresh, HighNoon.BUTTER_UP), DATA.getValue(fresh, HighNoon.SUNNY_TIMER)));
    }
}
