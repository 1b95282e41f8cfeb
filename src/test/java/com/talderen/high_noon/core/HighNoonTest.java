/*
 * Base class for the mod's tests, with helpers that place mooblooms, cows and players in a level,
 * tick it a number of times, filter its recorded calls and post a right-click interaction.
 * interact returns a result only when a handler cancelled the event. dedicatedServer builds a
 * separate bus that carries the mod's handlers as a dedicated server would have them.
 */
package com.talderen.high_noon.core;

import com.teamabnormals.blueprint.common.world.storage.tracking.TrackedDataManager;
import com.teamabnormals.buzzier_bees.common.entity.animal.Moobloom;
import com.teamabnormals.buzzier_bees.core.registry.BBEntityTypes;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Loads the mod through the stand-in loader once per JVM and puts every setting back to its
 * default after each test.
 */
abstract class HighNoonTest {
    /**
     * Every tracked value in the tests is read and written through this one instance.
     */
    static final TrackedDataManager DATA = TrackedDataManager.INSTANCE;
    /**
     * An item with the buttercup id, which the tests use as the item that pauses and resumes
     * youth.
     */
    static final Item BUTTERCUP = new Item("buzzier_bees:buttercup");
    /**
     * Set once by load and used after every test to register the settings again.
     */
    static ModContainer container;

    @BeforeAll
    static void load() throws Exception {
        container = ModLoader.load();
    }

    @AfterEach
    void resetSettings() {
        // Registering each spec again is what returns its values to their defaults; a spec left
        // out would carry changes into the next test.
        container.registerConfig(ModConfig.Type.COMMON, HNConfig.COMMON_SPEC);
        container.registerConfig(ModConfig.Type.CLIENT, HNConfig.CLIENT_SPEC);
    }

    static <T extends Entity> T add(Level level, T entity, double x, double y, double z) {
        // The position is set before the level adds the entity, so handlers that run on add, such
        // as the hostiles targeting a moobloom, see its final place.
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    static Moobloom moobloom(Level level, double x, double z) {
        return add(level, new Moobloom(BBEntityTypes.MOOBLOOM.get(), level), x, 0, z);
    }

    static Cow cow(Level level, double x, double z, boolean baby) {
        Cow cow = add(level, new Cow(new EntityType<>("minecraft:cow"), level), x, 0, z);
        cow.setBaby(baby);
        return cow;
    }

    static void tick(Level level, int times) {
        for (int i = 0; i < times; i++) level.tick();
    }

    static List<List<Object>> calls(Level level, String what) {
        // Each recorded call is a list whose first element is the method name and whose later
        // elements are its arguments in order, so index 1 is the first argument.
        return level.calls.stream().filter(call -> call.get(0).equals(what)).toList();
    }

    /** As the game does, the result counts only when a handler cancels the event; else null, and the vanilla interaction runs. */
    static InteractionResult interact(Player player, Entity target) {
        PlayerInteractEvent.EntityInteractSpecific event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(player, InteractionHand.MAIN_HAND, target));
        return event.isCanceled() ? event.getCancellationResult() : null;
    }

    /** A dedicated server's game bus, where FML strips the handlers marked @OnlyIn(Dist.CLIENT). */
    static IEventBus dedicatedServer() {
        // A new, empty bus is passed as both buses, so it holds only the handlers subscribed for a
        // dedicated server.
        IEventBus bus = BusBuilder.builder().build();
        ModLoader.subscribe(bus, bus, Dist.DEDICATED_SERVER);
        return bus;
    }
}
