// Stand-in for Minecraft.
package net.minecraft.network.codec;

public class ByteBufCodecs {
    /**
     * Class objects, not stream codecs.
     */
    public static final Class<Boolean> BOOL = Boolean.class;
    public static final Class<Integer> INT = Integer.class;
}
