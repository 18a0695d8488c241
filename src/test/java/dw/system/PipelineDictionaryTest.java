/*
 * Checks the script-facing PipelineDictionary wrapper against the host map it wraps. Puts, reads,
 * id lists and deletes must pass through to that map. A CurrentUser read returns CurrentCustomer's
 * value and marks a metric, unless a system pipeline is current. When an in/out map is given, a
 * delete leaves that key mapped to null there.
 */
package dw.system;

import static org.junit.Assert.*;

import com.codahale.metrics.MetricRegistry;
import com.demandware.beehive.core.capi.request.Session;
import com.demandware.beehive.core.internal.pipeline.Pipeline;
import com.demandware.beehive.core.internal.scripting2.ScriptPipeletInOut;
import com.demandware.kernel.spring.BeanRef;

import org.junit.Test;

public class PipelineDictionaryTest {
	/**
	 * JUnit 4 makes a new test instance for each method, so each test starts with an empty host
	 * map.
	 */
	com.demandware.beehive.core.capi.pipeline.PipelineDictionary impl = new com.demandware.beehive.core.capi.pipeline.PipelineDictionary();

	@Test
	public void scriptKeys() {
		PipelineDictionary dictionary = PipelineDictionary.Factory.wrap(impl);
		dictionary.__put("Basket", "b1");
		assertEquals("b1", impl.get("Basket"));
		assertTrue(dictionary.__has("Basket"));
		assertEquals("b1", dictionary.__get("Basket"));
		assertArrayEquals(new Object[] { "Basket" }, dictionary.__getIds());
		dictionary.__delete("Basket");
		assertTrue(impl.isEmpty());
		assertFalse(dictionary.__empty());
		impl.put(1, "b1");
		// A non-String key in the host map makes __getIds throw ClassCastException.
		assertThrows(ClassCastException.class, dictionary::__getIds);
	}

	@Test
	public void currentUser() {
		impl.put("CurrentUser", "admin");
		impl.put("CurrentCustomer", "ann");
		impl.put("CurrentSession", new Session(true));
		PipelineDictionary dictionary = PipelineDictionary.Factory.wrap(impl);
		var meter = BeanRef.of(MetricRegistry.class).get().meter("pipeline.dictionary.current_user_substitution");
		// The count is checked against this reading rather than zero, since the shared registry
		// may already hold marks.
		long marked = meter.getCount();
		assertEquals("ann", dictionary.__get("CurrentUser"));
		assertEquals(marked + 1, meter.getCount());
		// A system pipeline turns the substitution off, so the stored CurrentUser value comes
		// back.
		Pipeline.setCurrent(new Pipeline(true));
		try {
			assertEquals("admin", dictionary.__get("CurrentUser"));
		} finally {
			// Clears the thread-local pipeline so it cannot reach later tests that run on this
			// thread.
			Pipeline.setCurrent(null);
		}
	}

	@Test
	public void inout() {
		ScriptPipeletInOut inout = new ScriptPipeletInOut();
		PipelineDictionary dictionary = PipelineDictionary.Factory.wrap(impl, inout);
		dictionary.__put("Order", "o1");
		assertTrue(dictionary.__has("Order"));
		assertEquals("o1", dictionary.__get("Order"));
		assertArrayEquals(new Object[] { "Order" }, dictionary.__getIds());
		dictionary.__delete("Order");
		assertTrue(inout.containsKey("Order"));
		// The key stays in the in/out map with a null value, while the host map is left empty.
		assertNull(inout.get("Order"));
		assertTrue(impl.isEmpty());
	}
}
