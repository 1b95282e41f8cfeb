/*
 * Declares two sound events through the shared registry helper's sound sub-helper, so they
 * register along with the rest of the mod's content.
 */
package com.talderen.high_noon.core.registry;

import com.talderen.high_noon.core.HighNoon;
import com.teamabnormals.blueprint.core.util.registry.SoundSubRegistryHelper;

import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

public class HNSoundEvents {
	public static final SoundSubRegistryHelper SOUNDS = HighNoon.REGISTRY_HELPER.getSoundSubHelper();

	/**
	 * Each name is the sound's registry path and must match an entry in the mod's sound
	 * definitions.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> YOUTH_PAUSED = SOUNDS.createSoundEvent("item.buttercup.pause");

	public static final DeferredHolder<SoundEvent, SoundEvent> YOUTH_RESUMED = SOUNDS.createSoundEvent("item.buttercup.resume");
}
