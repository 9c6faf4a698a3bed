/*
 * Hooks the anonymous slot class inside Cosmetic Armor's container. At the head of mayPlace it
 * returns true for paper with custom model data, so the slot's own check never runs for it. Any
 * other stack falls through to the original check.
 */
package br.com.pelberia.mixin;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "lain.mods.cos.impl.inventory.ContainerCosArmor$1", remap = false)
public abstract class CosmeticSlotMixin {
    @Inject(method = "mayPlace", at = @At("HEAD"), cancellable = true, remap = false)
    private void pelberia$allowCustomPaper(ItemStack stack, CallbackInfoReturnable<Boolean> callback) {
        if (stack.is(Items.PAPER) && stack.has(DataComponents.CUSTOM_MODEL_DATA)) {
            callback.setReturnValue(true);
        }
    }
}
