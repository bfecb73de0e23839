// Example of the host's part for applications started from a form (host platform runtime, not served): makes the host's form stand-in in a window and calls the given class's static main(Form), as the host does.
package com.datasweep.compatibility.runtime;

import com.datasweep.compatibility.ui.Form;

import java.awt.BorderLayout;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class FormMainExample {

	public static void main(String[] args) throws Exception {
		final Class<?> application = Class.forName(args[0]);
		SwingUtilities.invokeAndWait(() -> {
			Form form = new Form();
			form.setName(args.length > 1 ? args[1] : application.getSimpleName());
			JFrame frame = new JFrame(form.getName());
			frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
			frame.getContentPane().add(form, BorderLayout.CENTER);
			frame.setSize(1024, 768);
			frame.setVisible(true);
			try {
				application.getMethod("main", Form.class).invoke(null, form);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
