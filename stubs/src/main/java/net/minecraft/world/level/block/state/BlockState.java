// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;
    public BlockState(Block block, Map<Property<?>, Object> values) { this.block = block; this.values = values; }
    public Block getBlock() { return block; }
    public boolean is(Block b) { return block == b; }
    public boolean isAir() { return block == Block.AIR; }
    /**
     * An absent property gives null here, whereas Minecraft throws for a property the state does
     * not have.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> p) { return (T) values.get(p); }
    public <T, V extends T> BlockState setValue(Property<T> p, V v) { Map<Property<?>, Object> m = new HashMap<>(values); m.put(p, v); return block.state(m); }
    public Vec3 getOffset(Level level, BlockPos pos) { return block.getOffset(pos); }
}
