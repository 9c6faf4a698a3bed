// Stand-in for Cosmetic Armor's container; the anonymous class is its slot.
package lain.mods.cos.impl.inventory;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;

public final class ContainerCosArmor {
    public final Slot cosmeticSlot = new Slot() {
        // Wearable items only.
        public boolean mayPlace(ItemStack stack) { return stack.is(Items.ELYTRA); }
    };
}
