package com.talvaria.mes.apps.masterdata.impl.ui;

import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.ifc.ui.LayoutType;
import com.talvaria.mes.apps.masterdata.ifc.ui.PropertyValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Base for tiles whose display properties are set once in the constructor. After setInitialized()
 * has been called, any further init call throws AlreadyInitializedException.
 */
public abstract class Tileable implements ITileable {
	private String mainGroupId;
	private String subGroupId;
	private Color backgroundColor;
	private Color foregroundColor;
	private String iconName;
	private boolean isInitialized = false;
	private boolean isOpened = false;
	private boolean isHovered = false;
	private boolean contextMenuIsShowing = false;
	/**
	 * Returns true for null, empty or whitespace-only texts, and those elements are then removed
	 * from the search texts.
	 */
	private static final CollectionUtility.IFilter<String> FILTER_BLANK_STRING = new CollectionUtility.IFilter<String>() {
		@Override
		public boolean filter(final String element) {
			return StringUtils.isBlank(element);
		}
	};

	/**
	 * This is the default constructor with which tileables have to be created.
	 * Accessing any property of a constructed tileable is allowed but changing a property directly after construction is not.
	 * 
	 * @param inMainGroupId
	 *            The rarely changing primary group to which this tileable belongs to.
	 * @param inSubGroupId
	 *            A sub group where this tileable belongs to. The assignment to those groups can change in the future for whatever reason.
	 * @param inBackgroundColor
	 *            The color of the tile background.
	 * @param inForegroundColor
	 *            The color of the tile font.
	 * @param inIconName
	 *            The icon to be shown on the tileable.
	 */
	public Tileable(final String inMainGroupId, final String inSubGroupId, final Color inBackgroundColor, final Color inForegroundColor,
			final String inIconName) {
		this.initMainGroupId(inMainGroupId);
		// A null or empty sub group id is stored as "", so getSubGroupId never returns null. A
		// whitespace-only id is kept as it is.
		this.initSubGroupId((!StringUtils.isEmpty(inSubGroupId)) ? inSubGroupId : "");
		this.initBackgroundColor(inBackgroundColor);
		this.initForegroundColor(inForegroundColor);
		this.initIconName(inIconName);
	}

	/**
	 * This method tells whether this tileable has been initialized.
	 * 
	 * @return A flag indicating whether this tileable has been initialized.
	 */
	public final boolean isInitialized() {
		return this.isInitialized;
	}

	/**
	 * This flag can only be set and never reset. Once it is set, every init method fails through
	 * assureNotInitialized.
	 */
	public void setInitialized() {
		this.isInitialized = true;
	}

	/**
	 * Sets the group id to be shown.
	 * 
	 * @param inGroupId
	 *            The rarely changing primary group to which this tileable belongs to.
	 */
	private void initMainGroupId(final String inGroupId) {
		this.assureNotInitialized("GroupId");
		this.mainGroupId = inGroupId;
	}

	/**
	 * Sets the sub group id to be shown.
	 * 
	 * @param inGroupId
	 *            A sub group where this tileable belongs to. The assignment to those groups can change in the future for whatever reason.
	 */
	private void initSubGroupId(final String inGroupId) {
		this.assureNotInitialized("SubGroupId");
		this.subGroupId = inGroupId;
	}

	/**
	 * Sets the background color to be shown.
	 * 
	 * @param inBackgroundColor
	 *            The color of the tile background.
	 */
	private void initBackgroundColor(final Color inBackgroundColor) {
		this.assureNotInitialized("BackgroundColor");
		this.backgroundColor = inBackgroundColor;
	}

	/**
	 * Sets the foreground color to be shown.
	 * 
	 * @param inForegroundColor
	 *            The color of the font on the tile.
	 */
	private void initForegroundColor(final Color inForegroundColor) {
		this.assureNotInitialized("ForegroundColor");
		this.foregroundColor = inForegroundColor;
	}

	/**
	 * Sets the icon name to be shown.
	 * 
	 * @param inIconName
	 *            The icon to be shown on the tileable.
	 */
	private void initIconName(final String inIconName) {
		this.assureNotInitialized("IconName");
		this.iconName = inIconName;
	}

	@Override
	public String getMainGroupId() {
		return this.mainGroupId;
	}

	@Override
	public String getSubGroupId() {
		return this.subGroupId;
	}

	@Override
	public Color getBackgroundColor() {
		return this.backgroundColor;
	}

	@Override
	public Color getFontColor() {
		return this.foregroundColor;
	}

	public String getIconName() {
		return this.iconName;
	}

	@Override
	public String getIcon(final LayoutType layoutType) {
		return this.getIconName();
	}

	@Override
	public final List<PropertyValue> getPropertyValues(final LayoutType layoutType) {
		// TILE and TAG show no property rows. CARD and STACK share the card values, and GIANT has
		// its own. Subclasses fill the lists through the hooks below, and callers get them back
		// read-only.
		switch (layoutType) {
			case TILE:
			case TAG:
				return Collections.emptyList();
			case CARD:
			case STACK:
				final List<PropertyValue> cardValues = new ArrayList<PropertyValue>();
				this.addPropertyValuesForCardView(cardValues);
				return Collections.unmodifiableList(cardValues);
			case GIANT:
				final List<PropertyValue> giantValues = new ArrayList<PropertyValue>();
				this.addPropertyValuesForGiantView(giantValues);
				return Collections.unmodifiableList(giantValues);
			default:
				throw new MESRuntimeException("unexpected LayoutType");
		}
	}

	protected void addPropertyValuesForCardView(final List<PropertyValue> propertyValues) {
		// nop, no additional properties for this default tileable
	}

	protected void addPropertyValuesForGiantView(final List<PropertyValue> propertyValues) {
		// nop, no additional properties for this default tileable
	}

	@Override
	public final Collection<String> getSearchTexts() {
		final List<String> searchTexts = new ArrayList<String>();
		this.addSearchTexts(searchTexts);
		// Blank entries are removed after the subclasses have added theirs, so addSearchTexts
		// overrides may add null or empty values.
		CollectionUtility.removeFilteredElements(searchTexts, FILTER_BLANK_STRING);
		return Collections.unmodifiableList(searchTexts);
	}

	/**
	 * Overrides that want the title to stay searchable must call super.
	 */
	protected void addSearchTexts(final Collection<String> searchTexts) {
		searchTexts.add(this.getTitle());
	}

	@Override
	public String toString() {
		// AlreadyInitializedException builds its message from this, so getTitle must already work
		// while the constructor runs.
		return this.getTitle();
	}

	/**
	 * Verifies that the object hasn't been initialized yet.
	 * If the object has already been initialized an AlreadyInitializedException is thrown.
	 * 
	 * @param property
	 *            The name of the property that is about to be set.
	 */
	protected final void assureNotInitialized(final String property) {
		// The constructor calls the init methods before anyone can call setInitialized, so they
		// pass this check there.
		if (this.isInitialized()) {
			throw new AlreadyInitializedException(this, property);
		}
	}

	/**
	 * The AlreadyInitializedException is thrown whenever initialization of a property is denied.
	 */
	private static class AlreadyInitializedException extends MESRuntimeException {
		private static final long serialVersionUID = 1L;

		public AlreadyInitializedException(final ITileable tileable, final String property) {
			super("The tileable '" + tileable + "' has already been initialized. " + "Setting the '" + property
					+ "' property is not allowed any more.");
		}
	}

	/**
	 * The UI state flags are not guarded by initialization and may change at any time.
	 */
	@Override
	public void setOpened(final boolean opened) {
		this.isOpened = opened;

	}

	public boolean isOpened() {
		return this.isOpened;
	}

	@Override
	public void setHovered(final boolean hovered) {
		this.isHovered = hovered;
	}

	@Override
	public boolean isHovered() {
		return this.isHovered;
	}

	@Override
	public void setIsShowingContextMenu(final boolean isShowingContextMenu) {
		this.contextMenuIsShowing = isShowingContextMenu;
	}

	@Override
	public boolean isShowingContextMenu() {
		return this.contextMenuIsShowing;
	}
}
