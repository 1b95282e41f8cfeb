// Stand-in for Minecraft.
package net.minecraft.world.effect;

public class MobEffect {
    public final String id;
    public MobEffect(String id) { this.id = id; }
}
