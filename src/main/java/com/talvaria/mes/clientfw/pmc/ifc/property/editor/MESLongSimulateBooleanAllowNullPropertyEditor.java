/*
 * Adds a small "X" button beside the inherited checkbox that sets the value to null, the
 * unspecified state the checkbox alone cannot show. A filler with zero minimum and preferred size
 * but unbounded width sits before the button and pushes it to the right edge. Mouse and focus
 * listeners are registered on the button as well as on the checkbox, so listeners see interaction
 * with either control.
 */
package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.l2fprod.common.swing.ComponentFactory;
import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.JButton;

public class MESLongSimulateBooleanAllowNullPropertyEditor extends MESLongSimulateBooleanPropertyEditor implements IMESPropertyEditor
{
	private final JButton button;
	
	private final static Dimension ZEROSIZE = new Dimension(0, 0);
	private final static Dimension MAXSIZE = new Dimension(Short.MAX_VALUE, 0);
	public MESLongSimulateBooleanAllowNullPropertyEditor()
	{
		Box.Filler filler = new Box.Filler(ZEROSIZE, ZEROSIZE, MAXSIZE);		
		panel.add(filler);
		button = ComponentFactory.Helper.getFactory().createMiniButton();
		button.setAlignmentX(Component.RIGHT_ALIGNMENT);		
		panel.add(button);		
		button.setText("X");
		// the button resets the value to null
		button.addActionListener(new ActionListener()
			{ 
					// Calling setValue(null) sets the null flag and leaves the checkbox unchecked.
					public void actionPerformed(ActionEvent e) { MESLongSimulateBooleanAllowNullPropertyEditor.this.setValue(null); }
			});		
	}
	
	@Override
	public void addMouseListener(MouseListener ml) {
		button.addMouseListener(ml);
		super.addMouseListener(ml);
	}
	
	@Override
	public void addFocusListener(FocusListener fl)
	{
		button.addFocusListener(fl);
		super.addFocusListener(fl);
	}

}
