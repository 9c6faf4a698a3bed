/*
 * Lets a player fly while an ItemsAdder wing item sits in a Curios "back" slot or a Cosmetic Armor
 * slot, and shows that wing as an item display entity on the player's back. On each server-side
 * player tick, equippedWing finds the wing, updateDisplay creates, moves or removes the display,
 * and mayfly is granted or taken back. GRANTED marks flight this mod turned on, so only that
 * flight is ever revoked. DISPLAYS owns one display entity per player, and logout and server stop
 * discard them.
 */
package br.com.pelberia;

import br.com.pelberia.mixin.ItemDisplayAccessor;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import lain.mods.cos.api.CosArmorAPI;
import lain.mods.cos.api.inventory.CAStacksBase;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

@Mod("pelberia")
public final class PELBERIA {
    public static final String ID = "pelberia";

    /**
     * A stack is a wing only when the ID returned by ItemsAdderBridge.id is in this set.
     */
    private static final Set<String> WINGS = Set.of(
            "elitecreatures:archdemon_animated-back",
            "elitecreatures:archdemon_animated-backpack",
            "elitecreatures:diablo_weapon_set_wings_1",
            "elitecreatures:diablo_weapon_set_wings_2",
            "plny_springset:plny_springset_wings",
            "valentine2025set:valentine2025_wings",
            "shadow_slayer:shadow_slayer_wing",
            "protocalset:protocal_wings",
            "elitecreatures:witchcaster_animated-back",
            "elitecreatures:witchcaster_animated-backpack");

    /**
     * Only onPlayerTick adds entries, and always with true, so holding a key is what matters here.
     */
    private static final Map<UUID, Boolean> GRANTED = new HashMap<>();
    private static final Map<UUID, Display.ItemDisplay> DISPLAYS = new HashMap<>();

    public PELBERIA() {
        // A Curios predicate that passes any paper carrying custom model data, whatever its
        // ItemsAdder ID.
        CuriosApi.registerCurioPredicate(
                ResourceLocation.fromNamespaceAndPath(ID, "custom_paper_wing"),
                result -> result.stack().is(Items.PAPER) && result.stack().has(DataComponents.CUSTOM_MODEL_DATA));

        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Curios back slots are checked before cosmetic slots, and the first wing found wins. Each
     * source is read only if its mod is loaded. EMPTY is returned when there is no wing.
     */
    public static ItemStack equippedWing(Player player) {
        if (ModList.get().isLoaded("curios")) {
            Optional<ICuriosItemHandler> inventory = CuriosApi.getCuriosInventory(player);
            if (inventory.isPresent()) {
                ICurioStacksHandler back = inventory.get().getCurios().get("back");
                if (back != null) {
                    for (int i = 0; i < back.getStacks().getSlots(); i++) {
                        ItemStack stack = back.getStacks().getStackInSlot(i);
                        if (isWing(stack)) return stack;
                    }
                }
            }
        }

        if (ModList.get().isLoaded("cosmeticarmorreworked")) {
            // Reads the client-side or server-side cosmetic store, whichever matches the player's
            // side.
            CAStacksBase cosmetic = player.level().isClientSide()
                    ? CosArmorAPI.getCAStacksClient(player.getUUID())
                    : CosArmorAPI.getCAStacks(player.getUUID());
            for (int i = 0; i < cosmetic.getSlots(); i++) {
                ItemStack stack = cosmetic.getStackInSlot(i);
                if (isWing(stack)) return stack;
            }
        }

        return ItemStack.EMPTY;
    }

    public static boolean isWing(ItemStack stack) {
        // Empty stacks return early and skip the reflective lookup.
        if (stack.isEmpty()) return false;
        String id = ItemsAdderBridge.id(stack);
        return id != null && WINGS.contains(id);
    }

    private static void updateDisplay(Player player, ItemStack wing) {
        Display.ItemDisplay display = DISPLAYS.get(player.getUUID());
        // No wing, or a dead player, removes the display and its map entry.
        if (wing.isEmpty() || !player.isAlive()) {
            if (display != null) display.discard();
            DISPLAYS.remove(player.getUUID());
            return;
        }

        // A new display is made when there is none, when the game has removed it, or when the
        // player changed level. The old one is discarded first, so at most one stays per player.
        // The ServerLevel cast holds because the only caller returns early on the client.
        if (display == null || display.isRemoved() || display.level() != player.level()) {
            if (display != null) display.discard();
            display = new Display.ItemDisplay(EntityType.ITEM_DISPLAY, player.level());
            ((ItemDisplayAccessor) display).pelberia$setItemTransform(ItemDisplayContext.FIXED);
            display.setNoGravity(true);
            ((ServerLevel) player.level()).addFreshEntity(display);
            DISPLAYS.put(player.getUUID(), display);
        }

        // The stack is written only when item or components differ, and always as a one-item copy.
        if (!ItemStack.isSameItemSameComponents(display.getSlot(0).get(), wing)) {
            display.getSlot(0).set(wing.copyWithCount(1));
        }

        // Keep the display just behind the player's back, facing the same way.
        float yaw = player.getYRot();
        // Worked example: at yaw 0 the player faces +Z, sin is 0 and cos is 1, so the display sits
        // at z minus 0.23. At yaw 90, x is plus 0.23. It is 1.25 blocks above the feet.
        double radians = Math.toRadians(yaw);
        double x = player.getX() + Math.sin(radians) * 0.23;
        double z = player.getZ() - Math.cos(radians) * 0.23;
        display.setPos(x, player.getY() + 1.25, z);
        display.setYRot(yaw + 180.0F);
        display.setXRot(0.0F);
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        UUID id = event.getEntity().getUUID();
        Display.ItemDisplay display = DISPLAYS.remove(id);
        if (display != null) display.discard();
        // Flight is taken away only if this mod granted it, and creative or spectator players keep
        // theirs.
        if (GRANTED.remove(id) != null && !event.getEntity().isCreative() && !event.getEntity().isSpectator()) {
            event.getEntity().getAbilities().mayfly = false;
            event.getEntity().getAbilities().flying = false;
            event.getEntity().onUpdateAbilities();
        }
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        for (Display.ItemDisplay display : DISPLAYS.values()) display.discard();
        DISPLAYS.clear();
        GRANTED.clear();
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) return;

        ItemStack wingStack = equippedWing(player);
        boolean wing = !wingStack.isEmpty();
        updateDisplay(player, wingStack);
        // Read before the branches so that the revoke branch sees last tick's grant.
        boolean granted = GRANTED.getOrDefault(player.getUUID(), false);

        // Flight is granted only when the player lacks mayfly. Flight from another source never
        // enters GRANTED, so this code never revokes it.
        if (wing && !player.getAbilities().mayfly && !player.isCreative() && !player.isSpectator()) {
            player.getAbilities().mayfly = true;
            player.onUpdateAbilities();
            GRANTED.put(player.getUUID(), true);
        } else if (!wing && granted) {
            // Creative and spectator players keep their abilities, but the entry is still dropped.
            if (!player.isCreative() && !player.isSpectator()) {
                player.getAbilities().mayfly = false;
                player.getAbilities().flying = false;
                player.onUpdateAbilities();
            }
            GRANTED.remove(player.getUUID());
        }
    }
}
