/*
 * Handles spawn, interaction and tick events to pause or resume the growth of baby mobs, feed
 * mooblooms, and blind players who scope at the midday sun. The shared state is a tracked BABIED
 * flag on each entity, which is set by worldgen mooblooms and flipped by the youth items. Each
 * flip also starts a 25-tick countdown in BUTTER_UP or BUTTER_DOWN. The client half of entityTick
 * spends that countdown on glint particles. It also shows hints when the local player holds an
 * item that would act. The server half adds sunny particles and the sunstone effect.
 */
package com.talderen.high_noon.core.other;

import com.talderen.high_noon.core.HNConfig;
import com.talderen.high_noon.core.HighNoon;
import com.talderen.high_noon.core.other.compat.ModConstants;
import com.talderen.high_noon.core.other.compat.SpawnCompat;
import com.talderen.high_noon.core.registry.HNCriteriaTriggers;
import com.talderen.high_noon.core.registry.HNParticleTypes;
import com.talderen.high_noon.core.registry.HNSoundEvents;
import com.teamabnormals.blueprint.common.world.storage.tracking.TrackedDataManager;
import com.teamabnormals.buzzier_bees.common.entity.animal.Moobloom;
import com.teamabnormals.buzzier_bees.core.registry.BBEntityTypes;
import com.teamabnormals.buzzier_bees.core.registry.BBMobEffects;
import com.teamabnormals.buzzier_bees.core.registry.BBParticleTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = HighNoon.MOD_ID)
@SuppressWarnings("unused")
public class HNEvents {
    /**
     * Only chunk-generation spawns change. The type test guards the Moobloom cast, and both the
     * vanilla baby state and BABIED are set, so youthIntxns later accepts a resumer on it, not an
     * extender.
     */
    @SubscribeEvent
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        if (!HNConfig.COMMON.worldgenBabies.get()) return;
        // Mooblooms spawned by worldgen start out as babies
        if (event.getEntity().getType() == BBEntityTypes.MOOBLOOM.get()) {
            Moobloom moo = (Moobloom) event.getEntity();
            if (event.getSpawnType() == MobSpawnType.CHUNK_GENERATION) {
                moo.setBaby(true);
                TrackedDataManager.INSTANCE.setValue(moo, HighNoon.BABIED, true);
            }
        }
    }

    /**
     * Runs at high priority, ahead of normal-priority handlers, and touches only baby AgeableMobs.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void youthIntxns(PlayerInteractEvent.EntityInteractSpecific event) {
        if (!HNConfig.COMMON.buttercupAgeless.get()) return;
        ItemStack stack = event.getItemStack();
        Entity target = event.getTarget();
        if (target instanceof AgeableMob ageable) {
            if (ageable.isBaby()) {
                TrackedDataManager trackedData = TrackedDataManager.INSTANCE;
                Player player = event.getEntity();
                boolean babied = trackedData.getValue(target, HighNoon.BABIED);
                // An extender acts only while BABIED is false and a resumer only while it is true;
                // any other item or state falls through to the normal interaction.
                if (stack.is(HNItemTags.YOUTH_EXTENDERS) && !babied) applyYouthState(event, player, stack, target, trackedData, false);
                else if (stack.is(HNItemTags.YOUTH_RESUMERS) && babied) applyYouthState(event, player, stack, target, trackedData, true);
            }
        }
    }

    /**
     * SUN_FEED on a moobloom uses one item outside creative and shows eight glints from the server
     * level. It then overwrites SUNNY_TIMER with the configured duration rather than adding to
     * what is left.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void sunnyIntxns(PlayerInteractEvent.EntityInteractSpecific event) {
        if (!HNConfig.COMMON.sunFeed.get()) return;
        ItemStack stack = event.getItemStack();
        Entity target = event.getTarget();
        if (stack.is(HNItemTags.SUN_FEED) && target.getType() == BBEntityTypes.MOOBLOOM.get()) {
            Player player = event.getEntity();
            target.playSound(SoundEvents.GENERIC_EAT, 0.5F, 1.0F + target.getRandom().nextFloat() * 0.2F);
            if (!player.getAbilities().instabuild) stack.shrink(1);
            if (target.level() instanceof ServerLevel server)
                server.sendParticles(HNParticleTypes.GLINT.get(), target.getX(), target.getEyeY(), target.getZ(), 8, 0.65, 0.4, 0.65, 0.01);
            player.swing(event.getHand());
            TrackedDataManager.INSTANCE.setValue(target, HighNoon.SUNNY_TIMER, HNConfig.COMMON.sunDuration.get());
            // Cancelling with SUCCESS ends handling of the click and reports it as consumed.
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    /**
     * babied is the current flag, and the method stores its opposite. An extender (false) stores
     * true and starts BUTTER_DOWN at 25, while a resumer (true) stores false and starts BUTTER_UP,
     * which tickTransitionParticles then counts down.
     */
    private static void applyYouthState(PlayerInteractEvent.EntityInteractSpecific event, Player player, ItemStack stack, Entity target, TrackedDataManager trackedData, boolean babied) {
        if (!player.getAbilities().instabuild && HNConfig.COMMON.stackShrink.get()) stack.shrink(1);
        // Pitches vary at random: the eat sound falls in 1.2 to 1.4 and the youth sound in 0.9 to
        // 1.1.
        if (HNConfig.COMMON.eatingSound.get()) target.playSound(SoundEvents.GENERIC_EAT, 0.5F, 1.2F + target.getRandom().nextFloat() * 0.2F);
        target.playSound(babied ? HNSoundEvents.YOUTH_RESUMED.get() : HNSoundEvents.YOUTH_PAUSED.get(), 0.6F, 0.9F + target.getRandom().nextFloat() * 0.2F);
        player.swing(event.getHand());
        trackedData.setValue(target, HighNoon.BABIED, !babied);
        trackedData.setValue(target, babied ? HighNoon.BUTTER_UP : HighNoon.BUTTER_DOWN, 25);
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void entityTick(EntityTickEvent.Post event) {
        Entity entity = event.getEntity();
        if (entity instanceof LivingEntity living) {
            // Particles are sent from the server level, dedicated or inside the client.
            if (HNConfig.COMMON.sunnyParticle.get() && living.level() instanceof ServerLevel server) {
                // Every 16th tick, an entity with SUNNY gets two bloom particles at half its
                // bounding-box height.
                if (living.hasEffect(BBMobEffects.SUNNY) && living.tickCount % 16 == 0) {
                    server.sendParticles(BBParticleTypes.BUTTERCUP_BLOOM.get(), entity.getX(), entity.getY() + entity.getBbHeight() * 0.5, entity.getZ(), 2, 0.3, 0.3, 0.3, 0.);
                }
            }
            // The check runs every 20 ticks while each effect lasts 100, so standing on sunstone
            // keeps SUNNY topped up, and it fades up to 100 ticks after stepping off. SpawnCompat
            // is reached only once the cheaper checks and ModConstants.SPAWN pass.
            if (living.tickCount % 20 == 0 && HNConfig.COMMON.sunstoneSunny.get() && ModConstants.SPAWN
            && SpawnCompat.isStandingOnSunstone(living)) {
                living.addEffect(new MobEffectInstance(BBMobEffects.SUNNY, 100, 0, false, false));
            }
        }
        if (entity instanceof AgeableMob ageable) {
            // isClientSide comes first, so a dedicated server, which has no ClientLevel class, never
            // tests for it.
            if (ageable.isBaby() && entity.level().isClientSide && entity.level() instanceof ClientLevel level) {
                TrackedDataManager trackedData = TrackedDataManager.INSTANCE;
                RandomSource random = entity.getRandom();
                boolean babied = trackedData.getValue(entity, HighNoon.BABIED);
                tickTransitionParticles(entity, level, random, trackedData, babied);

                // Youth transition hinting
                if (entity.tickCount % 15 != 0) return;
                LocalPlayer localPlayer = Minecraft.getInstance().player;
                // With no local player, no hint is shown for this tick.
                if (localPlayer == null) return;

                boolean holdingExtender = localPlayer.isHolding(stack -> stack.is(HNItemTags.YOUTH_EXTENDERS));
                boolean holdingResumer = localPlayer.isHolding(stack -> stack.is(HNItemTags.YOUTH_RESUMERS));

                // Each hint kind has its own client option. The two flags can't both be true,
                // since they need opposite BABIED values.
                boolean isSetToExtend = holdingExtender && !babied && HNConfig.CLIENT.youthParticle.get();
                boolean isSetToResume = holdingResumer && babied && HNConfig.CLIENT.youthParticleDeDeAged.get();
                if (!isSetToExtend && !isSetToResume) return;

                // Resuming hints use the rising mode (1.0) and extending hints the falling mode
                // (-1.0), matching the transition particles.
                spawnYouthParticle(level, entity, random, isSetToResume ? 1.0 : -1.0);
            }
        }
    }

    /**
     * With BABIED false it spends BUTTER_UP, otherwise BUTTER_DOWN, lowering the counter by one
     * each tick until it reaches -1. From 25 that takes 26 ticks, with particles at 24, 20, 16,
     * 12, 8, 4 and 0, seven in all. They rise after a resume and fall after an extend.
     */
    private static void tickTransitionParticles(Entity entity, ClientLevel level, RandomSource random, TrackedDataManager trackedData, boolean babied) {
        int butterUp = trackedData.getValue(entity, HighNoon.BUTTER_UP);
        int butterDown = trackedData.getValue(entity, HighNoon.BUTTER_DOWN);
        if (!babied) {
            if (butterUp < 0) return;
            trackedData.setValue(entity, HighNoon.BUTTER_UP, butterUp - 1);
            if (butterUp % 4 == 0) spawnYouthParticle(level, entity, random, 1.0);
        } else if (butterDown > -1) {
            trackedData.setValue(entity, HighNoon.BUTTER_DOWN, butterDown - 1);
            if (butterDown % 4 == 0) spawnYouthParticle(level, entity, random, -1.0);
        }
    }

    /**
     * mode sets the sign of the vertical speed, which is 0.02 to 0.035 either way. Falling
     * particles start 0.35 higher, so with the mode offset they begin 0.225 to 0.525 above the
     * eyes, while rising ones begin 0.125 to 0.425 above. X and Z are also shifted back by 0.4 of
     * the entity's width.
     */
    private static void spawnYouthParticle(ClientLevel level, Entity entity, RandomSource random, double mode) {
        level.addParticle(HNParticleTypes.GLINT.get(),
                entity.getX() + random.nextGaussian() * 0.3 - entity.getBbWidth() * 0.4,
                entity.getEyeY() + (mode == -1.0 ? 0.35 : 0) + random.nextDouble() * 0.3 + mode * .125,
                entity.getZ() + random.nextGaussian() * 0.3 - entity.getBbWidth() * 0.4,
                0, (0.02 + random.nextDouble() * 0.015) * mode, 0);
    }

    @SubscribeEvent
    public static void highNoon(EntityTickEvent.Post event) {
        if (event.getEntity() instanceof Player player) {
            // Tested every 30 ticks, only while scoping, out of water and rain, with air at eye
            // level.
            if (player.tickCount % 30 == 0 && player.isScoping() && !player.isInWaterOrRain() &&
                    player.level().getBlockState(BlockPos.containing(player.getX(), player.getEyeY(), player.getZ())).isAir()) {
                float timeOfDay = player.level().getTimeOfDay(1.0F);
                // getTimeOfDay is the celestial angle, 0 at noon and wrapping at 1, so the window
                // is 0.015 either side. A look-vector y above 0.997 means within about 4.4 degrees
                // of straight up.
                if ((timeOfDay <= 0.015 || timeOfDay >= 0.985) && player.getLookAngle().y > .997) {
                    // Custom setup to show feedback to players pre-server
                    if (player.level().isClientSide && !player.hasEffect(MobEffects.BLINDNESS)) {
                        player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_HURT_ON_FIRE, SoundSource.PLAYERS, 1, 1);
                    } else {
                        if (player instanceof ServerPlayer serverPlayer)
                            HNCriteriaTriggers.HIGH_NOON.get().trigger(serverPlayer);
                        // Blindness lasts 400 ticks, 20 seconds at the normal tick rate, and is
                        // neither ambient nor shows particles.
                        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 400, 0, false, false));
                    }
                }
            }
        }
    }
}
