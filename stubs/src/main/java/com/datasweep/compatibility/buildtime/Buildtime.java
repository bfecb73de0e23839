// Stand-in for com.datasweep.compatibility.buildtime.Buildtime (host platform's process designer buildtime, not served): plain host stand-in, takes the arguments and opens its main window.
package com.datasweep.compatibility.buildtime;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class Buildtime {
	private static String[] arguments = new String[0];

	public static void main(String[] args) {
		arguments = args == null ? new String[0] : args.clone();
		// Shows only an empty window and never acts on the stored arguments, unlike the platform
		// designer.
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("Process Designer");
			frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
			frame.setSize(1024, 768);
			frame.setVisible(true);
		});
	}
}
