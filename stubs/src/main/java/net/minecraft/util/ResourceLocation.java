// Stand-in for Minecraft's ResourceLocation: a file under assets/<domain>/ on the classpath.
package net.minecraft.util;

public class ResourceLocation {

    private final String resourceDomain;
    private final String resourcePath;

    /**
     * A null or empty domain stays as given, unlike Minecraft, which substitutes minecraft.
     */
    public ResourceLocation(String domain, String path) {
        resourceDomain = domain;
        resourcePath = path;
    }

    public String func_110624_b() {
        return resourceDomain;
    }

    public String func_110623_a() {
        return resourcePath;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return resourceDomain + ":" + resourcePath;
    }
}
