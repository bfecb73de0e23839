/*
 * A change-history row for work centers and stations, built on the generated persistence layer.
 * Before save, the owner's key is copied into refKey and each new row gets an increasing sequence
 * index. Old and new values are stored twice through MESChangeHistoryEntryHelper: as raw values
 * and as localized text. Both are keyed by the data type, which must be set before any value is
 * read or written.
 */
package com.talvaria.mes.services.workcenter.impl.history;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.UserUtility;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryChangeType;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.commons.ifc.changehistory.MESChangeHistoryEntryHelper;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;
import com.talvaria.mes.services.workcenter.ifc.history.IMESWkcChangeHistory;
import com.talvaria.mes.services.workcenter.ifc.history.IWkcBaseChangeHistoryEntry;
import com.talvaria.mes.services.workcenter.impl.history.generated.MESGeneratedWkcChangeHistory;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementation of {@link IMESWkcChangeHistory}. This class enhances the generated layer with additional functionality.<br/>
 * In addition the attribute {@link #setOwner(IMESChangeHistoryOwner)}.<br/>
 * When an owner is set, the key of the owner will be copied as reference key. When the owner has no key yet, a
 * {@link IllegalArgumentException} is thrown during {@link #prepareATRowForSave(boolean)}.
 *
 */
public class MESWkcChangeHistory extends MESGeneratedWkcChangeHistory implements IMESWkcChangeHistory,
		IWkcBaseChangeHistoryEntry {

	/**
	 * Optional owner. While it is null, refKey keeps whatever was set on it directly.
	 */
	private IMESChangeHistoryOwner valOwner;

	public MESWkcChangeHistory(final long pKey) {
		super(pKey);
	}

	public MESWkcChangeHistory(final MESWkcChangeHistory pValue) {
		super(pValue);
	}

	public MESWkcChangeHistory(final ATRow pAtRow) {
		super(pAtRow);
	}

	/**
	 * Only this constructor records the current locale's language tag, such as "de-DE". Rows built
	 * from a key, a copy or an ATRow keep what the generated layer gives them.
	 */
	public MESWkcChangeHistory() {
		setLocaleAsLanguageTag(I18nMessageUtility.getCurrentLocale().toLanguageTag());
	}

	@Override
	public void setUser(final User pUser) {
		super.setUser(pUser);
		// A null user is still passed to super, but the user identifier is left unchanged.
		if (pUser != null) {
			final String userInformation = UserUtility.getUserInformation(pUser);
			setUserIdentifier(userInformation);
		}
	}

	public void setChangeType(final IMESChangeHistoryChangeType value) {
		// Stores the choice element that the enum looks up in its choice list. A null value fails
		// with a NullPointerException here.
		setChangeType(value.getChoiceElement());
	}

	@Override
	public String toString() {
		return MESChangeHistoryEntryHelper.toString(this);
	}

	/**
	 * Sets an owner. When no owner is set, the reference key and type will be copied from field X_refKey_I and X_refType_S
	 * directly.
	 *
	 * @see IMESChangeHistoryOwner#setChangeHistoryEntryIntoOwner(IMESChangeHistoryEntry)
	 * @see IMESChangeHistoryEntry#getOwner()
	 * @param owner
	 */
	public void setOwner(final IMESChangeHistoryOwner owner) {
		valOwner = owner;
	}

	/**
	 * @see com.talvaria.mes.services.workcenter.impl.history.generated.MESGeneratedWkcChangeHistory#prepareATRowForSave(boolean)
	 */
	@Override
	public Response prepareATRowForSave(final boolean isBulk) {
		if (valOwner != null) {
			// The owner must already be stored. A new owner throws IllegalArgumentException, so
			// owners have to be saved before their history entries.
			if (valOwner.isNew()) {
				throw new IllegalArgumentException("History owner must have a key.");
			} else {
				setRefKey(valOwner.getKey());
			}
		}

		return super.prepareATRowForSave(isBulk);
	}

	private short getDataTypeShort() {
		final Long valDataType = getDataType();
		// Every value getter and setter goes through this check, so the data type has to be
		// assigned first. The Long is narrowed to a short with shortValue.
		if (valDataType == null) {
			throw new MESRuntimeException("Data type of change history unknown");
		}
		return valDataType.shortValue();
	}

	public Object getOldObjectValue() {
		return MESChangeHistoryEntryHelper.getOldObjectValue(this, getDataTypeShort());
	}

	public Object getNewObjectValue() {
		return MESChangeHistoryEntryHelper.getNewObjectValue(this, getDataTypeShort());
	}

	public void setOldObjectValue(final Object o) {
		// The localized text is made first, from the same data type, so the readable column and
		// the raw column describe the same value.
		setOldValueLocalized(getLocalizedValue(o));
		MESChangeHistoryEntryHelper.setOldObjectValue(this, getDataTypeShort(), o);
	}

	public void setNewObjectValue(final Object o) {
		setNewValueLocalized(getLocalizedValue(o));
		MESChangeHistoryEntryHelper.setNewObjectValue(this, getDataTypeShort(), o);
	}

	public String getLocalizedValue(final Object rawValue) {
		return LocalizationHelper.convertAttributeValueToLocalizedString(rawValue, getDataTypeShort());
	}

	public Locale getLocale() {
		final String valLocaleAsString = getLocaleAsLanguageTag();
		// A null or empty tag gives a null locale rather than a root locale.
		return StringUtils.isEmpty(valLocaleAsString) ? null : Locale.forLanguageTag(valLocaleAsString);
	}

	/**
	 * Shared by all instances and atomic, so concurrent saves get distinct numbers, for example 1
	 * and then 2. It starts again at 1 whenever the class is loaded anew.
	 */
	private static final AtomicLong CREATION_SEQ_INDEX = new AtomicLong(1L);

	@Override
	protected Response prepareATRowForSave() {
		final Response valRes = super.prepareATRowForSave();

		// Only rows not yet stored get an index, and it is set after the generated preparation has
		// run.
		if (isNew()) {
			setCreationSeqIndex(CREATION_SEQ_INDEX.getAndIncrement());
		}

		return valRes;
	}
}
