// Stand-in for Blueprint.
package com.teamabnormals.blueprint.core.util.registry;

public class RegistryHelper {
    private final SoundSubRegistryHelper soundSubHelper;
    public RegistryHelper(String modId) { soundSubHelper = new SoundSubRegistryHelper(modId); }
    public SoundSubRegistryHelper getSoundSubHelper() { return soundSubHelper; }
}
