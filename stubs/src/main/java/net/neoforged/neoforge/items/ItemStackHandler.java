// Stand-in for NeoForge's item handler.
package net.neoforged.neoforge.items;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler {
    private final List<ItemStack> stacks;

    public ItemStackHandler(int size) { stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }

    public int getSlots() { return stacks.size(); }
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
    /**
     * No onContentsChanged call, unlike NeoForge's handler.
     */
    public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); }
}
