/*
 * Opens a frame holding a radio button group built from two button specifications, so the group's
 * panel and its one-button-locked behaviour can be tried by hand.
 */
package com.talvaria.mes.shared.product.wd.radiobuttons;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;

import javax.swing.JFrame;

public class RadioButtonTestApp0500
{
	public static void main(String[] args)
	{
		JFrame frame = new JFrame("RadioButtonGroup");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		RadioButtonConfigurationBuilder0500 builder = new RadioButtonConfigurationBuilder0500();
		builder.addButtonSpecification("button-1", "label-1", "Button 1")
			   .addButtonSpecification("button-2", "label-2", "Button 2");
		// With more than one configured item the group turns exclusive and sets the veto-click
		// flag on both buttons.
		RadioButtonGroup0500 group = new RadioButtonGroup0500(builder, IPhaseExecutor.Status.ACTIVE);

		frame.getContentPane().add(group.createButtonGroupPanel());
		frame.pack();
		frame.setVisible(true);
	}
}
