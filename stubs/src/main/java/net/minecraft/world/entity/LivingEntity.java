// Stand-in for Minecraft.
package net.minecraft.world.entity;
import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class LivingEntity extends Entity {
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    public LivingEntity lastHurtByMob;
    public ItemStack mainHand = ItemStack.EMPTY;
    public InteractionHand swingingArm;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }
    /**
     * Replaces any existing instance outright, while Minecraft merges it with the current effect.
     */
    public boolean addEffect(MobEffectInstance instance) { effects.put(instance.effect, instance); return true; }
    public void setLastHurtByMob(LivingEntity entity) { lastHurtByMob = entity; }
    public boolean isHolding(Predicate<ItemStack> test) { return test.test(mainHand); }
    public void swing(InteractionHand hand) { swingingArm = hand; }
    public void aiStep() {}

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(i -> --i.duration <= 0);
        aiStep();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        ListTag list = new ListTag();
        for (MobEffectInstance i : effects.values()) {
            CompoundTag effect = new CompoundTag();
            // Only the effect id is saved, while Minecraft also saves duration and amplifier.
            effect.putString("id", i.effect.id);
            list.add(effect);
        }
        tag.put("active_effects", list);
    }
}
