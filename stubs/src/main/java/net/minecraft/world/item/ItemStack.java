// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import java.util.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Items item;
    /**
     * The count is fixed here; Minecraft's stacks change theirs through setCount.
     */
    private final int count;
    private final Map<Object, Object> components = new HashMap<>();

    public ItemStack(Items item, int count) { this.item = item; this.count = count; }

    public int getCount() { return count; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public boolean is(Items item) { return this.item == item; }
    public boolean has(Object type) { return components.containsKey(type); }
    public <T> T get(Object type) { return (T) components.get(type); }
    /**
     * Returns nothing, where Minecraft's set hands back the previous value.
     */
    public void set(Object type, Object value) { components.put(type, value); }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.item == b.item && a.components.equals(b.components);
    }
}
