// Stand-in for com.datasweep.compatibility.runtime.Runtime (host platform's Shop Operations runtime, not served): plain host stand-in, takes the arguments, opens its main window and holds the runtime panel in it.
package com.datasweep.compatibility.runtime;

import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.pnuts.FormEnvironment;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class Runtime extends JPanel {
	private static final long serialVersionUID = 1L;

	private final String[] arguments;
	private final ServerImpl factoryOwner = new ServerImpl();
	private final FormEnvironment environment;

	protected Runtime(String[] arguments) {
		super(new BorderLayout());
		this.arguments = arguments == null ? new String[0] : arguments.clone();
		environment = new FormEnvironment(factoryOwner, null, null, false, null, null, null);
	}

	public static void main(String[] args) {
		try {
			SwingUtilities.invokeAndWait(() -> {
				JFrame frame = new JFrame("Shop Operations");
				frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
				frame.getContentPane().add(new Runtime(args), BorderLayout.CENTER);
				frame.setSize(1024, 768);
				frame.setVisible(true);
			});
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	protected String[] getArguments() {
		return arguments.clone();
	}

	protected ServerImpl getFactoryOwner() {
		return factoryOwner;
	}

	protected FormEnvironment getEnvironment() {
		return environment;
	}

	protected void doLogon(String userName, String password) throws com.datasweep.compatibility.client.DatasweepException {
		factoryOwner.login(userName, password);
	}
}
