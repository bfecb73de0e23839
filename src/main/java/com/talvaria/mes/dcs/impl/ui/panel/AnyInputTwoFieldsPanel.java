/*
 * Gathers this panel's two-field rows into an ordered name-to-value map, giving the superclass
 * AnyInputTwoFieldsElement rows.
 */
package com.talvaria.mes.dcs.impl.ui.panel;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

public class AnyInputTwoFieldsPanel extends AnyInputFieldsPanel {
	private static final long serialVersionUID = 1L;
	
	public AnyInputTwoFieldsPanel() {
		initialize();
	}
	
	@Override
	protected IAnyInputFieldsElement createNewAnyInputTwoFieldsElement() {
		return new AnyInputTwoFieldsElement();
	}

	public Map<String, Object> getParameterMap() {
		Map<String, Object> parameterMap = new LinkedHashMap<String, Object>();
		for (IAnyInputFieldsElement input : parameters) {
			Pair<String, String> values = ((AnyInputTwoFieldsElement) input).getValues();
			// Rows with an empty name are dropped. A repeated name keeps the later value at the
			// earlier position.
			if (StringUtils.isNotEmpty(values.getKey())) {
				parameterMap.put(values.getKey(), values.getValue());
			}
		}
		return parameterMap;
	}
}
