// Stand-in for com.datasweep.core.utility.Preference (host platform client API, not served): plain, only the members the project calls; save stores the value, load returns what was stored.
package com.datasweep.core.utility;

import java.io.File;

public class Preference {
	private final File m_file;
	private Object value;

	public Preference(String fileName) {
		m_file = new File(fileName);
	}

	public Object load() {
		return value;
	}

	public void save(Object value) {
		this.value = value;
	}
}
