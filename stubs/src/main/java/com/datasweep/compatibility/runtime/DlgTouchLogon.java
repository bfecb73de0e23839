// Stand-in for com.datasweep.compatibility.runtime.DlgTouchLogon (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.runtime;

import com.datasweep.compatibility.controls.DlgLogon;

import java.awt.Window;

public class DlgTouchLogon extends DlgLogon {
	private static final long serialVersionUID = 1L;

	public DlgTouchLogon(Window owner) {
		super(owner);
	}
}
