// Host stand-in: the internal pipeline dictionary, a map with no aliases.
package com.demandware.beehive.core.capi.pipeline;

import java.util.HashMap;
import java.util.Iterator;

public class PipelineDictionary extends HashMap<Object, Object> {
	public boolean containsWithoutAlias(String name) {
		return containsKey(name);
	}

	public Object getWithoutAlias(String name) {
		return get(name);
	}

	public void putWithoutAlias(String name, Object value) {
		put(name, value);
	}

	public void removeWithoutAlias(String name) {
		remove(name);
	}

	public Iterator<Object> createKeyIterator() {
		return keySet().iterator();
	}
}
