package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.jidesoft.swing.MultilineLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * This class is an extension of the <code>AbstractEquipmentPropertyTypeCellEditorPopupPanel</code> to use multiple JtextArea
 */
public abstract class AbstractRoomCleaningConfigurationPopupPanel<T> extends AbstractEquipmentPropertyTypeCellEditorPopupPanel<T>

{

	private static final long	serialVersionUID			= 1L;

	/**
	 * The same flag that is passed to the super constructor, kept for subclasses.
	 */
	protected final boolean		isReadOnly;															// True if the panel is completely read-only

	/**
	 * Border (top) of the panel.
	 */
	protected final static int	PANEL_BORDER_TOP			= 10;

	/**
	 * Border (bottom) of the panel.
	 */
	protected final static int	PANEL_BORDER_BOTTOM			= 5;

	/**
	 * Border (left) of the panel.
	 */
	protected final static int	PANEL_BORDER_LEFT			= 5;

	/**
	 * Border (right) of the panel.
	 */
	protected final static int	PANEL_BORDER_RIGHT			= 5;

	/**
	 * The message category.
	 */
	protected static final String MSGCAT = "ui_MasterDataEditor";

	protected static final String TITLE_MSG_ID = "CellEditor_RoomCleaningConfiguration_Title";

	protected static final String		TITLE_RULE_MSG_ID = "CellEditor_RoomCleaningConfiguration_Rule_Label";

	protected List<String>		cleaningRuleBeanNames;

	/**
	 * One text area per rule. alignAllTextAreaFields needs this list set, otherwise it throws
	 * NullPointerException.
	 */
	protected List<JTextArea>	cleaningRuleTextArea;

	protected JLabel			cleaningRuleTextAreaTitle;

	// Name prefix used in marathon framework.
	protected static final String MARATHON_CLEANING_RULE_TEXTAREA = "cleaningRuleTextArea";

	/**
	 * Constructor
	 * 
	 * @param objectToEdit
	 *            T, the object to be edited.
	 * @param helpMsgId
	 *            the help message id.
	 * @param isCompletelyReadOnly
	 *            If true, all editable fields will not be editable.
	 */
	public AbstractRoomCleaningConfigurationPopupPanel(final T objectToEdit, final String helpMsgId, final boolean isCompletelyReadOnly)
	{
		// invokes the super constructor
		super(objectToEdit, helpMsgId, isCompletelyReadOnly);

		// store the setting for later use in same class
		isReadOnly = isCompletelyReadOnly;
		
		// Set a layout manager
		setLayout(new GridBagLayout());
		// Set a colorless border
		setBorder(BorderFactory.createEmptyBorder(PANEL_BORDER_TOP, PANEL_BORDER_LEFT, PANEL_BORDER_BOTTOM, PANEL_BORDER_RIGHT));
	}

	/**
	 * Create a new <code>JTextArea</code>.
	 * 
	 * @param marathonName
	 *            String, the name used to be identified in the marathon framework.
	 * @return the component.
	 */
	protected JTextArea createTextArea(final String marathonName)
	{
		// A MultilineLabel used as a disabled text area without wrapping, so each line keeps its
		// full width.
		JTextArea jTextArea = new MultilineLabel();
		jTextArea.setName(marathonName);
		jTextArea.setEnabled(false);
		jTextArea.setLineWrap(false);

		return jTextArea;
	}

	/**
	 * As we are using GridBagLayout therefore we need to add two components in one line add both of the components in one container.
	 * 
	 * @param firstComponent
	 *            Component, the first {@link javax.swing.JComponent}.
	 * @param secondComponent
	 *            Component, the second {@link javax.swing.JComponent}.
	 * @param jPanel
	 *            JPanel, container of type <code>JPanel</code> in which we need to add the components.
	 * @param gridy
	 *            int Grid Bag Constraint, gridy value.
	 */
	protected void addTwoComponentsInOneLine(final JComponent firstComponent, final JComponent secondComponent, final JPanel jPanel, final int gridy)
	{
		// Both components always get the same insets: (8, 8, 0, 8), with no bottom gap, when the
		// second is a JLabel, else (8, 5, 8, 8). The WEST anchor carries over to the second
		// component too.
		final GridBagConstraints gridBagConstraintLabel = new GridBagConstraints();

		if (secondComponent instanceof JLabel)
		{
			gridBagConstraintLabel.insets = new Insets(8, 8, 0, 8);
		}
		else
		{
			gridBagConstraintLabel.insets = new Insets(8, 5, 8, 8);
		}
		gridBagConstraintLabel.anchor = GridBagConstraints.WEST;
		gridBagConstraintLabel.gridx = 0;
		gridBagConstraintLabel.gridy = gridy;

		jPanel.add(firstComponent, gridBagConstraintLabel);

		// the same constraints object is reused for the second component
		if (secondComponent instanceof JCheckBox)
		{
			gridBagConstraintLabel.insets = new Insets(8, 5, 8, 8);
		}

		if (secondComponent instanceof JLabel)
		{
			gridBagConstraintLabel.insets = new Insets(8, 8, 0, 8);
		}
		else if (secondComponent instanceof JCheckBox)
		{
			gridBagConstraintLabel.insets = new Insets(8, 5, 8, 8);
		}

		gridBagConstraintLabel.gridx = 1;
		gridBagConstraintLabel.gridy = gridy;
		jPanel.add(secondComponent, gridBagConstraintLabel);
	}

	/**
	 * Align the fields by calculating the longest length and set that to all the fields { @link JTextArea }.
	 */
	protected void alignAllTextAreaFields()
	{
		// Two passes: find the widest minimum width, then give every area that width while keeping
		// its own height. For example, widths 120 and 80 make both 120. An empty list changes
		// nothing.
		int maxWidth = 0;
		for (final JTextArea textArea : cleaningRuleTextArea) {
			int width = textArea.getMinimumSize().width;
			maxWidth = width > maxWidth ? width : maxWidth;
		}

		for (final JTextArea textArea : cleaningRuleTextArea) {
			Dimension textAreaDimension = textArea.getMinimumSize();
			Dimension textAreaDimensionResized = new Dimension(maxWidth, textAreaDimension.height);

			textArea.setMinimumSize(textAreaDimensionResized);
			textArea.setMaximumSize(textAreaDimensionResized);
			textArea.setPreferredSize(textAreaDimensionResized);
		}

	}

	/**
	 * Check box that can report null. A null initial value shows as unchecked and is reported back
	 * as null while the box stays unchecked. Once checked it reports true, and unchecking reports
	 * null again rather than false. Before setSelectedWithNull is called the initial value is
	 * null, so an unchecked box reports null.
	 */
	protected static class CheckBoxWithKeepingNull extends JCheckBox
	{
		private Boolean initialValue;

		private static final long serialVersionUID = 1L;

		public void setSelectedWithNull(final Boolean key)
		{
			initialValue = key;
			super.setSelected(key == null ? false : key.booleanValue());
		}

		public Boolean isSelectedWithNull()
		{
			boolean selected = super.isSelected();
			if (!selected && initialValue == null)
			{
				return initialValue;
			}
			else
			{
				return selected;
			}
		}
	}

}
