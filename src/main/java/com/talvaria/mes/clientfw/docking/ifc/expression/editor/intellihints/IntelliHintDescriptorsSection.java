package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

import com.talvaria.mes.commons.base.ifc.expression.ExpressionResources;

import javax.swing.ImageIcon;

/**
 * Default implementation of the {@link IIntelliHintDescriptorsSection} interface.
 * <p>
 * The display icon and texts are either generated automatically from a section identifier or set via constructor parameter.
 * 
 */
public class IntelliHintDescriptorsSection implements IIntelliHintDescriptorsSection {

	/** The size of an IntelliHints section title header icons. */
	protected static final int HEADER_ICON_SIZE = 16;


	/** The priority of the section. */
	private final int priority;

	/** The title of the section's header. */
	private String headerTitle;

	/** The icon displayed in the header of the section. */
	private ImageIcon headerIcon;


	/**
	 * Constructs a new {@link IntelliHintDescriptorsSection} descriptor using the given sectionPriority and sectionIdentifier.
	 * <p>
	 * The section header's icon and title are automatically derived from the specified sectionIdentifier.
	 * @param sectionPriority the sectionPriority to use for the new IntelliHintDescriptorsSection to be created.
	 * @param sectionIdentifier the sectionIdentifier determining the icon and the title header of the section.
	 */
	public IntelliHintDescriptorsSection(final int sectionPriority, final String sectionIdentifier) {
		// For identifier "ChoiceList", the title comes from key "IntelliHints_ChoiceList_Title"
		// and the icon from "IntelliHints_ChoiceList_Icon".
		this(sectionPriority, determineLocalizedSectionTitle(sectionIdentifier), sectionIdentifier);
	}

	/**
	 * Constructs a new {@link IntelliHintDescriptorsSection} descriptor using the given sectionPriority, sectionTitle and sectionIdentifier.
	 * @param sectionPriority the sectionPriority to use for the new IntelliHintDescriptorsSection to be created.
	 * @param localizedSectionTitle the section's title to display in the header.
	 * @param sectionIdentifier the sectionIdentifier determining the icon to be displayed in the section header.
	 */
	public IntelliHintDescriptorsSection(final int sectionPriority, final String localizedSectionTitle, final String sectionIdentifier) {
		this(sectionPriority, localizedSectionTitle, determineSectionIcon(sectionIdentifier));
	}
	
	/**
	 * Constructs a new {@link IntelliHintDescriptorsSection} descriptor using the given sectionPriority, sectionTitle and sectionIcon.
	 * @param sectionPriority the sectionPriority to use for the new IntelliHintDescriptorsSection to be created.
	 * @param localizedSectionTitle the section's title to display in the header.
	 * @param sectionIcon the icon to display in the section's header bar.
	 */
	public IntelliHintDescriptorsSection(final int sectionPriority, final String localizedSectionTitle, final ImageIcon sectionIcon) {
		this.priority = sectionPriority;
		this.headerTitle = localizedSectionTitle;
		this.headerIcon = sectionIcon;
	}


	/**
	 * Determines the localized section title for the given section identifier.
	 * @param sectionIdentifier the identifier of a section for which to determine the localized title.
	 * @return the section's localized title.
	 */
	public static String determineLocalizedSectionTitle(final String sectionIdentifier) {
		// No message arguments are passed.
		return ExpressionResources.getLocalizedMessage("IntelliHints_" + sectionIdentifier + "_Title", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the section icon for the given section identifier.
	 * @param sectionIdentifier the identifier of a section for which to determine the icon to display in the header of the section.
	 * @return the icon to display for the given section or <code>null</code> if no icon could be determined.
	 */
	public static ImageIcon determineSectionIcon(final String sectionIdentifier) {
		// Icons are scaled to HEADER_ICON_SIZE (16). The result is null when no icon is found.
		return ExpressionResources.getScaledIcon("IntelliHints_" + sectionIdentifier + "_Icon", HEADER_ICON_SIZE); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public int getPriority() {
		return priority;
	}

	@Override
	public String getHeaderTitle() {
		return headerTitle;
	}

	@Override
	public ImageIcon getHeaderIcon() {
		return headerIcon;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses title and priority only, so sections with the same title and priority hash alike
		// regardless of icon. A null title throws here and in equals.
		result = prime * result + headerTitle.hashCode();
		result = prime * result + priority;
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		// Uses getClass rather than instanceof, so a ChoiceListIntelliHintDescriptorsSection never
		// equals a plain section, even with the same title and priority.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		final IntelliHintDescriptorsSection other = (IntelliHintDescriptorsSection) obj;

		return (headerTitle.equals(other.headerTitle) && priority == other.priority);
	}

}
