/*
 * Tests the server-side rules for entities: moobloom spawns becoming ageless babies, buttercups
 * pausing and resuming a baby's growth, sunflower feeding, and the sunny aura from mooblooms and
 * sunstone. It also tests the config switches that change how hostiles, phantoms, light level and
 * beehives behave. Handlers are driven by posting events on the game bus or by ticking the level.
 * Results are read through DATA and from the level's recorded sound and particle calls. Any
 * setting a test changes is reset after it by the base class.
 */
package com.talderen.high_noon.core;

import static org.junit.jupiter.api.Assertions.*;

import com.ninni.spawn.registry.SpawnBlocks;
import com.talderen.high_noon.core.registry.HNParticleTypes;
import com.talderen.high_noon.core.registry.HNSoundEvents;
import com.teamabnormals.buzzier_bees.common.entity.animal.Moobloom;
import com.teamabnormals.buzzier_bees.core.registry.BBMobEffects;
import com.teamabnormals.buzzier_bees.core.registry.BBParticleTypes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.junit.jupiter.api.Test;

class EntityJobsTest extends HighNoonTest {
    /**
     * Only the id is given; a plain Mob of this type is the hostile that the aura tests target and
     * retarget.
     */
    static final EntityType<Mob> ZOMBIE = new EntityType<>("minecraft:zombie");

    /**
     * Sunny for 100 ticks at amplifier 0, with the ambient and visible flags both off.
     */
    static MobEffectInstance sunny() {
        return new MobEffectInstance(BBMobEffects.SUNNY, 100, 0, false, false);
    }

    /**
     * Returns the sound of each playSound call in order, so tests can compare the exact sequence.
     */
    static List<Object> sounds(ServerLevel level) {
        return calls(level, "playSound").stream().map(call -> call.get(1)).toList();
    }

    @Test
    void onlyWorldgenMooblooms() {
        ServerLevel level = new ServerLevel();
        Moobloom worldgen = moobloom(level, 0, 0), natural = moobloom(level, 0, 0);
        Cow cow = cow(level, 0, 0, false);
        // Of the three spawns, only the moobloom from chunk generation is changed; a natural
        // moobloom and a worldgen cow are left as they are.
        NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(worldgen, MobSpawnType.CHUNK_GENERATION));
        NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(natural, MobSpawnType.NATURAL));
        NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(cow, MobSpawnType.CHUNK_GENERATION));
        // The worldgen moobloom is made a baby and also marked BABIED, so it stays one.
        assertTrue(worldgen.isBaby() && DATA.getValue(worldgen, HighNoon.BABIED));
        assertFalse(natural.isBaby() || DATA.getValue(natural, HighNoon.BABIED));
        assertFalse(cow.isBaby());
    }

    @Test
    void youthItemsPauseAndResumeABaby() {
        ServerLevel level = new ServerLevel();
        Cow baby = cow(level, 0, 0, true);
        Player player = add(level, new Player(level), 1, 0, 0);
        player.mainHand = new ItemStack(BUTTERCUP, 3);
        // SUCCESS means a handler cancelled the interaction and took it over.
        assertEquals(InteractionResult.SUCCESS, interact(player, baby));
        assertTrue(DATA.getValue(baby, HighNoon.BABIED));
        // Pausing sets BUTTER_DOWN to 25, the counter that leads to the falling glints on the
        // client.
        assertEquals(25, DATA.getValue(baby, HighNoon.BUTTER_DOWN));
        // Outside creative, one of the 3 buttercups is used up.
        assertEquals(2, player.mainHand.getCount());
        assertEquals(InteractionHand.MAIN_HAND, player.swingingArm);
        assertEquals(List.of(SoundEvents.GENERIC_EAT, HNSoundEvents.YOUTH_PAUSED.get()), sounds(level));
        level.calls.clear();
        // instabuild is creative mode, so the next use keeps the count at 2.
        player.getAbilities().instabuild = true;
        // The same buttercup on a now babied baby toggles it back: BABIED is cleared and BUTTER_UP
        // is set to 25.
        assertEquals(InteractionResult.SUCCESS, interact(player, baby));
        assertFalse(DATA.getValue(baby, HighNoon.BABIED));
        assertEquals(25, DATA.getValue(baby, HighNoon.BUTTER_UP));
        assertEquals(2, player.mainHand.getCount());
        assertEquals(List.of(SoundEvents.GENERIC_EAT, HNSoundEvents.YOUTH_RESUMED.get()), sounds(level));
        // An adult, or an item in neither tag, is left alone.
        Cow adult = cow(level, 0, 0, false);
        assertNull(interact(player, adult));
        player.mainHand = new ItemStack(new Item("minecraft:dirt"), 1);
        assertNull(interact(player, baby));
        assertFalse(DATA.getValue(adult, HighNoon.BABIED) || DATA.getValue(baby, HighNoon.BABIED));
    }

    @Test
    void babiedBabiesDoNotGrowUntilResumed() {
        ServerLevel level = new ServerLevel();
        Cow baby = cow(level, 0, 0, true), other = cow(level, 0, 0, true);
        // Age -5 is five ticks from adulthood, so 20 ticks would grow any baby that is not paused.
        baby.setAge(-5);
        other.setAge(-5);
        DATA.setValue(baby, HighNoon.BABIED, true);
        DATA.setValue(other, HighNoon.BABIED, true);
        tick(level, 20);
        assertTrue(baby.isBaby() && other.isBaby());
        Player player = add(level, new Player(level), 1, 0, 0);
        player.mainHand = new ItemStack(BUTTERCUP, 1);
        // Only baby is resumed; other stays babied until the setting changes.
        interact(player, baby);
        tick(level, 10);
        assertFalse(baby.isBaby());
        // With buttercupAgeless off, the BABIED flag no longer stops growth, so other grows up as
        // well.
        HNConfig.COMMON.buttercupAgeless.set(false);
        tick(level, 10);
        assertFalse(other.isBaby());
    }

    @Test
    void sunFeedSetsTheTimer() {
        ServerLevel level = new ServerLevel();
        Moobloom moo = moobloom(level, 0, 0);
        Cow cow = cow(level, 0, 0, false);
        Player player = add(level, new Player(level), 1, 0, 0);
        player.mainHand = new ItemStack(new Item("minecraft:sunflower"), 2);
        // A cow ignores sunflowers, so the event is not cancelled and the result is null.
        assertNull(interact(player, cow));
        assertEquals(InteractionResult.SUCCESS, interact(player, moo));
        // Feeding sets the timer to 2400 and uses up one of the 2 sunflowers.
        assertEquals(2400, DATA.getValue(moo, HighNoon.SUNNY_TIMER));
        assertEquals(1, player.mainHand.getCount());
        assertEquals(List.of(SoundEvents.GENERIC_EAT), sounds(level));
        List<Object> glints = calls(level, "sendParticles").get(0);
        assertSame(HNParticleTypes.GLINT.get(), glints.get(1));
        // Index 5 of a sendParticles call is the count, so 8 glints are sent at once.
        assertEquals(8, glints.get(5));
        assertEquals(InteractionHand.MAIN_HAND, player.swingingArm);
        // Refeeding at 5 sets the timer back to 2400 rather than adding to it.
        DATA.setValue(moo, HighNoon.SUNNY_TIMER, 5);
        interact(player, moo);
        assertEquals(2400, DATA.getValue(moo, HighNoon.SUNNY_TIMER));
    }

    @Test
    void mooblooomAuraUsesPassiveRadiusIdleAndActiveRadiusFed() {
        ServerLevel level = new ServerLevel();
        // Two mooblooms 1 block apart: neither gives sunny to the other or to itself.
        Moobloom moo = moobloom(level, 0, 0), other = moobloom(level, 1, 0);
        Cow near = cow(level, 2, 0, false);
        // The zombie at 5 blocks is outside the passive radius of 3 that reaches the cow at 2.
        Mob zombie = add(level, new Mob(ZOMBIE, level), 5, 0, 0);
        tick(level, 20);
        assertTrue(near.hasEffect(BBMobEffects.SUNNY));
        assertFalse(zombie.hasEffect(BBMobEffects.SUNNY));
        // -1 means not fed; an idle moobloom's timer stays at -1.
        assertEquals(-1, DATA.getValue(moo, HighNoon.SUNNY_TIMER));
        DATA.setValue(moo, HighNoon.SUNNY_TIMER, 10);
        tick(level, 20);
        // Over 20 ticks the timer fell only from 10 to 9, so it drops once every 20 ticks, not
        // every tick.
        assertEquals(9, DATA.getValue(moo, HighNoon.SUNNY_TIMER));
        assertTrue(zombie.hasEffect(BBMobEffects.SUNNY));
        // A fed aura also makes a hostile in range target the moobloom and record it as its
        // attacker.
        assertSame(moo, zombie.getTarget());
        assertSame(moo, zombie.lastHurtByMob);
        assertFalse(other.hasEffect(BBMobEffects.SUNNY) || moo.hasEffect(BBMobEffects.SUNNY));
    }

    @Test
    void buzzierBeesHandlersFollowTheSettings() {
        ServerLevel level = new ServerLevel();
        Moobloom moo = moobloom(level, 0, 0);
        // hostilesOnlyRetaliate is on by default, so a zombie added at 4 blocks does not target
        // the moobloom; with it off, a zombie targets it as soon as it is added.
        assertNull(add(level, new Mob(ZOMBIE, level), 4, 0, 0).getTarget());
        HNConfig.COMMON.hostilesOnlyRetaliate.set(false);
        assertSame(moo, add(level, new Mob(ZOMBIE, level), 4, 0, 0).getTarget());
        Player player = add(level, new Player(level), 30, 0, 0);
        player.addEffect(new MobEffectInstance(BBMobEffects.SUNNY, 1000, 0, false, false));
        // The phantom is 5 blocks above a sunny player who is 30 blocks from the moobloom.
        Mob phantom = add(level, new Mob(new EntityType<>("minecraft:phantom"), level), 30, 5, 0);
        phantom.setTarget(player);
        level.tick();
        assertSame(player, phantom.getTarget());
        HNConfig.COMMON.phantomsAttackSunnyPlayers.set(false);
        level.tick();
        // With phantomsAttackSunnyPlayers off, a single level tick clears the phantom's target.
        assertNull(phantom.getTarget());
    }

    @Test
    void sunstoneGivesSunnyAndSunnyMobsSendButtercupParticles() {
        ServerLevel level = new ServerLevel();
        Cow cow = cow(level, 0.5, 0.5, false);
        // Sunstone at the cow's block position gives sunny with no moobloom nearby.
        level.blocks.put(cow.blockPosition(), SpawnBlocks.SUNSTONE.defaultBlockState());
        tick(level, 20);
        assertTrue(cow.hasEffect(BBMobEffects.SUNNY));
        level.calls.clear();
        // Within 12 ticks a sunny mob sends exactly one buttercup bloom, and with sunnyParticle
        // off none are sent in 16 ticks.
        tick(level, 12);
        List<List<Object>> sent = calls(level, "sendParticles");
        assertEquals(1, sent.size());
        assertSame(BBParticleTypes.BUTTERCUP_BLOOM.get(), sent.get(0).get(1));
        HNConfig.COMMON.sunnyParticle.set(false);
        level.calls.clear();
        tick(level, 16);
        assertTrue(calls(level, "sendParticles").isEmpty());
        // On a dedicated server too.
        Cow other = cow(level, 0.5, 0.5, false);
        // Only the tick event is posted, so tickCount is set by hand; the sunstone handler also
        // runs on the dedicated-server bus.
        other.tickCount = 20;
        dedicatedServer().post(new EntityTickEvent.Post(other));
        assertTrue(other.hasEffect(BBMobEffects.SUNNY));
    }

    @Test
    void sunnyMobsCountAsLit() {
        ServerLevel level = new ServerLevel();
        level.dayTime = 18000;
        Cow cow = cow(level, 0, 0, false);
        // In the dark at midnight the cow reads 0; with sunny it reads 1, and with lightLevelValue
        // off it reads 0 again.
        assertEquals(0.0F, cow.getLightLevelDependentMagicValue());
        cow.addEffect(sunny());
        assertEquals(1.0F, cow.getLightLevelDependentMagicValue());
        HNConfig.COMMON.lightLevelValue.set(false);
        assertEquals(0.0F, cow.getLightLevelDependentMagicValue());
    }

    @Test
    void sunnyBeesLeaveTheHiveAtNight() {
        ServerLevel level = new ServerLevel();
        level.dayTime = 18000;
        EntityType<LivingEntity> beeType = new EntityType<>("minecraft:bee");
        LivingEntity sunnyBee = new LivingEntity(beeType, level), bee = new LivingEntity(beeType, level);
        sunnyBee.addEffect(sunny());
        BeehiveBlockEntity hive = new BeehiveBlockEntity();
        hive.addOccupant(sunnyBee);
        hive.addOccupant(bee);
        BeehiveBlockEntity.serverTick(level, BlockPos.containing(0, 0, 0), Block.AIR.defaultBlockState(), hive);
        // The sunny bee leaves at night, and the entry left behind has no active effects, so it is
        // the plain bee.
        assertEquals(1, hive.stored.size());
        assertTrue(hive.stored.get(0).entityData().copyTag().getList("active_effects", Tag.TAG_COMPOUND).isEmpty());
        HNConfig.COMMON.sunnyBees.set(false);
        hive.addOccupant(sunnyBee);
        BeehiveBlockEntity.serverTick(level, BlockPos.containing(0, 0, 0), Block.AIR.defaultBlockState(), hive);
        // With sunnyBees off, the sunny bee stays in the hive and both occupants remain stored.
        assertEquals(2, hive.stored.size());
    }
}
