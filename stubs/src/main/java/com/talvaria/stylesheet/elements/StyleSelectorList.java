// Stand-in for com.talvaria.stylesheet.elements.StyleSelectorList (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.stylesheet.elements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.css.sac.Selector;
import org.w3c.css.sac.SelectorList;

public class StyleSelectorList implements SelectorList, Serializable {
	private static final long serialVersionUID = 1L;

	private final List<Selector> selectors;

	public StyleSelectorList(int initialCapacity) {
		this.selectors = new ArrayList<>(initialCapacity);
	}

	@Override
	public int getLength() {
		return selectors.size();
	}

	@Override
	public Selector item(int index) {
		return selectors.get(index);
	}
}
