// Stand-in for com.jidesoft.grid.FilterListCellRenderer (commercial UI library, not in jide-oss): a DefaultListCellRenderer showing each value converted to text, only the members the project calls.
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;

import java.awt.Component;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class FilterListCellRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;

	private final Class<?> type;
	private final ConverterContext converterContext;

	public FilterListCellRenderer() {
		this(null, null);
	}

	public FilterListCellRenderer(Class<?> type) {
		this(type, null);
	}

	public FilterListCellRenderer(ConverterContext converterContext) {
		this(null, converterContext);
	}

	public FilterListCellRenderer(Class<?> type, ConverterContext converterContext) {
		this.type = type;
		this.converterContext = converterContext;
	}

	public String convertElementToString(Locale locale, Object element) {
		if (element == null) {
			return "";
		}
		return ObjectConverterManager.toString(element, type != null ? type : element.getClass(), converterContext);
	}

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		return super.getListCellRendererComponent(list, convertElementToString(list.getLocale(), value), index, isSelected, cellHasFocus);
	}
}
