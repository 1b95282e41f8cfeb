// Stand-in for Minecraft.
package net.minecraft.world.level.block;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;

public class Block {
    public static final int UPDATE_CLIENTS = 2, UPDATE_ALL = 3;
    public static final Block AIR = new Block();
    private final Map<Map<Property<?>, Object>, BlockState> states = new HashMap<>();
    public BlockState state(Map<Property<?>, Object> values) { return states.computeIfAbsent(values, v -> new BlockState(this, v)); }
    /**
     * The default state holds no property values, so getValue on it gives null, unlike Minecraft,
     * where every property has one.
     */
    public BlockState defaultBlockState() { return state(Map.of()); }
    public Vec3 getOffset(BlockPos pos) { return Vec3.ZERO; }
}
