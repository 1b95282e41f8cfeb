// Stand-in for Minecraft.
package net.minecraft.util;
import java.util.*;

public class RandomSource extends Random {
    public static RandomSource create() { return new RandomSource(); }
    public int nextIntBetweenInclusive(int min, int max) { return min + nextInt(max - min + 1); }
}
