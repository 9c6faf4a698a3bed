// Stand-in for Minecraft's slot.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    public boolean mayPlace(ItemStack stack) { return true; }
}
