/*
 * Looks up the ID that the ItemsAdder plugin gives a Minecraft item stack, entirely by reflection,
 * so nothing here links to Bukkit or ItemsAdder at compile time. The first call runs init, which
 * caches the method handles in static fields. Each later call turns the stack into a Bukkit copy
 * and asks ItemsAdder's CustomStack for its namespaced ID. Any reflective or linkage failure
 * clears the cache, pauses lookups for five seconds and logs once.
 */
package br.com.pelberia;

import java.lang.reflect.Method;

import net.minecraft.world.item.ItemStack;

final class ItemsAdderBridge {
    private static Class<?> bukkitStack;
    private static Method asBukkitCopy;
    private static Method byItemStack;
    private static Method getNamespacedID;
    /**
     * Epoch millis before which id returns null without trying; it starts at zero, so the first
     * call always tries.
     */
    private static long retryAfter;
    private static boolean warned;

    private ItemsAdderBridge() {
    }

    static String id(ItemStack stack) {
        if (System.currentTimeMillis() < retryAfter) return null;

        try {
            // byItemStack is cleared on any failure, so it only stays non-null once every handle
            // resolved; a half-finished init is redone.
            if (byItemStack == null) init();
            Object bukkit = asBukkitCopy.invoke(null, stack);
            Object custom = byItemStack.invoke(null, bukkit);
            // A null CustomStack means the stack is not an ItemsAdder item, so the result is null
            // rather than an error.
            return custom == null ? null : (String) getNamespacedID.invoke(custom);
        } catch (ReflectiveOperationException | LinkageError e) {
            // For example, a failure at 1000 ms sets this to 6000, so every call before 6000 ms
            // returns null at once.
            retryAfter = System.currentTimeMillis() + 5000L;
            byItemStack = null;
            if (!warned) {
                System.err.println("[RN-IACC] Nao foi possivel acessar a API do ItemsAdder: " + e);
                warned = true;
            }
            return null;
        }
    }

    private static void init() throws ReflectiveOperationException {
        Class<?> craft = Class.forName("org.bukkit.craftbukkit.inventory.CraftItemStack");
        bukkitStack = Class.forName("org.bukkit.inventory.ItemStack");
        asBukkitCopy = craft.getMethod("asBukkitCopy", ItemStack.class);
        Class<?> bukkit = Class.forName("org.bukkit.Bukkit");
        Object pluginManager = bukkit.getMethod("getPluginManager").invoke(null);
        Object plugin = pluginManager.getClass().getMethod("getPlugin", String.class).invoke(pluginManager, "ItemsAdder");
        // A ClassNotFoundException is a ReflectiveOperationException, so a missing plugin takes
        // the same retry path as any other failure.
        if (plugin == null) throw new ClassNotFoundException("ItemsAdder not loaded");
        // The API class is loaded through the plugin's own class loader, which can see it.
        Class<?> customStack = plugin.getClass().getClassLoader().loadClass("dev.lone.itemsadder.api.CustomStack");
        byItemStack = customStack.getMethod("byItemStack", bukkitStack);
        getNamespacedID = customStack.getMethod("getNamespacedID");
    }
}
