package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.clientfw.pec.ifc.view.AlphaNumericTouchField;
import com.talvaria.mes.services.s88.ifc.model.PredefinedTextModel;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Swing helpers that connect a combo box of PredefinedTextModel items to a touch input field.
 */
public class PredefinedTextSupport
{
	/**
	 * Adapter class to assign the predefined text to the alphanumeric text field.
	 */
	public static class PredefinedTextSelectItemListener implements ItemListener
	{
		private final AlphaNumericTouchField targetField;
		
		/**
		 * Constructor for predefined touch field selection listener.
		 * @param target the target input touch field.
		 */
		public PredefinedTextSelectItemListener(final AlphaNumericTouchField target)
		{
			targetField = target;

		}
		
		@Override
		public void itemStateChanged(final ItemEvent e)
		{
			// A JComboBox fires DESELECTED for the old item before SELECTED for the new one, so
			// the field ends up holding the new item's text.
			if (e.getStateChange() == ItemEvent.SELECTED)
		    {
				// Every item must be a PredefinedTextModel, or the cast throws ClassCastException.
				final PredefinedTextModel item = (PredefinedTextModel)e.getItem();
				targetField.getInputField().setText(item.getText());
		    }
			else if (e.getStateChange() == ItemEvent.DESELECTED)
			{
				// clear the text if deselected
				targetField.getInputField().setText("");
			}
			
			// set to original position
			targetField.getInputField().setLocation(0, 0);
		}
	}

	/**
	 * The default list renderer for {@link PredefinedTextModel} objects
	 * Text of the ListItem is the Caption from the {@link PredefinedTextModel} so it will be shown in the combobox.
	 *
	 */
	public static class PredefinedTextSelectionRenderer extends BasicComboBoxRenderer
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected,
				final boolean cellHasFocus
				)
		{
			// The superclass sets the colors and a default text; only the text is replaced, and a
			// null value keeps the default.
			super.getListCellRendererComponent(list, value, index, isSelected,
					cellHasFocus);
			if (value != null)
			{		
				setText(((PredefinedTextModel) value).getCaption());	
			}
			return this;
		}
	}
}
