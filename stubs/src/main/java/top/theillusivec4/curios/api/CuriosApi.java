// Stand-in for the Curios API; slots come from the mods' data.
package top.theillusivec4.curios.api;

import com.google.gson.Gson;
import java.io.*;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.items.ItemStackHandler;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public final class CuriosApi {
    private static final Map<String, Predicate<SlotResult>> PREDICATES = new HashMap<>();
    private static final Map<UUID, Map<String, ICurioStacksHandler>> INVENTORIES = new HashMap<>();

    /**
     * Carries only the stack; Curios' SlotResult also holds the slot context.
     */
    public record SlotResult(ItemStack stack) {
    }

    public static void registerCurioPredicate(ResourceLocation id, Predicate<SlotResult> predicate) {
        PREDICATES.put(id.id(), predicate);
    }

    public static Optional<ICuriosItemHandler> getCuriosInventory(Player player) {
        Map<String, ICurioStacksHandler> curios = INVENTORIES.computeIfAbsent(player.getUUID(), id -> new HashMap<>());
        for (String slot : read("entities/player", "slots")) {
            // One stack per slot here, where Curios sizes each slot type from its data.
            ItemStackHandler stacks = new ItemStackHandler(1);
            curios.putIfAbsent(slot, () -> stacks);
        }
        return Optional.of(() -> curios);
    }

    // The host's placing call: only the slot's validators let a stack in.
    public static boolean place(Player player, String slot, ItemStack stack) {
        for (String id : read("slots/" + slot, "validators")) {
            if (PREDICATES.getOrDefault(id, result -> false).test(new SlotResult(stack))) {
                getCuriosInventory(player).get().getCurios().get(slot).getStacks().setStackInSlot(0, stack);
                return true;
            }
        }
        return false;
    }

    private static List<String> read(String file, String key) {
        List<String> values = new ArrayList<>();
        for (String mod : ModList.get().loaded) {
            InputStream in = CuriosApi.class.getResourceAsStream("/data/" + mod + "/curios/" + file + ".json");
            if (in != null) values.addAll((List<String>) new Gson().fromJson(new InputStreamReader(in), Map.class).get(key));
        }
        return values;
    }
}
