// Stand-in for Minecraft.
package net.minecraft.advancements;

public interface CriterionTrigger<T> {
    default Criterion<T> createCriterion(T instance) { return new Criterion<>(this, instance); }
}
