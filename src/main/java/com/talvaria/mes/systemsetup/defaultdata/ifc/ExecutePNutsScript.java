/*
 * Command-line entry point that runs a single Pnuts script file in the root context of a dummy
 * environment, logging the outcome and exiting with status 0 on success or 1 on any exception.
 */
package com.talvaria.mes.systemsetup.defaultdata.ifc;

import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.io.FileNotFoundException;

import org.apache.log4j.Logger;

import pnuts.lang.Context;
import pnuts.lang.Pnuts;

public class ExecutePNutsScript {
	private static final Logger LOGGER = Logger.getLogger(ExecutePNutsScript.class);

	protected ExecutePNutsScript() {
		// prevent instantiation
	}

	public static void main(String[] args) {
		try {
			// With no argument, args[0] throws and the catch ends with exit status 1.
			if (args.length != 1) {
				// Logging usage does not stop the run; with extra arguments only the first is
				// executed.
				printUsage();
			}
			String scriptFileName = args[0];
			LOGGER.info("Executing PNuts script: " + scriptFileName);
			executePNuts(scriptFileName);

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			System.exit(1);
		}
		System.exit(0);
	}

	private static void printUsage() {
		LOGGER.info("Usage: ExecutePNutsScript <scriptFileName>");
	}

	private static void executePNuts(String scriptFileName) throws FileNotFoundException {
		// Must precede getEnvironment(), which supplies the root context.
		PCContext.setDummyEnvironment();
		Context ctx = PCContext.getEnvironment().getRootContext();
		// A missing file surfaces as FileNotFoundException, which main catches to exit with status
		// 1.
		Pnuts.loadFile(scriptFileName, ctx);
	}

}
