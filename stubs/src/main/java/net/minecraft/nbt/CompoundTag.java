// Stand-in for Minecraft.
package net.minecraft.nbt;
import java.util.*;

public class CompoundTag extends HashMap<String, Object> implements Tag {
    /**
     * Other type ids pass on any value, while Minecraft checks the type.
     */
    public boolean contains(String key, int type) { Object v = get(key); return type == TAG_LIST ? v instanceof ListTag : type == TAG_COMPOUND ? v instanceof CompoundTag : v != null; }
    public ListTag getList(String key, int type) { return get(key) instanceof ListTag l ? l : new ListTag(); }
    public String getString(String key) { return get(key) instanceof String s ? s : ""; }
    public void putString(String key, String value) { put(key, value); }
    public CompoundTag copy() { CompoundTag c = new CompoundTag(); c.putAll(this); return c; }
}
