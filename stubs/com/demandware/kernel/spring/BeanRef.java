// Host stand-in for the bean container: one shared instance per type.
package com.demandware.kernel.spring;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Provider;

public class BeanRef<T> implements Provider<T> {
	private static final Map<Class<?>, Object> beans = new ConcurrentHashMap<>();
	private final Class<T> type;

	public BeanRef(Class<T> type) {
		this.type = type;
	}

	public static <T> BeanRef<T> of(Class<T> type) {
		return new BeanRef<T>(type);
	}

	public T get() {
		return type.cast(beans.computeIfAbsent(type, BeanRef::create));
	}

	private static Object create(Class<?> type) {
		try {
			return type.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
