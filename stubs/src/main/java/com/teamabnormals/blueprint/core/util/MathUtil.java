// Stand-in for Blueprint.
package com.teamabnormals.blueprint.core.util;
import net.minecraft.util.*;

public class MathUtil {
    public static double makeNegativeRandomly(double value, RandomSource random) { return random.nextBoolean() ? -value : value; }
}
