/*
 * Caches, once at class load, whether the spawn mod is loaded.
 */
package com.talderen.high_noon.core.other.compat;

import net.neoforged.fml.ModList;

public class ModConstants {
    public static final boolean SPAWN = ModList.get().isLoaded("spawn");
}
