package br.com.pelberia.mixin;

import net.minecraft.world.entity.Display;
import net.minecraft.world.item.ItemDisplayContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Display.ItemDisplay.class)
public interface ItemDisplayAccessor {
    /**
     * Lets PELBERIA set the display transform on new item displays.
     */
    @Invoker("setItemTransform")
    void pelberia$setItemTransform(ItemDisplayContext transform);
}
