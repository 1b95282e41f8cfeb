// Stand-in for Minecraft.
package net.minecraft.world.entity;
import com.teamabnormals.blueprint.common.world.storage.tracking.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class Entity {
    private final EntityType<?> type;
    public Level level;
    public double x, y, z;
    public float width = 0.9F, height = 1.4F;
    public int tickCount;
    public boolean wet;
    public Vec3 look = new Vec3(0, 0, 1);
    public final Map<Object, Object> trackedData = new HashMap<>();

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public RandomSource getRandom() { return level.random; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double getEyeY() { return y + height * 0.85; }
    public float getBbWidth() { return width; }
    public float getBbHeight() { return height; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public AABB getBoundingBox() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
    public double distanceToSqr(double x, double y, double z) { double a = this.x - x, b = this.y - y, c = this.z - z; return a * a + b * b + c * c; }
    public Vec3 getLookAngle() { return look; }
    public boolean isInWaterOrRain() { return wet; }
    public void playSound(SoundEvent sound, float volume, float pitch) { level.playSound(null, blockPosition(), sound, SoundSource.NEUTRAL, volume, pitch); }
    /**
     * Gives 0 at night and 1 otherwise, while Minecraft reads the light level at the entity.
     */
    public float getLightLevelDependentMagicValue() { return level.isNight() ? 0.0F : 1.0F; }
    public void tick() { tickCount++; }
    public CompoundTag saveWithoutId(CompoundTag tag) { addAdditionalSaveData(tag); TrackedDataManager.INSTANCE.save(this, tag); return tag; }
    /**
     * Restores only tracked data, while Minecraft's load also reads position and other saved
     * fields.
     */
    public void load(CompoundTag tag) { TrackedDataManager.INSTANCE.load(this, tag); }
    protected void addAdditionalSaveData(CompoundTag tag) {}
}
