package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

import javax.swing.ImageIcon;

/**
 * Interface model the contents of an IntelliHints entry.
 * <p>
 * An IntelliHint display entry consists of an icon and a text to display in the popup window. In addition there may by a tool tip text displayed if the component is hovered.
 * <p>
 * Each IntelliHints is assigned to a section defined by the {@link IIntelliHintDescriptorsSection} interface. Different sections may be different regarding their header titles and icons.
 * 
 */
public interface IIntelliHintDescriptor {

	/**
	 * Returns the intelli hint's header section.
	 * 
	 * @return The hint's intelli hint descriptors section.
	 */
	IIntelliHintDescriptorsSection getSection();

	/**
	 * Returns the text to display in the entry's text.
	 * 
	 * @return the display text of this IntelliHint.
	 */
	public String getDisplayText();

	/**
	 * The icon to display in the entry.
	 * 
	 * @return the icon of this entry or <code>null</code> if no icon should be displayed.
	 */
	public ImageIcon getEntryIcon();

	/**
	 * The tool tip text to display in the entry.
	 * 
	 * @return the tool tip text to be displayed for this entry.
	 */
	public String getEntryIconToolTipText();


	/**
	 * Returns whether an entry is selectable at all - in other words, whether the {@link #insertHint(IIntelliHintsController, IIntelliHintsContext)} method makes any sense.
	 * <p>
	 * Returning <code>false</code> can be be used to just display some purpose-dependent help text in the IntelliHints list.
	 * 
	 * @return whether the entry is selectable by the user.
	 */
	boolean isSelectable();

	/**
	 * Inserts the current IntelliHint into the current hints controller.
	 * @param intelliHintsController The hint controller to insert the descriptor into.
	 * @param context The context when calling the method.
	 * @return <code>true</code> if the popup should be reopened afterwards.
	 */
	boolean insertHint(IIntelliHintsController intelliHintsController, IIntelliHintsContext context);

}
