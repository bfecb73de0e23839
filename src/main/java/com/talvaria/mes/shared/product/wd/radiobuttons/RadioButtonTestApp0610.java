/*
 * Demo entry point that shows a two-button group in a window with phase status ACTIVE; two
 * specifications make the group exclusive.
 */
package com.talvaria.mes.shared.product.wd.radiobuttons;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class RadioButtonTestApp0610 {
    public static void main( String[] args )
    {
        JFrame frame = new JFrame("RadioButtonGroup");
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        RadioButtonConfigurationBuilder0610 builder = new RadioButtonConfigurationBuilder0610();
        builder.addButtonSpecification("button-1", "label-1", "Button 1")
               .addButtonSpecification("button-2", "label-2", "Button 2");

        RadioButtonGroup0610 group = new RadioButtonGroup0610(builder, IPhaseExecutor.Status.ACTIVE);
        // Creating the panel is what builds the buttons; closing the window exits the JVM.
        frame.getContentPane().add(group.createButtonGroupPanel());

        frame.pack();
        frame.setVisible(true);
    }
}
