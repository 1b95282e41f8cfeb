// Stand-in for Blueprint.
package com.teamabnormals.blueprint.core.util.registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.registries.*;

public class SoundSubRegistryHelper {
    private final String modId;
    private final DeferredRegister<SoundEvent> register;
    SoundSubRegistryHelper(String modId) { this.modId = modId; register = DeferredRegister.create(Registries.SOUND_EVENT, modId); }

    public DeferredHolder<SoundEvent, SoundEvent> createSoundEvent(String name) {
        return register.register(name, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(modId, name)));
    }

    public void register(IEventBus bus) { register.register(bus); }
}
