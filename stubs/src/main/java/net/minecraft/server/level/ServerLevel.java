// Stand-in for Minecraft's levels, both sides in one class.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.entity.Entity;

public final class ServerLevel {
    public final List<Entity> entities = new ArrayList<>();
    public boolean clientSide;

    public boolean isClientSide() { return clientSide; }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
}
