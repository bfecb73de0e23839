/*
 * Holds one text substitution, the text to find and the text to put in its place, plus flags for
 * where it applies: attribute or property level, automation or historian type, and all matches or
 * only the first. The public setters set the flags in pairs and return this, so calls chain after
 * the constructor. The protected setters change one flag alone.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc;

public class AutomationTextReplacement
		implements IEquipmentAutomationTagImportConfigurationBuilder.IAutomationTextReplacement {
	private final String textToReplace;
	private final String replaceTextWith;

	/**
	 * By default a replacement applies at property level only, not to attributes.
	 */
	private boolean appliesToAttribute = false;
	private boolean appliesToProperty = true;

	/**
	 * By default the replacement applies to both automation and historian.
	 */
	private boolean appliesToAutomation = true;
	private boolean appliesToHistorian = true;

	/**
	 * Exactly one of these two flags is true by default, and the public no-argument setters below
	 * keep it that way by writing both at once.
	 */
	private boolean replaceAll = true;
	private boolean replaceFirst = false;

	public AutomationTextReplacement(String textToReplace, String replaceWith) {
		this.textToReplace = textToReplace;
		this.replaceTextWith = replaceWith;
	}

	@Override
	public String getTextToReplace() {
		return this.textToReplace;
	}

	@Override
	public String getReplacementText() {
		return this.replaceTextWith;
	}

	@Override
	public boolean appliesToAttribute() {
		return appliesToAttribute;
	}

	@Override
	public boolean appliesToProperty() {
		return appliesToProperty;
	}

	@Override
	public boolean appliesToAutomation() {
		return appliesToAutomation;
	}

	@Override
	public boolean appliesToHistorian() {
		return appliesToHistorian;
	}

	@Override
	public boolean isReplaceAll() {
		return this.replaceAll;
	}

	@Override
	public boolean isReplaceFirst() {
		return this.replaceFirst;
	}

	/**
	 * Sets both level flags in one call; for example, setLevel(true, false) moves the replacement
	 * from the default property level to attribute level only.
	 */
	public AutomationTextReplacement setLevel(boolean appliesToPhysicalModelAttribute,
			boolean appliesToPhysicalModelProperty) {
		return this.setAppliesToAttribute(appliesToPhysicalModelAttribute)
				.setAppliesToProperty(appliesToPhysicalModelProperty);
	}

	protected AutomationTextReplacement setAppliesToAttribute(boolean appliesToPhysicalModelAttribute) {
		this.appliesToAttribute = appliesToPhysicalModelAttribute;
		return this;
	}

	protected AutomationTextReplacement setAppliesToProperty(boolean appliesToPhysicalModelProperty) {
		this.appliesToProperty = appliesToPhysicalModelProperty;
		return this;
	}

	/**
	 * Pairs the automation and historian flags the same way setLevel pairs the level flags.
	 */
	public AutomationTextReplacement setAutomationType(boolean appliesToAutomation, boolean appliesToHistorian) {
		return this.setAppliesToAutomation(appliesToAutomation).setAppliesToHistorian(appliesToHistorian);
	}

	protected AutomationTextReplacement setAppliesToAutomation(boolean appliesToAutomation) {
		this.appliesToAutomation = appliesToAutomation;
		return this;
	}

	protected AutomationTextReplacement setAppliesToHistorian(boolean appliesToHistorian) {
		this.appliesToHistorian = appliesToHistorian;
		return this;
	}

	/**
	 * Automatically sets {@link #isReplaceAll()} == true and
	 * {@link #isReplaceFirst()} == false
	 *
	 * @return this instance
	 */
	public AutomationTextReplacement setReplaceAll() {
		return this.setReplaceAll(true).setReplaceFirst(false);
	}

	/**
	 * Automatically sets {@link #isReplaceAll()} == false and
	 * {@link #isReplaceFirst()} == true
	 *
	 * @return this instance
	 */
	public AutomationTextReplacement setReplaceFirst() {
		return this.setReplaceAll(false).setReplaceFirst(true);
	}

	protected AutomationTextReplacement setReplaceAll(boolean replaceAll) {
		this.replaceAll = replaceAll;
		return this;
	}

	protected AutomationTextReplacement setReplaceFirst(boolean replaceFirst) {
		this.replaceFirst = replaceFirst;
		return this;
	}

}
