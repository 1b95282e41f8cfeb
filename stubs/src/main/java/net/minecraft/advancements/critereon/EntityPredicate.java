// Stand-in for Minecraft.
package net.minecraft.advancements.critereon;
import java.util.*;

public class EntityPredicate {
    /**
     * Returns the argument as is, while Minecraft wraps it in a ContextAwarePredicate.
     */
    public static Optional<EntityPredicate> wrap(Optional<EntityPredicate> predicate) { return predicate; }
}
