package com.talvaria.mes.shared.product.wd.radiobuttons;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects button specifications in the order added. That order is the order of the buttons in the
 * group panel.
 */
public class RadioButtonConfigurationBuilder0500
{
	private List<RadioButtonConfigurationItem0500> confItems = new ArrayList<>();
	private Set<String> identifiers = new HashSet<>();

	/**
	 * Add a swing button specification to the button group.
	 * 
	 * @param buttonIdentifier
	 *            The button identifier that is used for the button.
	 * @param labelIdentifier
	 *            The label identifier that is used for the label.
	 * @param label
	 *            The label text.
	 * @return This builder.
	 */
	public RadioButtonConfigurationBuilder0500 addButtonSpecification(String buttonIdentifier, String labelIdentifier, String label)
	{
		// Duplicate identifiers are rejected because the group keys its buttons by identifier and
		// a second entry would replace the first.
		if (identifiers.contains(buttonIdentifier))
		{
			throw new IllegalArgumentException("Button identifier must be unique.");
		}
		identifiers.add(buttonIdentifier);
		confItems.add(new RadioButtonConfigurationItem0500(buttonIdentifier, labelIdentifier, label));
		return this;
	}

	/**
	 * @return The button configuration items.
	 */
	public List<RadioButtonConfigurationItem0500> getConfigItems()
	{
		// Returns the internal list, not a copy. Adding items after a group is built changes which
		// buttons createButtonGroupPanel makes, but not the group's exclusive flag.
		return confItems;
	}
}
