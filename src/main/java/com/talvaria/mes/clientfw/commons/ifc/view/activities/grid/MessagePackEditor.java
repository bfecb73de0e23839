package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.FilterSupport;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.plantops.property.editor.EditorSupport;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyDescriptor;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Property editor for selecting a message pack.
 */
public class MessagePackEditor extends EditorSupport implements ActionListener {
	
	private static final Log LOGGER = LogFactory.getLog(MessagePackEditor.class);

	/** The Combobox which is displayed. */
	private JComboBox msgPackCombo;

	/** Default constructor. */
	public MessagePackEditor() {
		this.msgPackCombo = new JComboBox();
		this.msgPackCombo.setEditable(false);
		// A zero preferred size keeps the combo from widening the panel's preferred size;
		// BoxLayout still stretches it toward its maximum size.
		this.msgPackCombo.setPreferredSize(new Dimension(0, 0));
		this.msgPackCombo.addActionListener(this);
		this.panel = new JPanel();
		this.panel.setLayout(new BoxLayout(this.panel, BoxLayout.X_AXIS));
		this.panel.add(this.msgPackCombo);
	}

	/** Set the font into the combobox.
	 * @param font     font in to the combobox
	 */
	public void setFont(final Font font) {
		this.msgPackCombo.setFont(font);
	}

	/** Set the value as the selected entry from the combobox.
	 * @param value Value which will be set.
	 */
	@Override
	public void setValue(final Object value) {
		super.setValue(value);
		// The listener is detached so this programmatic selection does not fire actionPerformed
		// and call setValue again.
		this.msgPackCombo.removeActionListener(this);
		this.msgPackCombo.setSelectedItem(value);
		this.msgPackCombo.addActionListener(this);
	}

	/** Initialize the message packs for the combobox.
	 * @param prop     Property Descriptor
	 */
	public void init(final PropertyDescriptor prop) {
		try {
			final Vector itemList = null;
			
			final Filter filter = FilterSupport.createFilter(DsMessages.class, ServerImpl.getDefaultServer());
			
			Vector itemList2 = null;
			try {
				// If loading fails, the list falls back to empty and the combo offers only the
				// empty entry.
				itemList2 = filter.getArrayData(new String[] {"MESSAGE_PACK.message_pack_name"});
				
			} catch (Exception e) {
				itemList2 = new Vector();
			}

			// add an "empty" entry at the topmost position
			itemList2.add(0, "");
			
			// Replacing the model fires an action event; detaching avoids writing the new first
			// item back as the value.
			this.msgPackCombo.removeActionListener(this);
			this.msgPackCombo.setModel(new DefaultComboBoxModel(itemList2));
			this.msgPackCombo.addActionListener(this);
		} catch (Exception e) {
			// Any other failure is logged and the combo keeps its previous model.
			LOGGER.error(e.getLocalizedMessage(), e);
		}
	}

	/** Action Listener so it knows what is selected.
	  * @param evt     Event that is selected.
	  */
	@Override
	public void actionPerformed(final ActionEvent evt) {
		if (evt.getSource().equals(this.msgPackCombo)) {
			final Object selected = this.msgPackCombo.getSelectedItem();
			// Only a non-null selection that differs from the current value is written back.
			if (selected != null && !selected.equals(this.getValue())) {
				this.setValue(selected);
			}
		}
	}
}
