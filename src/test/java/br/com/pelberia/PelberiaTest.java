/*
 * Tests the wing cosmetic both through the Example host's printed output and through tick, logout
 * and stop events posted by hand. Setup first checks that an ItemsAdder lookup that fails before
 * registration is not retried for 5 seconds.
 */
package br.com.pelberia;

import static org.junit.jupiter.api.Assertions.*;

import dev.lone.itemsadder.api.CustomStack;
import host.Example;
import java.io.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.*;
import top.theillusivec4.curios.api.CuriosApi;

class PelberiaTest {
    /**
     * Only Example.main's output lands here, because System.setOut runs after the sleep; the first
     * test compares the whole content.
     */
    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    // ItemsAdder missing: null, then 5 s without retry.
    @BeforeAll
    static void run() throws Exception {
        ItemStack wing = CustomStack.create("protocalset:protocal_wings");
        assertNull(ItemsAdderBridge.id(wing));
        Bukkit.getPluginManager().plugins.put("ItemsAdder", new PelberiaTest());
        // This is still null right after ItemsAdder is registered, so the earlier miss is held
        // rather than retried.
        assertNull(ItemsAdderBridge.id(wing));
        // 5100 ms outlasts the 5-second hold by 100 ms, so lookups made by Example.main can see
        // ItemsAdder.
        Thread.sleep(5100);
        System.setOut(new PrintStream(OUT));
        Example.main(new String[] {"cosmetic=protocalset:protocal_wings"});
    }

    @Test
    void exampleWearsACosmeticWingAndTakesItOff() {
        // The stack is paper, which the stub slot's own mayPlace refuses, so "placed true" shows
        // the transformed slot accepting the wing.
        assertEquals("""
                cosmetic=protocalset:protocal_wings placed true, mayfly true, displays [{itemsadder=protocalset:protocal_wings} x1 FIXED floating at 0.00 1.25 -0.23 yaw 180]
                emptied, mayfly false, displays []
                displays left: []
                """, OUT.toString());
    }

    @Test
    void backWingDisplayGoesOnLogoutAndStopAndOtherStacksAreNoWings() {
        // This test relies on the mod list that Example.main filled, since the back slot's
        // validators are read from those mods' data.
        Player player = new Player(new ServerLevel());
        ItemStack paper = new ItemStack(Items.PAPER, 1);
        assertFalse(CuriosApi.place(player, "back", paper) || PELBERIA.isWing(paper) || PELBERIA.isWing(CustomStack.create("other:wings")));
        assertTrue(CuriosApi.place(player, "back", CustomStack.create("protocalset:protocal_wings")));
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        assertFalse(player.level.entities.isEmpty());
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertTrue(player.level.entities.isEmpty() && !player.getAbilities().mayfly);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        // The check comes only after both events, so a display left by the tick after logout
        // passes as long as stopping removes it.
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());
        assertTrue(player.level.entities.isEmpty());
    }
}
