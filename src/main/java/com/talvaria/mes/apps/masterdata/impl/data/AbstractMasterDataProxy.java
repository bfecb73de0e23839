/*
 * Describes one master data object for display and search, without loading the full object. It
 * keeps the object type, database key, identifier, descriptions and optional extra search texts. A
 * subclass or factory creates the proxy and then fills these values through the init methods.
 * Equality, hashing and representsSameObjectAs all compare the database key together with the
 * object type, the same rule AbstractMasterDataHolder uses, so a proxy and a holder for the same
 * object agree. getDataHolder loads the full holder by key through the type's data handler.
 */
package com.talvaria.mes.apps.masterdata.impl.data;

import com.talvaria.mes.apps.masterdata.ifc.data.AdvancedCardContentAttribute;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.ui.LayoutType;
import com.talvaria.mes.apps.masterdata.impl.ui.Tileable;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedCheckedException;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

/**
 * Status: <b>neither thread safe nor thread safe publishable</b>
 */
public abstract class AbstractMasterDataProxy<HolderType extends IMasterDataHolder>
		extends
			Tileable
		implements
			IMasterDataProxy<HolderType> {

	/**
	 * Protected so that DummyMasterDataProxy can assign a key directly, skipping the positivity
	 * check in initDBKey.
	 */
	protected long dbKey;
	private String identifier;
	private String shortDescription;
	private String description;
	private final IMasterDataObjectType objectType;
	/**
	 * Stays null until initExtraSearchText is first called, and addSearchTexts skips it while
	 * null.
	 */
	@AdvancedCardContentAttribute
	private Collection<String> extraSearchTexts = null;

	public AbstractMasterDataProxy(final IMasterDataObjectType theObjectType, final String inSubGroupId, final Color inBackgroundColor,
			final Color inForegroundColor, final String inIconName) {
		// The super constructor's first argument joins the type's sort ID and name, so proxies of
		// one type share that value and types order by sort ID first.
		super(theObjectType.getSortID() + theObjectType.getName(), inSubGroupId, inBackgroundColor, inForegroundColor, inIconName);

		this.objectType = theObjectType;
	}

	@Override
	public IMasterDataObjectType getObjectType() {
		return objectType;
	}

	public final void initIdentifier(final String inIdentifier) {
		assureNotInitialized("Identifier");

		// isBlank rejects null, empty and whitespace-only identifiers, so getIdentifier and
		// getTitle never return blank text for an initialized proxy.
		if (StringUtils.isBlank(inIdentifier)) {
			throw new IllegalArgumentException("identifier of proxy must not be blank");
		}

		this.identifier = inIdentifier;
	}

	public final void initDescription(final String inDescription) {
		assureNotInitialized("Description");

		this.description = inDescription;
	}

	public final void initShortDescription(final String inShortDescription) {
		assureNotInitialized("ShortDescription");

		this.shortDescription = inShortDescription;
	}

	public final void initDBKey(final long inDBKey) {
		assureNotInitialized("DBKey");

		// Zero and negative keys are rejected, because only persisted objects get proxies through
		// this path.
		if (inDBKey <= 0) {
			throw new IllegalArgumentException("DBKey of proxy must always be positive");
		}

		this.dbKey = inDBKey;
	}

	public final void initExtraSearchText(final String searchText) {
		assureNotInitialized("ExtraSearchText");

		// The list is created on the first call, and each later call appends one more text.
		if (extraSearchTexts == null) {
			extraSearchTexts = new ArrayList<String>();
		}
		extraSearchTexts.add(searchText);
	}

	@Override
	public String getIdentifier() {
		return identifier;
	}

	public String getDescription() {
		return description;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	@Override
	public long getDBKey() {
		return dbKey;
	}

	@Override
	public String getTitle() {
		return getIdentifier();
	}

	@Override
	public String getSubtitle() {
		return getShortDescription();
	}

	@Override
	public String getFooter() {
		return getLocalizedObjectTypeLabel();
	}

	@Override
	public String getStatus() {
		return "";
	}

	@Override
	protected void addSearchTexts(final Collection<String> texts) {
		super.addSearchTexts(texts);

		// These are added after the superclass's texts; any of them may be null if its init method
		// was never called.
		texts.add(getIdentifier());
		texts.add(getLocalizedObjectTypeLabel());
		texts.add(getShortDescription());
		texts.add(getDescription());

		if (extraSearchTexts != null) {
			texts.addAll(extraSearchTexts);
		}
	}

	public String getLocalizedObjectTypeLabel() {
		return getObjectType().getLocalizedLabel();
	}

	public String getLocalizedObjectTypeTerm() {
		return getObjectType().getLocalizedTerm();
	}

	@Override
	public String getTypeIcon(final LayoutType layoutType) {
		return getObjectType().getIcon();
	}

	@Override
	public boolean representsSameObjectAs(final IMasterDataHolder dataHolder) {
		// Both key and type must match, because database keys are compared only within a single
		// object type.
		return this.getDBKey() == dataHolder.getDBKey() && getObjectType().equals(dataHolder.getObjectType());
	}

	@SuppressWarnings("unchecked")
	@Override
	public HolderType getDataHolder() throws MESObjectDeletedCheckedException {
		// Goes through the object type's data handler, which can throw
		// MESObjectDeletedCheckedException. The cast is unchecked because the handler's return
		// type is not tied to HolderType.
		return (HolderType) getObjectType().getDataHandler().getDataHolder(getDBKey());
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || !(obj instanceof IMasterDataProxy<?>)) {
			return false;
		}
		final IMasterDataProxy<?> proxy = (IMasterDataProxy<?>) obj;
		return getDBKey() == proxy.getDBKey() && getObjectType().equals(proxy.getObjectType());
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit key into an int by XORing its high and low halves. This reads the field
		// directly, while equals calls getDBKey(), and the two give the same value unless a
		// subclass overrides getDBKey.
		result = prime * result + (int) (dbKey ^ (dbKey >>> 32));
		result = prime * result + getObjectType().hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "[proxy object: identifier= " + getIdentifier() + ", object type=" + getObjectType() + ", dbKey=" + getDBKey() + " title="
				+ getTitle() + ", groupId=" + getMainGroupId() + ", identifier=" + getIdentifier() + ", short desc=" + getShortDescription()
				+ ", desc=" + getDescription() + "]";
	}

	/** Converts this proxy to a normalized version. This is usually the interned version, so there is only one instance of the proxy. */
	public void normalize() {
		// do nothing, except if there is an interned normalized version, the derived class will override this method
	}
}
