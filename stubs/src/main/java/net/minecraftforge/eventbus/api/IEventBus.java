// Stand-in for Forge's event bus: calls objects' @SubscribeEvent methods in priority order.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class IEventBus {
    private record Listener(Object target, Method method, Class<?> eventType, EventPriority priority) {}

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null) continue;
            method.setAccessible(true);
            listeners.add(new Listener(target, method, method.getParameterTypes()[0], subscribe.priority()));
        }
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    public boolean post(Event event) {
        // Every matching listener runs even after one cancels the event, unlike Forge, which skips
        // listeners without receiveCanceled once it is cancelled.
        for (Listener listener : listeners) {
            if (!listener.eventType.isInstance(event)) continue;
            try {
                listener.method.invoke(listener.target, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
