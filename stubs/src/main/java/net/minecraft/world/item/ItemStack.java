// Stand-in for Minecraft.
package net.minecraft.world.item;
import net.minecraft.tags.*;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(new Item("minecraft:air"), 0);
    private final Item item;
    private int count;
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public int getCount() { return count; }
    public void shrink(int n) { count -= n; }
    public boolean is(TagKey<Item> tag) { return tag.contains(item.id); }
}
