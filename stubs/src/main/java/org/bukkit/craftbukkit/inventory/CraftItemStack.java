// Stand-in for CraftBukkit's stack.
package org.bukkit.craftbukkit.inventory;

import net.minecraft.core.component.DataComponents;
import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {
    // Custom data is immutable, so the copy shares it.
    public static ItemStack asBukkitCopy(net.minecraft.world.item.ItemStack stack) {
        return new ItemStack(stack.get(DataComponents.CUSTOM_DATA));
    }
}
