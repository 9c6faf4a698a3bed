// Stand-in for Minecraft's display entities.
package net.minecraft.world.entity;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.*;
import net.minecraft.server.level.ServerLevel;

public final class Display {
    public static final class SlotAccess {
        private ItemStack stack = ItemStack.EMPTY;

        public ItemStack get() { return stack; }
        public boolean set(ItemStack stack) { this.stack = stack; return true; }
    }

    public static class ItemDisplay extends Entity {
        private final SlotAccess slot = new SlotAccess();
        private ItemDisplayContext transform;

        public ItemDisplay(EntityType type, ServerLevel level) { super(level); }

        private void setItemTransform(ItemDisplayContext transform) { this.transform = transform; }

        public SlotAccess getSlot(int index) { return slot; }

        /**
         * Lists item data, count, transform, floating flag, position and yaw, unlike Minecraft's
         * entity string.
         */
        public String toString() {
            return String.format("%s x%d %s%s at %.2f %.2f %.2f yaw %.0f", slot.get().get(DataComponents.CUSTOM_DATA), slot.get().getCount(), transform,
                    noGravity ? " floating" : "", getX(), getY(), getZ(), getYRot());
        }
    }
}
