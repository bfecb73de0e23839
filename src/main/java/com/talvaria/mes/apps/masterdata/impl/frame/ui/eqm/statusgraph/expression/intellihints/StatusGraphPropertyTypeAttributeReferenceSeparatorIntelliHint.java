/*
 * Offers the separator character as a completion entry when a single complete reference part names
 * a property type that has attributes. The constructor scans the given map once and keeps only the
 * property type identifiers for which at least one reference carries an attribute identifier.
 * Matching then just looks up the typed part in that set. The entry sits in its own section at the
 * same priority as the property type entries, renders no icon, and asks for hints to be offered
 * again at once.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression.intellihints;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractStaticIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IntelliHintDescriptorsSection;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;

import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;

class StatusGraphPropertyTypeAttributeReferenceSeparatorIntelliHint extends AbstractStaticIntelliHintDescriptor
{

	public static final int SECTION_PRIORITY = StatusGraphPropertyTypeReferenceIntelliHint.SECTION_PRIORITY;
	private static final IIntelliHintDescriptorsSection SECTION = new IntelliHintDescriptorsSection(SECTION_PRIORITY, "Separators");

	private final Character separator;
	/**
	 * Filled only by the constructor and holds each property type identifier once.
	 */
	private final Set<String> propertyTypesWithAttributes = new HashSet<>();

	/**
	 * Creates a {@link StatusGraphPropertyTypeAttributeReferenceSeparatorIntelliHint} with a dot (.) as separator.
	 */
	public StatusGraphPropertyTypeAttributeReferenceSeparatorIntelliHint(MultiMap<String, PropertyTypeAttributeReference> attributeReferences)
	{
		this('.', attributeReferences);
	}

	private StatusGraphPropertyTypeAttributeReferenceSeparatorIntelliHint(char separator, MultiMap<String, PropertyTypeAttributeReference> attributeReferences)
	{
		this.separator = separator;

		for (String propertyTypeIdentifier : attributeReferences.keySet())
		{
			for (PropertyTypeAttributeReference propertyTypeAttributeReference : attributeReferences.get(propertyTypeIdentifier))
			{
				if (propertyTypeAttributeReference.hasAttributeIdentifier())
				{
					propertyTypesWithAttributes.add(propertyTypeIdentifier);
					// One attribute identifier is enough to list the property type, so the
					// remaining references of that type are skipped.
					break;
				}
			}
		}
	}

	@Override
	public IIntelliHintDescriptorsSection getSection()
	{
		return SECTION;
	}

	@Override
	public ImageIcon getEntryIcon()
	{
		// Do not render anything
		return null;
	}

	@Override
	public String getDisplayText()
	{
		return this.separator.toString();
	}

	protected boolean shallIntelliHintsBeOfferedAgainImmediately(IIntelliHintsContext context)
	{
		return true;
	}

	@Override
	public boolean matches(IIntelliHintsContext context, boolean caseSensitive)
	{
		if (context instanceof BasicIntelliHintsContextForReferences == false)
		{
			return false;
		}

		BasicIntelliHintsContextForReferences referencesContext = (BasicIntelliHintsContextForReferences) context;
		// Rejects contexts with zero or several parts, or whose part is not complete. Example:
		// with the set holding P, one complete part with content P matches, but content Q or an
		// unfinished P does not.
		if (referencesContext.getReferencePartCount() != 1 || referencesContext.isReferenceComplete() == false)
		{
			return false;
		}

		String currentReferencePartText = referencesContext.getLastReferencePart().getContent();
		return this.propertyTypesWithAttributes.contains(currentReferencePartText);
	}

}
