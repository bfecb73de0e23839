package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

import javax.swing.ImageIcon;

/**
 * Model for IntelliHints sections.
 * <p>
 * Each section has a priority defined by an int number and two graphical parts: The title string and the icon to show in the section's header.
 * 
 */
public interface IIntelliHintDescriptorsSection {

	/**
	 * @return Returns the priority of the section.
	 */
	int getPriority();

	/**
	 * @return Returns The title of the header to be displayed for all IntelliHints of this section.
	 */
	String getHeaderTitle();

	/**
	 * @return Returns the icon to display in front of each section header title.
	 */
	public ImageIcon getHeaderIcon();

}
