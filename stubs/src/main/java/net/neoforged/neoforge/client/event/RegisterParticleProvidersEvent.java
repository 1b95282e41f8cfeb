// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;
import net.neoforged.neoforge.registries.*;

public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        ResourceLocation id = DeferredRegister.key(Registries.PARTICLE_TYPE, type);
        List<String> textures = TagKey.ids("assets/" + id.namespace() + "/particles/" + id.path() + ".json");
        // The sprite set yields a random string from those read for the particle's JSON file, not
        // an atlas sprite as in Minecraft.
        Minecraft.getInstance().particleEngine.providers.put(type, registration.create(random -> textures.get(random.nextInt(textures.size()))));
    }
}
