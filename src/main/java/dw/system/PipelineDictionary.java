/*
 * Exposes a pipeline dictionary to script code as an object with named properties, routing
 * existence checks, reads, writes, deletes and key listing either to a pipelet in/out binding or
 * to the wrapped dictionary. The binding, when passed at wrap time, takes precedence for those
 * operations. Otherwise the dictionary's alias-free accessors are used, with values converted to
 * API form on read and to internal form on write. Reads of CurrentUser return CurrentCustomer
 * except for Business Manager sessions in system pipelines.
 */
package dw.system;

import com.codahale.metrics.MetricRegistry;
import com.demandware.beehive.core.capi.request.Request;
import com.demandware.beehive.core.capi.request.Session;
import com.demandware.beehive.core.internal.log.APIViolationLogger;
import com.demandware.beehive.core.internal.pipeline.Pipeline;
import com.demandware.beehive.core.internal.scripting2.ScriptPipeletInOut;
import com.demandware.beehive.core.internal.template.TemplateExecutionConfig;
import com.demandware.core.script.capi.adapter.API;
import com.demandware.core.script.capi.adapter.AdapterFactory;
import com.demandware.core.script.capi.adapter.GenericAdapterFactory;
import com.demandware.core.script.capi.adapter.NamedPropertySupport;
import com.demandware.kernel.spring.BeanRef;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Provider;

public class PipelineDictionary extends API implements NamedPropertySupport {
	/**
	 * Registry holding the meter that each CurrentUser substitution marks.
	 */
	private static Provider<MetricRegistry> metricRegistry = new BeanRef(MetricRegistry.class);

	// the constructor is private; instances are created through this factory
	public static class Factory {
		private static final Provider<GenericAdapterFactory> genericAdapterFactory = BeanRef
				.of(GenericAdapterFactory.class);

		public static PipelineDictionary wrap(com.demandware.beehive.core.capi.pipeline.PipelineDictionary iobj) {
			// With no binding, every routed access falls through to the wrapped dictionary.
			return new PipelineDictionary(genericAdapterFactory.get(), iobj, null);
		}

		public static PipelineDictionary wrap(com.demandware.beehive.core.capi.pipeline.PipelineDictionary iobj,
				ScriptPipeletInOut inout) {
			return new PipelineDictionary(genericAdapterFactory.get(), iobj, inout);
		}
	}

	com.demandware.beehive.core.capi.pipeline.PipelineDictionary impl;
	/**
	 * Null selects the dictionary path; when non-null, each member except __empty uses this
	 * binding instead.
	 */
	ScriptPipeletInOut inout;
	GenericAdapterFactory genericAdapterFactory;

	private PipelineDictionary(GenericAdapterFactory genericAdapterFactory,
			com.demandware.beehive.core.capi.pipeline.PipelineDictionary iobj, ScriptPipeletInOut inout) {
		this.impl = iobj;
		this.inout = inout;
		this.genericAdapterFactory = genericAdapterFactory;
	}

	public boolean __has(String name) {
		if (inout != null) {
			return inout.contains(name);
		} else {
			return impl.containsWithoutAlias(name);
		}
	}

	public Object __get(String name) {
		if (inout != null) {
			// Binding values are returned as they are, without adapter conversion.
			return inout.get(name);
		}

		// if it is a Business Manager system request and the CurrentSession is a BM session
		// then we don't override/substitute the value with the CurrentCustomer.
		if ("CurrentUser".equals(name)) {
			final Object sessionObj = impl.getWithoutAlias("CurrentSession");
			final Pipeline pipeline = Pipeline.getCurrent();
			// Both conditions must hold; a missing or non-Session CurrentSession, or a non-system
			// pipeline, leads to substitution below.
			if (pipeline != null && pipeline.isSystemPipeline() && sessionObj instanceof Session
					&& ((Session)sessionObj).isBusinessManagerSession()) {
				return genericAdapterFactory.toAPI(impl.getWithoutAlias(name));
			}

			// Counts each substitution of CurrentCustomer for CurrentUser.
			metricRegistry.get().meter("pipeline.dictionary.current_user_substitution").mark();
			return genericAdapterFactory.toAPI(impl.getWithoutAlias("CurrentCustomer"));
		}

		return genericAdapterFactory.toAPI(impl.getWithoutAlias(name));
	}

	public void __put(String name, Object value) {
		if (inout != null) {
			inout.put(name, value);
		} else {

			// A write from a non-system template is logged as a violation; the current request is
			// consulted only while logging is enabled.
			if (APIViolationLogger.isEnabled()) {
				TemplateExecutionConfig tec = Request.getCurrent().getTemplateExecutionConfig();
				if (tec != null && !tec.isSystemTemplate()) {
					APIViolationLogger.logTemplatePipelineDictionaryViolation(tec.getTemplateIdentifier().toString(),
							name);
				}
			}

			// Stored in internal form, the counterpart of the toAPI conversion done on read.
			impl.putWithoutAlias(name, AdapterFactory.toInternal(value));
		}
	}

	public void __delete(String name) {
		if (inout != null) {
			// Deleting through the binding stores null rather than removing the key.
			inout.put(name, null);
		} else
			impl.removeWithoutAlias(name);
	}

	public boolean __empty() {
		// Always reports non-empty, whatever the contents.
		return false;
	}

	public Object[] __getIds() {
		if (inout != null) {
			return inout.getInOutKeys();
		}

		ArrayList<String> keys = new ArrayList<String>();
		Iterator iter = impl.createKeyIterator();
		while (iter.hasNext()) {
			// Each key is cast to String, so a non-String key would throw ClassCastException.
			keys.add((String) iter.next());
		}

		return keys.toArray();
	}
}
