// Stand-in for Spawn.
package com.ninni.spawn.server.block.state.properties;

public enum SunflowerRotation { MORNING, DAY, EVENING, NIGHT }
