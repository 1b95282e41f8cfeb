// Stand-in for Minecraft.
package net.minecraft.client.particle;
import net.minecraft.util.*;

public interface SpriteSet {
    String get(RandomSource random);
}
