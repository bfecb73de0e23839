/*
 * Links a Swing text component's list-based hint popup to completion of recipe-element references.
 * The constructor creates one IntelliHintsRecipeElementSupport, passing itself as the controller,
 * with the no-references hint turned off. Callers then supply a provider, which loads the start
 * elements, and may supply a marker. While hints are computed, createContextObject builds the
 * reference-aware context, and addDynamicHintsMatchingContext appends reference hints after the
 * inherited ones. destruct releases the support and sets the field to null, which is the state
 * wasDestructed reports.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IIntelliHintsRecipeElementProvider;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractListBasedIntelliHintsControllerForTextComponent;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.List;

import javax.swing.text.JTextComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IntelliHintsControllerForSelectReferenceEditor
		extends AbstractListBasedIntelliHintsControllerForTextComponent
		implements IDestructible
{
	private static final Log LOGGER = LogFactory.getLog(IntelliHintsControllerForSelectReferenceEditor.class);

	/**
	 * Stays non-null from construction until destruct, and its null state is the destructed flag.
	 */
	private IntelliHintsRecipeElementSupport intelliHintsRecipeElementSupport;

	public IntelliHintsControllerForSelectReferenceEditor(final JTextComponent referenceTextComponent)
	{
		super(referenceTextComponent);

		intelliHintsRecipeElementSupport = new IntelliHintsRecipeElementSupport(this);
		intelliHintsRecipeElementSupport.setIndicateNoReferences(false);
		intelliHintsRecipeElementSupport.setRecipeElementMarker(null); // currently none
	}

	/**
	 * Each call makes the support reload every start element from the given provider.
	 */
	public void setRecipeElementProvider(final IIntelliHintsRecipeElementProvider reProvider)
	{
		intelliHintsRecipeElementSupport.setRecipeElementProvider(reProvider);
	}

	public void setRecipeElementMarker(final IIntelliHintsRecipeElementMarker recipeElementMarker)
	{
		intelliHintsRecipeElementSupport.setRecipeElementMarker(recipeElementMarker);
	}

	protected IIntelliHintsContext createContextObject(final String defaultContext)
	{
		if (intelliHintsRecipeElementSupport != null)
		{
			// The support returns its own context type, which addReferenceHints later casts back,
			// so contexts must come from here.
			return intelliHintsRecipeElementSupport.createInputContext(defaultContext);
		}

		// After destruct the support is gone, so a warning naming the current thread is logged and
		// no context is returned.
		LOGGER.warn("Avoiding NPE: IntelliHintsControllerForSelectReferenceEditor IntelliHints seem to be already destructed! " + Thread.currentThread());
		return null;
	}

	@Override
	protected void addDynamicHintsMatchingContext(final List<IIntelliHintDescriptor> newHintList, final IIntelliHintsContext contextObject)
	{
		// Inherited hints come first, and reference hints are appended after them in the same
		// list.
		super.addDynamicHintsMatchingContext(newHintList, contextObject);

		intelliHintsRecipeElementSupport.addReferenceHints(contextObject, newHintList);
	}

	public boolean autoSelectFirstItem(final IIntelliHintsContext contextObject)
	{
		// auto-select only if the current input itself cannot be selected
		return !intelliHintsRecipeElementSupport.canCurrentInputBeSelected(contextObject);
	}

	@Override
	public void destruct()
	{
		// Makes destruct idempotent, because a second call finds the field null and does nothing.
		if (!wasDestructed())
		{
			intelliHintsRecipeElementSupport.destruct();
			intelliHintsRecipeElementSupport = null;
		}
	}

	public boolean wasDestructed()
	{
		return intelliHintsRecipeElementSupport == null;
	}
}
