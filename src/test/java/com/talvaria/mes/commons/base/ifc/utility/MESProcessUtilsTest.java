package com.talvaria.mes.commons.base.ifc.utility;

import org.junit.Test;

public class MESProcessUtilsTest
{
	/**
	 * A command that writes more to standard output than a pipe holds still runs to its end.
	 */
	@Test(timeout = 20000)
	public void executeCommandReturnsAfterMuchOutput()
	{
		MESProcessUtils.executeCommand("head -c 1000000 /dev/zero");
	}
}
