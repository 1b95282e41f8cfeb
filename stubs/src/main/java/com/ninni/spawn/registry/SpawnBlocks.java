// Stand-in for Spawn.
package com.ninni.spawn.registry;
import net.minecraft.world.level.block.*;

public class SpawnBlocks {
    public static final Block SUNSTONE = new Block();
}
