// Stand-in for com.talvaria.converter.StringConverter (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.converter;

public interface StringConverter {
	Object toObject(String text);
}
