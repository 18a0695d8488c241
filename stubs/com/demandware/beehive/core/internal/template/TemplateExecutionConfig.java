// Host stand-in: the template being rendered.
package com.demandware.beehive.core.internal.template;

public class TemplateExecutionConfig {
	private final String templateIdentifier;
	private final boolean systemTemplate;

	public TemplateExecutionConfig(String templateIdentifier, boolean systemTemplate) {
		this.templateIdentifier = templateIdentifier;
		this.systemTemplate = systemTemplate;
	}

	public String getTemplateIdentifier() {
		return templateIdentifier;
	}

	public boolean isSystemTemplate() {
		return systemTemplate;
	}
}
