// Stand-in for Minecraft.
package net.minecraft.client;
import net.minecraft.client.particle.*;
import net.minecraft.client.player.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public final ParticleEngine particleEngine = new ParticleEngine();
    public static Minecraft getInstance() { return INSTANCE; }
}
