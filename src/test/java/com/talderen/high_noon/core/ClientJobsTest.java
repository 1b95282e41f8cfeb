/*
 * Tests client-side behaviour: the glint particle's movement and lifetime, the glints shown when a
 * baby's youth state flips or when a player holds a buttercup near it, and the blinding of players
 * who scope at the noon sun. It also checks that every registered sound has an entry in
 * sounds.json and a file on disk. Glints are counted from the level's recorded addParticle calls,
 * and the sign of their y speed tells falling glints from rising ones.
 */
package com.talderen.high_noon.core;

import static org.junit.jupiter.api.Assertions.*;

import com.talderen.high_noon.client.particle.GlintParticle;
import com.talderen.high_noon.core.registry.HNCriteriaTriggers;
import com.talderen.high_noon.core.registry.HNParticleTypes;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.junit.jupiter.api.Test;

class ClientJobsTest extends HighNoonTest {
    /**
     * Keeps only the addParticle calls for the glint type and returns each one's y speed, which is
     * argument index 6.
     */
    static List<Double> glintSpeeds(Level level) {
        return calls(level, "addParticle").stream().filter(call -> call.get(1) == HNParticleTypes.GLINT.get()).map(call -> (double) call.get(6)).toList();
    }

    @Test
    void glintParticlesMoveAndExpire() {
        ParticleEngine engine = Minecraft.getInstance().particleEngine;
        // The engine is shared, so it is cleared first, which makes get(0) this test's glint.
        engine.particles.clear();
        new ClientLevel().addParticle(HNParticleTypes.GLINT.get(), 1, 2, 3, 0, 0.1, 0);
        GlintParticle glint = assertInstanceOf(GlintParticle.class, engine.particles.get(0));
        assertEquals("high_noon:glint", glint.sprite);
        engine.tick();
        // One tick moves y by the yd of 0.1, from 2 to 2.1; the tolerance of 1e-9 absorbs
        // floating-point error.
        assertEquals(2.1, glint.y, 1e-9);
        // 41 ticks in all exceed the longest lifetime of 19, so the particle must be gone.
        for (int i = 0; i < 40; i++) engine.tick();
        assertTrue(engine.particles.isEmpty());
    }

    @Test
    void youthTransitionsGiveSevenGlints() {
        // The loop runs once for pausing (BABIED with BUTTER_DOWN) and once for resuming
        // (BUTTER_UP).
        for (boolean babied : new boolean[] {true, false}) {
            ClientLevel level = new ClientLevel();
            Cow baby = cow(level, 0, 0, true);
            DATA.setValue(baby, HighNoon.BABIED, babied);
            // 25 is the value a buttercup interaction sets; 30 ticks let the counter run out.
            DATA.setValue(baby, babied ? HighNoon.BUTTER_DOWN : HighNoon.BUTTER_UP, 25);
            tick(level, 30);
            List<Double> speeds = glintSpeeds(level);
            assertEquals(7, speeds.size());
            // Pausing sends every glint down (negative y speed), and resuming sends every glint
            // up.
            assertTrue(speeds.stream().allMatch(speed -> babied ? speed < 0 : speed > 0));
            // When the transition ends the counter rests at -1, the same value a fresh entity
            // loads with.
            assertEquals(-1, DATA.getValue(baby, babied ? HighNoon.BUTTER_DOWN : HighNoon.BUTTER_UP));
        }
    }

    @Test
    void youthHintsFollowTheClientSettings() {
        ClientLevel level = new ClientLevel();
        LocalPlayer player = new LocalPlayer(level);
        player.mainHand = new ItemStack(BUTTERCUP, 1);
        // Minecraft.getInstance() is shared, so the player is cleared in finally and later tests
        // do not see it.
        Minecraft.getInstance().player = player;
        try {
            Cow baby = cow(level, 0, 0, true);
            tick(level, 30);
            // youthParticle is off by default, so holding a buttercup shows nothing yet.
            assertTrue(glintSpeeds(level).isEmpty());
            HNConfig.CLIENT.youthParticle.set(true);
            tick(level, 30);
            // With the setting on, an unpaused baby near the held buttercup gets 2 glints in 30
            // ticks.
            assertEquals(2, glintSpeeds(level).size());
            DATA.setValue(baby, HighNoon.BABIED, true);
            HNConfig.CLIENT.youthParticleDeDeAged.set(true);
            level.calls.clear();
            tick(level, 30);
            assertEquals(2, glintSpeeds(level).size());
            // With youthParticleDeDeAged on, a babied baby also gets 2 hints, and they move
            // upward.
            assertTrue(glintSpeeds(level).get(0) > 0);
        } finally {
            Minecraft.getInstance().player = null;
        }
    }

    /**
     * Adds the player at the origin while scoping, looking straight up when up is true and along
     * +z otherwise.
     */
    static <P extends Player> P scoping(Level level, P player, boolean up) {
        add(level, player, 0, 0, 0).scoping = true;
        player.look = new Vec3(0, up ? 1 : 0, up ? 0 : 1);
        return player;
    }

    @Test
    void lookingAtTheNoonSunBlindsAndGrantsTheAdvancement() {
        ServerLevel level = new ServerLevel(), evening = new ServerLevel();
        ClientLevel client = new ClientLevel();
        // 6000 is noon, and the evening level at 9000 shows that looking up at other times does
        // nothing.
        level.dayTime = client.dayTime = 6000;
        evening.dayTime = 9000;
        ServerPlayer player = scoping(level, new ServerPlayer(level), true), elsewhere = scoping(level, new ServerPlayer(level), false);
        Player late = scoping(evening, new ServerPlayer(evening), true), local = scoping(client, new LocalPlayer(client), true);
        for (Level l : List.of(level, evening, client)) tick(l, 30);
        // The player who scoped at the noon sun gets 400 ticks of blindness and exactly one
        // trigger.
        assertEquals(400, player.effects.get(MobEffects.BLINDNESS).duration);
        assertEquals(List.of(HNCriteriaTriggers.HIGH_NOON.get()), player.triggers);
        // Looking sideways, looking up in the evening, or being the client-side player does not
        // blind.
        assertFalse(elsewhere.hasEffect(MobEffects.BLINDNESS) || late.hasEffect(MobEffects.BLINDNESS) || local.hasEffect(MobEffects.BLINDNESS));
        // On the client, a sound instead.
        assertSame(SoundEvents.PLAYER_HURT_ON_FIRE, calls(client, "playSound").get(0).get(1));
        // A dedicated server blinds and triggers too.
        ServerPlayer remote = scoping(level, new ServerPlayer(level), true);
        // Only the tick event is posted here, so tickCount is set by hand.
        remote.tickCount = 30;
        dedicatedServer().post(new EntityTickEvent.Post(remote));
        assertTrue(remote.hasEffect(MobEffects.BLINDNESS) && remote.triggers.equals(player.triggers));
        assertSame(HNCriteriaTriggers.HIGH_NOON.get(), HNCriteriaTriggers.highNoon().trigger());
        assertTrue(TagKey.ids("data/high_noon/advancement/high_noon.json").contains("high_noon:high_noon"));
    }

    @Test
    void everySoundEventHasItsSoundsJsonEntry() throws Exception {
        String sounds = new String(ClassLoader.getSystemResourceAsStream("assets/high_noon/sounds.json").readAllBytes());
        // Each registered sound event's path must appear quoted in sounds.json.
        for (ResourceLocation id : DeferredRegister.REGISTRIES.get(Registries.SOUND_EVENT).keySet()) assertTrue(sounds.contains("\"" + id.path() + "\""), id::toString);
        // substring(10) drops the 10-character "high_noon:" prefix, so each sound named in
        // sounds.json must have an .ogg under sounds/.
        for (String sound : TagKey.ids("assets/high_noon/sounds.json")) assertNotNull(ClassLoader.getSystemResource("assets/high_noon/sounds/" + sound.substring(10) + ".ogg"), sound);
    }
}
