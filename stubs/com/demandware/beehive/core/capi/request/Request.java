// Host stand-in: this thread's request, set by the host.
package com.demandware.beehive.core.capi.request;

import com.demandware.beehive.core.internal.template.TemplateExecutionConfig;

public class Request {
	private static final ThreadLocal<Request> current = new ThreadLocal<>();
	private final TemplateExecutionConfig templateExecutionConfig;

	public Request(TemplateExecutionConfig templateExecutionConfig) {
		this.templateExecutionConfig = templateExecutionConfig;
	}

	public static Request getCurrent() {
		return current.get();
	}

	public static void setCurrent(Request request) {
		current.set(request);
	}

	public TemplateExecutionConfig getTemplateExecutionConfig() {
		return templateExecutionConfig;
	}
}
