/*
 * Describes one completion entry for an attribute of a property type in status-graph expressions.
 * It shows and inserts the attribute identifier of a reference that is expanded at construction.
 * It is always readable and is writeable only if the caller says so. Matching needs a references
 * context and checks both the property type identifier and the attribute identifier. Because the
 * reference ends with this part, the inherited insert text gets no trailing dot.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression.intellihints;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IntelliHintDescriptorsSection;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;

import java.util.Arrays;

public class StatusGraphPropertyTypeAttributeReferenceIntelliHint extends StatusGraphReferencePartIntelliHint
{

	public static final int SECTION_PRIORITY = StatusGraphPropertyTypeReferenceIntelliHint.SECTION_PRIORITY;
	static final IIntelliHintDescriptorsSection SECTION = new IntelliHintDescriptorsSection(SECTION_PRIORITY, "PropertyTypeAttributeReferences");

	private PropertyTypeAttributeReference propertyTypeAttributeReference;
	private boolean isWriteable;

	public StatusGraphPropertyTypeAttributeReferenceIntelliHint(PropertyTypeAttributeReference propertyTypeAttributeReference, boolean isWriteable)
	{
		// Keeps the expanded form, so display, matching and insertion all read their identifiers
		// from it rather than from the argument as passed.
		this.propertyTypeAttributeReference = propertyTypeAttributeReference.expanded();
		this.isWriteable = isWriteable;
	}

	@Override
	public boolean isReferenceReadable()
	{
		return true;
	}

	@Override
	public boolean isReferenceWriteable()
	{
		return this.isWriteable;
	}

	@Override
	public IIntelliHintDescriptorsSection getSection()
	{
		return SECTION;
	}

	@Override
	public String getDisplayText()
	{
		return propertyTypeAttributeReference.getAttributeIdentifier();
	}

	@Override
	public boolean matches(IIntelliHintsContext context, boolean caseSensitive)
	{
		if (context instanceof BasicIntelliHintsContextForReferences == false)
		{
			return false;
		}
		BasicIntelliHintsContextForReferences referencesContext = (BasicIntelliHintsContextForReferences) context;

		String propertyTypeIdentifier = this.propertyTypeAttributeReference.getPropertyTypeIdentifier();
		// Example: for property type P and attribute A, the context is checked against the list P,
		// A, in that order.
		return referencesContext.matches(Arrays.asList(propertyTypeIdentifier, getDisplayText()), caseSensitive);
	}

	@Override
	protected String getRawInsertTextForReferencePart()
	{
		return this.propertyTypeAttributeReference.getAttributeIdentifier();
	}

	@Override
	protected boolean isReferenceFinishedAfterInsertionOfThisPart()
	{
		return true;
	}

}
