package com.talvaria.mes.shared.product.wd.radiobuttons;

/**
 * Holds one button specification. Values are stored as given and not checked here; uniqueness is
 * enforced by the builder.
 */
public class RadioButtonConfigurationItem0500
{
	private final String label;
	private final String buttonIdentifier;
	private final String labelIdentifier;

	public RadioButtonConfigurationItem0500(String buttonIdentifier, String labelIdentifier, String label)
	{
		this.label = label;
		this.buttonIdentifier = buttonIdentifier;
		this.labelIdentifier = labelIdentifier;
	}

	/**
	 * The localized label of the button item.
	 * 
	 * @return The localized label.
	 */
	public String getLocalizedLabel()
	{
		return label;
	}

	/**
	 * The name of the swing label associated with the radio button.
	 * 
	 * @return The name of the label.
	 */
	public String getLabelIdentifier()
	{
		return labelIdentifier;
	}

	/**
	 * The name of the swing radio button itself.
	 * 
	 * @return The button identifier.
	 */
	public String getButtonIdentifier()
	{
		return buttonIdentifier;
	}
}
