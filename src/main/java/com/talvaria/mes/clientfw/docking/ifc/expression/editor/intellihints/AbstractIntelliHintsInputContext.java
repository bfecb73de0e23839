/*
 * Takes the text typed before the caret that hints are matched against, and at construction splits
 * the controller's full text before the caret into that context string and whatever comes before
 * it.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

import org.apache.commons.lang3.StringUtils;

/**
 * Default implementation of IntelliHintsContext to be used by default.
 */
public abstract class AbstractIntelliHintsInputContext implements IIntelliHintsContext {

	private final String plainContextString;
	private final String textBeforeContext;
	private final IIntelliHintsController intelliHintsController;

	public AbstractIntelliHintsInputContext(final String contextString, final IIntelliHintsController intelliHintsController) {
		plainContextString = contextString;
		this.intelliHintsController = intelliHintsController;
		// Runs once in the constructor, so later caret moves do not change it. For example, caret
		// text "a + foo" with context "foo" gives "a + ". If the caret text does not end with the
		// context string, removeEnd returns it unchanged.
		textBeforeContext = getTextBeforeContext(intelliHintsController, getPlainString());
	}

	@Override
	public String getTextBeforeContext() {
		return textBeforeContext;
	}

	private static String getTextBeforeContext(final IIntelliHintsController intelliHintsController,
		final String contextString) {
		return StringUtils.removeEnd(intelliHintsController.getAllTextBeforeCaret(), contextString);
	}

	@Override
	public final String getPlainString() {
		return plainContextString;
	}

	@Override
	public final boolean isEmpty() {
		return StringUtils.isEmpty(getPlainString());
	}
}
