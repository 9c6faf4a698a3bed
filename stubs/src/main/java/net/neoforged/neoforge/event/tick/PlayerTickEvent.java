// Stand-in for NeoForge's tick events.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * No Pre variant, unlike NeoForge.
 */
public final class PlayerTickEvent {
    public static final class Post extends PlayerEvent {
        public Post(Player player) { super(player); }
    }
}
