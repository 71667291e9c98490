// Stand-in for FML's EventBus: calls each registered object's @SubscribeEvent methods by event type.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private final List<Object> targets = new ArrayList<>();
    private final List<Method> methods = new ArrayList<>();

    /**
     * Unlike FML, this bus does no priority sorting and no duplicate check. Listeners run in
     * registration order, and an object registered twice runs twice.
     */
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1) {
                targets.add(target);
                methods.add(method);
            }
        }
    }

    /**
     * Returns whether a listener cancelled the event.
     */
    public boolean post(Event event) {
        for (int i = 0; i < methods.size(); i++) {
            Method method = methods.get(i);
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(targets.get(i), event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
