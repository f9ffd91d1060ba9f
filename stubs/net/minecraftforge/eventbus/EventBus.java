// Stand-in for Forge 36's EventBus: calls the @SubscribeEvent methods of registered objects by event
// type; a generic event reaches only the handlers whose type argument is its own.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
	private final List<Object> targets = new ArrayList<>();
	private final List<Method> handlers = new ArrayList<>();

	@Override
	public void register(Object target) {
		// Scans the object's own class even when it is a Class object, so a passed class's static
		// handlers are not found; Forge registers those.
		for (Method method : target.getClass().getMethods()) {
			if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
				method.setAccessible(true);
				targets.add(target);
				handlers.add(method);
			}
		}
	}

	@Override
	public void post(Event event) {
		// Calls handlers in registration order, with no priorities or cancelling, unlike Forge.
		for (int i = 0; i < handlers.size(); i++) {
			Method handler = handlers.get(i);
			if (handler.getParameterTypes()[0].isInstance(event) && takesTypeOf(handler.getGenericParameterTypes()[0], event)) {
				try {
					handler.invoke(targets.get(i), event);
				} catch (InvocationTargetException e) {
					throw new IllegalStateException("Handler " + handler + " failed", e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private static boolean takesTypeOf(Type parameter, Event event) {
		if (!(event instanceof GenericEvent) || !(parameter instanceof ParameterizedType))
			return true;
		Type argument = ((ParameterizedType) parameter).getActualTypeArguments()[0];
		if (argument instanceof ParameterizedType)
			argument = ((ParameterizedType) argument).getRawType();
		return argument == ((GenericEvent<?>) event).getGenericType();
	}
}
