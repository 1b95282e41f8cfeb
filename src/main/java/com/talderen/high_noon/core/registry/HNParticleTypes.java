/*
 * Registers a glint particle type and, on the client, binds it to the sprite-based provider that
 * renders it. The type goes through the deferred register, while the listener only runs on the
 * client when particle providers are being registered.
 */
package com.talderen.high_noon.core.registry;

import com.talderen.high_noon.client.particle.GlintParticle;
import com.talderen.high_noon.core.HighNoon;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(modid = HighNoon.MOD_ID, value = Dist.CLIENT)
public class HNParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(Registries.PARTICLE_TYPE, HighNoon.MOD_ID);

    /**
     * The true flag lets these particles bypass the client's distance and particle-setting
     * culling.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> GLINT = PARTICLE_TYPES.register("glint", () -> new SimpleParticleType(true));

    /**
     * Lowest priority makes this run after other listeners for the event; by then the glint type
     * is registered, so GLINT.get() resolves.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
        // The provider receives the sprite set loaded from the glint particle's definition.
        event.registerSpriteSet(GLINT.get(), GlintParticle.Provider::new);
    }
}
