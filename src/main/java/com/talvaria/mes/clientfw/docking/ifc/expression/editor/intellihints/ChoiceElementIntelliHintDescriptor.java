package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;

/**
 * IntelliHint descriptor for fixed choice list entries.
 * <p>
 * Each choice element in the given choice list is offered as a static IntelliHint based on the choice element's meaning and its localized message.
 * 
 */
public class ChoiceElementIntelliHintDescriptor extends StringConstantIntelliHintDescriptor {

	/**
	 * Creates a new descriptor for the specified {@link IMESChoiceElement} modeled in the given section.
	 * 
	 * @param choiceElement the choice element for which the IntelliHint descriptor is to be created.
	 * @param choiceListIntelliHintDescriptorsSection the descriptors section to which the descriptor returned by this method is added.
	 */
	private ChoiceElementIntelliHintDescriptor(final IMESChoiceElement choiceElement, final ChoiceListIntelliHintDescriptorsSection choiceListIntelliHintDescriptorsSection) {
		// A null, empty or blank localized message is replaced by "MISSING: " plus the meaning, so
		// the entry never shows empty text.
		super(choiceElement.getMeaning(), StringUtils.defaultIfBlank(choiceElement.getLocalizedMessage(), "MISSING: " + choiceElement.getMeaning()), //$NON-NLS-1$
				choiceListIntelliHintDescriptorsSection);
	}

	/**
	 * @return the generic choice list section icon.
	 */
	public static ImageIcon getGenericChoiceListSectionIcon() {
		// Looks up the icon resource "IntelliHints_ChoiceList_Icon", which may be null.
		return IntelliHintDescriptorsSection.determineSectionIcon("ChoiceList"); //$NON-NLS-1$
	}

	/**
	 * Creates the IntelliHints for each element of the given choice list.
	 * <p>
	 * The order of elements is determined by the order of the list entries.
	 * 
	 * @param choiceListName the unique technical name of the choice list.
	 * @param sectionPriority the priority of the section to which all entries of the given choice list are added.
	 * @return Returns the List of IntelliHints for each entry of the given choice list.
	 */
	public static List<IStaticIntelliHintDescriptor> createIntelliHintsForChoiceElements(final String choiceListName, int sectionPriority) {
		final List<IStaticIntelliHintDescriptor> intelliHintDescriptors = new ArrayList<IStaticIntelliHintDescriptor>();

		// One section object is shared by all entries of this list, so they share one header and
		// one priority.
		final ChoiceListIntelliHintDescriptorsSection choiceListIntelliHintDescriptorsSection = new ChoiceListIntelliHintDescriptorsSection(sectionPriority, choiceListName);

		// Unchecked double cast. An element that is not an IMESChoiceElement fails with
		// ClassCastException in the loop, not here.
		final List<IMESChoiceElement> choiceElements = (List<IMESChoiceElement>) (List) MESChoiceListHelper.fetchChoiceElements(choiceListName);

		// Descriptors keep the order of the choice list.
		for (final IMESChoiceElement choiceElement : choiceElements) {
			intelliHintDescriptors.add(new ChoiceElementIntelliHintDescriptor(choiceElement, choiceListIntelliHintDescriptorsSection));
		}

		return intelliHintDescriptors;
	}


	private static class ChoiceListIntelliHintDescriptorsSection extends IntelliHintDescriptorsSection {
		
		public ChoiceListIntelliHintDescriptorsSection(final int priority, final String choiceListName) {
			super(priority, IntelliHintDescriptorsSection.determineLocalizedSectionTitle(choiceListName), determineSectionIconForChoiceList(choiceListName));
		}

		private static ImageIcon determineSectionIconForChoiceList(String choiceListName) {
			// A list-specific icon "IntelliHints_<name>_Icon" wins. Otherwise the generic choice
			// list icon is used, which may itself be null.
			final ImageIcon sectionIcon = determineSectionIcon(choiceListName);
			return sectionIcon != null ? sectionIcon : getGenericChoiceListSectionIcon();
		}
		
	}

}
