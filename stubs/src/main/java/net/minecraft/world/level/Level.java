// Stand-in for Minecraft.
package net.minecraft.world.level;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.event.tick.*;

public class Level {
    public static final String OVERWORLD = "minecraft:overworld";
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<List<Object>> calls = new ArrayList<>();
    public long gameTime, dayTime;
    public String dimension = OVERWORLD;

    public Level(boolean clientSide) { isClientSide = clientSide; }
    public String dimension() { return dimension; }
    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    public boolean isNight() { long t = dayTime % 24000; return t >= 13000 && t < 23000; }
    /**
     * Returns the plain day fraction shifted by a quarter, while Minecraft eases it with a cosine
     * term.
     */
    public float getTimeOfDay(float partialTick) { double d = dayTime / 24000.0 - 0.25; return (float) (d - Math.floor(d)); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Block.AIR.defaultBlockState()); }
    /**
     * Flags are ignored and no neighbours update here, unlike Minecraft's setBlock.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); record("setBlock", pos, state, flags); return true; }
    public void scheduleTick(BlockPos pos, Block block, int delay) { record("scheduleTick", pos, block, delay); }
    public void gameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) { record("gameEvent", event, pos, context); }
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { record("playSound", sound, pos, volume, pitch); }
    public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {}

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && e.getBoundingBox().intersects(box)).map(type::cast).toList();
    }

    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : List.copyOf(entities)) {
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(e));
            e.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(e));
        }
    }

    public void record(Object... call) { calls.add(Arrays.asList(call)); }
}
