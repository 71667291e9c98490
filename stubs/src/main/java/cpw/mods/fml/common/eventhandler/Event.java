// Stand-in for FML's Event: the base of everything posted on an EventBus.
package cpw.mods.fml.common.eventhandler;

public class Event {

    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        // Any event may be cancelled here; FML throws unless it is cancelable.
        canceled = cancel;
    }
}
