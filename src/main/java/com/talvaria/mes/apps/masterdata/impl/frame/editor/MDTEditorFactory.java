package com.talvaria.mes.apps.masterdata.impl.frame.editor;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorResources;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorKit;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;

import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Factory for the master data editor to support the creation of ui elements based on
 * the context-specific resources
 */
public class MDTEditorFactory extends MESAbstractEditorFactory {
	
	/**
	 * Constructor
	 * @param theKit
	 *           editor action kit for editor actions 
	 */
	public MDTEditorFactory(MESAbstractEditorKit theKit) {
		// The kit passed here supplies the actions that the buttons and menus built by this
		// factory are bound to.
		super(theKit);
	}

	@Override
	protected List<? extends IMESPerspective> getPerspectives(final String perspectiveAttribute)
	{
		// Converts the perspective attribute text into master data perspectives, so configured
		// elements are limited to the perspectives it names.
		return MDTPerspective.fromInternalIdentifiers(perspectiveAttribute);
	}
	
	/**
	 * Sets various properties on the given button including its icon.
	 * @param button
	 *            The button to configure
	 * @param iconName
	 *            The name of the icon
	 * @param toggledIconName
	 *            The name of the icon that is used when the button is toggled or null if the same
	 *            as for the untoggled state.
	 * @param toolTipText
	 *            The tool tip text of the button
	 * @param configureSize
	 *            <code>true</code> to set the size of the button dynamically according to the
	 *            dimensions of the loaded icon
	 * @param ignoreFocus
	 *            <code>true</code> to prevent the button from gaining focus
	 * @param deleteText
	 *            <code>true</code> to always set the text to null
	 * @return <code>true</code> if the icon could be loaded
	 */
	public static boolean setButtonIcon(AbstractButton button
	                                 , String iconName
	                                 , String toggledIconName
	                                 , String toolTipText
	                                 , boolean configureSize
	                                 , boolean ignoreFocus
	                                 , boolean deleteText)
	{
		// Delegates with the master data editor resources, so icon names and tool tips are
		// resolved from this application's resource set and not from a caller-supplied one.
		return setButtonIcon(button, MDTEditorResources.getInstance(), iconName, toggledIconName, toolTipText, configureSize, ignoreFocus, deleteText);
	}
	
	/**
	 * Sets the icon of the given button.
	 * @param button The button to configure
	 * @param iconName The name of the icon
	 * @param toolTipText The tool tip text of the button
	 * @return <code>true</code> if the icon could be loaded
	 */
	public static boolean setButtonIcon(AbstractButton button, String iconName, String toolTipText) {
		// Short form of the overload above. It also resolves the icon through the master data
		// editor resources. Returns whether the icon could be loaded.
		return setButtonIcon(button, MDTEditorResources.getInstance(), iconName, toolTipText);
	}
	
	/**
	 * Creates a toolbar button.
	 * @param parentComponent Component that will be the owner of the returned button
	 * @param actionName Non-null string with the id of the associated action.
	 * @param iconName Name of the icon 
	 * @param marathonName Name of the button used in GUI tests
	 * @param listener ActionListener
	 * @return Configured button object.
	 */
	public JButton createToolbarButton(JComponent parentComponent, 
	                                   String actionName, 
	                                   String iconName, 
	                                   String marathonName,
	                                   ActionListener listener )
	{
		// Pins the resource set to the master data editor resources. Callers only pass the action
		// id, icon name and test name.
		return super.createToolbarButton(parentComponent,
										 MDTEditorResources.getInstance(),
										 actionName,
										 iconName,
										 marathonName,
										 listener);
	}
}
