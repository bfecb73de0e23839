// Stand-in for com.talvaria.converter.converters.MeasuredValueConverter (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.converter.converters;

import com.datasweep.compatibility.manager.ServerImpl;
import com.talvaria.converter.StringConverter;

public class MeasuredValueConverter implements StringConverter {
	private final ServerImpl server;

	public MeasuredValueConverter(ServerImpl server) {
		this.server = server;
	}

	@Override
	public Object toObject(String text) {
		return null;
	}
}
