// Stand-in for Minecraft.
package net.minecraft.sounds;
import net.minecraft.resources.*;

public class SoundEvents {
    public static final SoundEvent GENERIC_EAT = new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "entity.generic.eat"));
    public static final SoundEvent PLAYER_HURT_ON_FIRE = new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "entity.player.hurt_on_fire"));
}
