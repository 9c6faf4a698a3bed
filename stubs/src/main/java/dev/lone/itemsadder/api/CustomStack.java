// Stand-in for ItemsAdder's API.
package dev.lone.itemsadder.api;

import java.util.Map;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.*;

public record CustomStack(String getNamespacedID) {
    public static CustomStack byItemStack(org.bukkit.inventory.ItemStack stack) {
        String id = stack.customData() == null ? null : stack.customData().get("itemsadder");
        return id == null ? null : new CustomStack(id);
    }

    public static ItemStack create(String namespacedId) {
        ItemStack stack = new ItemStack(Items.PAPER, 1);
        stack.set(DataComponents.CUSTOM_MODEL_DATA, 1);
        stack.set(DataComponents.CUSTOM_DATA, Map.of("itemsadder", namespacedId));
        return stack;
    }
}
