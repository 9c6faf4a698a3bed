// Stand-in for Bukkit and its plugin manager.
package org.bukkit;

import java.util.*;

public final class Bukkit {
    private static final PluginManager PLUGIN_MANAGER = new PluginManager();

    public static final class PluginManager {
        public final Map<String, Object> plugins = new HashMap<>();

        /**
         * Returns Object, not Bukkit's Plugin type.
         */
        public Object getPlugin(String name) { return plugins.get(name); }
    }

    public static PluginManager getPluginManager() { return PLUGIN_MANAGER; }
}
