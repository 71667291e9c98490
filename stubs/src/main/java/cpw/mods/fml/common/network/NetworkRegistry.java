// Stand-in for FML's NetworkRegistry: one event-driven channel per name in this process.
package cpw.mods.fml.common.network;

import java.util.HashMap;
import java.util.Map;

public class NetworkRegistry {

    public static final NetworkRegistry INSTANCE = new NetworkRegistry();

    private final Map<String, FMLEventChannel> channels = new HashMap<>();

    /**
     * A second call with the same name returns the same channel here, where FML throws instead.
     */
    public FMLEventChannel newEventDrivenChannel(String name) {
        FMLEventChannel channel = channels.get(name);
        if (channel == null) {
            channel = new FMLEventChannel();
            channels.put(name, channel);
        }
        return channel;
    }

    public static class TargetPoint {
        public final int dimension;
        public final double x, y, z, range;

        public TargetPoint(int dimension, double x, double y, double z, double range) {
            this.dimension = dimension;
            this.x = x;
            this.y = y;
            this.z = z;
            this.range = range;
        }
    }
}
