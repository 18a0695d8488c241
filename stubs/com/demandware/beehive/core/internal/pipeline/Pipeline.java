// Host stand-in: this thread's pipeline, set by the host.
package com.demandware.beehive.core.internal.pipeline;

public class Pipeline {
	private static final ThreadLocal<Pipeline> current = new ThreadLocal<>();
	private final boolean systemPipeline;

	public Pipeline(boolean systemPipeline) {
		this.systemPipeline = systemPipeline;
	}

	public static Pipeline getCurrent() {
		return current.get();
	}

	public static void setCurrent(Pipeline pipeline) {
		current.set(pipeline);
	}

	public boolean isSystemPipeline() {
		return systemPipeline;
	}
}
