// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class BeehiveBlockEntity {
    public final List<Occupant> stored = new ArrayList<>();

    public void addOccupant(Entity bee) { stored.add(new Occupant(new CustomData(bee.saveWithoutId(new CompoundTag())))); }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BeehiveBlockEntity hive) {
        // Every occupant leaves on the first daytime tick, whereas Minecraft first waits out each
        // bee's minimum time in the hive.
        hive.stored.removeIf(o -> releaseOccupant(level, pos, state, o, null, BeeReleaseStatus.BEE_RELEASED, null));
    }

    private static boolean releaseOccupant(Level level, BlockPos pos, BlockState state, Occupant occupant, List<Entity> storedInHives, BeeReleaseStatus status, BlockPos flowerPos) {
        return !level.isNight();
    }

    public enum BeeReleaseStatus { BEE_RELEASED }

    public record Occupant(CustomData entityData) {}

    public record CustomData(CompoundTag tag) {
        public CompoundTag copyTag() { return tag.copy(); }
    }
}
