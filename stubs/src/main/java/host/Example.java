// Stand-in for the game: runs the mod with the wings given as arguments.
package host;

import dev.lone.itemsadder.api.CustomStack;
import java.util.List;
import lain.mods.cos.api.CosArmorAPI;
import lain.mods.cos.impl.inventory.ContainerCosArmor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.bukkit.Bukkit;
import top.theillusivec4.curios.api.CuriosApi;

public final class Example {
    public static void main(String[] args) throws ReflectiveOperationException {
        // Mods are marked loaded by hand here, where the game fills its mod list from the mods it
        // discovers.
        ModList.get().loaded.addAll(List.of("curios", "cosmeticarmorreworked", "pelberia"));
        Bukkit.getPluginManager().plugins.put("ItemsAdder", new Example());
        Class.forName("br.com.pelberia.PELBERIA").getConstructor().newInstance();
        Player player = new Player(new ServerLevel());
        for (String arg : args) {
            ItemStack wing = CustomStack.create(arg.substring(arg.indexOf('=') + 1));
            boolean back = arg.startsWith("back=");
            var stacks = back ? CuriosApi.getCuriosInventory(player).get().getCurios().get("back").getStacks() : CosArmorAPI.getCAStacks(player.getUUID());
            boolean placed = back ? CuriosApi.place(player, "back", wing) : new ContainerCosArmor().cosmeticSlot.mayPlace(wing);
            if (placed && !back) stacks.setStackInSlot(0, wing);
            tick(player, arg + " placed " + placed);
            stacks.setStackInSlot(0, ItemStack.EMPTY);
            tick(player, "emptied");
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());
        System.out.println("displays left: " + player.level.entities);
    }

    private static void tick(Player player, String what) {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        System.out.println(what + ", mayfly " + player.getAbilities().mayfly + ", displays " + player.level.entities);
    }
}
