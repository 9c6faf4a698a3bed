// Stand-in for Bukkit's item stack.
package org.bukkit.inventory;

import java.util.Map;

public record ItemStack(Map<String, String> customData) {
}
