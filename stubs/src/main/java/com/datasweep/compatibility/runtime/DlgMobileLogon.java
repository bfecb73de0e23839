// Stand-in for com.datasweep.compatibility.runtime.DlgMobileLogon (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.runtime;

import com.datasweep.compatibility.controls.DlgLogon;

import java.awt.Window;

public class DlgMobileLogon extends DlgLogon {
	private static final long serialVersionUID = 1L;

	public DlgMobileLogon(Window owner) {
		super(owner);
	}
}
