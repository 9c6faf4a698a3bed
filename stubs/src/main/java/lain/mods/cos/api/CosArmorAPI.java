// Stand-in for Cosmetic Armor's API.
package lain.mods.cos.api;

import java.util.*;
import lain.mods.cos.api.inventory.CAStacksBase;

public final class CosArmorAPI {
    private static final Map<UUID, CAStacksBase> SERVER = new HashMap<>();
    private static final Map<UUID, CAStacksBase> CLIENT = new HashMap<>();

    public static CAStacksBase getCAStacks(UUID id) { return SERVER.computeIfAbsent(id, key -> new CAStacksBase()); }
    public static CAStacksBase getCAStacksClient(UUID id) { return CLIENT.computeIfAbsent(id, key -> new CAStacksBase()); }
}
