// Stand-in for Minecraft's components.
package net.minecraft.core.component;

public interface DataComponents {
    Object CUSTOM_MODEL_DATA = "custom_model_data", CUSTOM_DATA = "custom_data";
}
