/*
 * Represents a privilege parameter that ties an access privilege to a recipe entity, together with
 * a usage type, a lock flag and performer and verifier reasons. The reason getters resolve text
 * through a fallback chain: the stored reason first, then the localized reason of the privilege's
 * e-signature, then the e-signature's string form. A process-wide counter stamps a creation
 * sequence index the first time a new row is prepared for saving.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.ESignatureDefinition;
import com.datasweep.compatibility.client.PerformerESigDefinition;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.VerifierESigDefinition;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedPrivilegeParameter;

import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;

public class MESPrivilegeParameter extends MESGeneratedPrivilegeParameter implements IMESPrivilegeParameter
{
	/**
	 * Starts at 1, is shared by every instance in the running JVM, and is incremented atomically
	 * so that concurrent saves receive distinct values.
	 */
	private static final AtomicLong CREATION_SEQ_INDEX = new AtomicLong(1);

	public MESPrivilegeParameter(long key)
	{
		super(key);
	}

	public MESPrivilegeParameter(MESPrivilegeParameter originObj)
	{
		super(originObj);
	}

	public MESPrivilegeParameter(ATRow atRow)
	{
		super(atRow);
	}


	public MESPrivilegeParameter()
	{
		// New parameters start unlocked, while the other constructors take their state from the
		// key, the source object or the ATRow.
		setLocked(false);
	}

	@Override
	public IMESPrivilegeParameter createCopy(String newName)
	{
		// Privilege parameters carry no name of their own, so only a null name is accepted.
		if(newName != null)
		{
			throw new IllegalArgumentException("newIdentifier must be null");
		}
		return new MESPrivilegeParameter(this);
	}

	public String getPrivilegeName()
	{
		// Requires an access privilege to be set; the same holds for getCategory and both
		// signature getters.
		return getAccessPrivilege().getName();
	}

	@Override
	public ParameterType getParameterType()
	{
		return ParameterType.PRIVILEGE;
	}

	/**
	 * @return <code>false</code> is returned, if {@link #getLocked()} returns null.
	 */
	@Override
	public Boolean getLocked()
	{
		Boolean locked = super.getLocked();
		// A null stored flag is reported as FALSE, so callers can safely unbox the result.
		return locked != null ? locked : Boolean.FALSE;
	}

	public PrivilegeUsage getPrivilegeUsage()
	{
		// Reverses setPrivilegeUsage by mapping the stored choice value back to its enum constant.
		return PrivilegeUsage.valueOf(getUsageType());
	}

	@Override
	public void setPrivilegeUsage(PrivilegeUsage usage)
	{
		// Stores the usage as its choice value; a null usage throws a NullPointerException here.
		setUsageType(usage.getChoiceValue());
	}

	/**
	 * Returns the performer reason, or the {@link #getPerformedBySignature() e-signature} text if
	 * no reason is set.
	 */
	public String getActualReasonPerformed()
	{
		String reasonPerformed = getReasonPerformed();
		// StringUtils.isEmpty treats null and "" alike, so a whitespace-only reason counts as set
		// and suppresses the fallback.
		if(StringUtils.isEmpty(reasonPerformed))
		{
			reasonPerformed = getPerformedBySignature();
		}
		return reasonPerformed;
	}

	/**
	 * Returns the verifier reason, or the {@link #getVerifiedBySignature() e-signature} text if
	 * no reason is set.
	 */
	public String getActualReasonVerified()
	{
		String reasonVerified = getReasonVerified();
		if(StringUtils.isEmpty(reasonVerified))
		{
			reasonVerified = getVerifiedBySignature();
		}
		return reasonVerified;
	}

	/**
	 * Returns the localized reason of the given e-signature from its message pack, or an empty
	 * string if there is none or localization is disabled for the privilege.
	 */
	private String getLocalizedReasonOfESignature(ESignatureDefinition esig)
	{
		// Returning empty makes the signature getters fall back to the signature's toString form.
		if(esig == null)
		{
			return StringUtils.EMPTY;
		}
		// When localization is disabled for the privilege, the message pack is skipped entirely.
		if(SignatureUtil.isI18nForSignatureDisabled(getAccessPrivilege()))
		{
			return StringUtils.EMPTY;
		}
		String reasonMessageID = esig.getReasonMessageID();
		// The reason is looked up by its message ID in the signature's own local message pack; if
		// no pack is resolved, the result stays empty.
		DsMessages msg = I18nMessageUtility.getMsgPack(esig.getLocalMessagePack());
		String localizedReason = StringUtils.EMPTY;
		if(msg != null)
		{
			localizedReason = msg.getValue(reasonMessageID);
		}
		return localizedReason;
	}

	public String getReasonPerformed()
	{
		return getPerformerReason();
	}

	public void setReasonPerformed(String reason)
	{
		super.setPerformerReason(reason);
	}

	public String getReasonVerified()
	{
		return getVerifierReason();
	}

	public void setReasonVerified(String reason)
	{
		super.setVerifierReason(reason);
	}

	public String getPerformedBySignature()
	{
		PerformerESigDefinition signature = getAccessPrivilege().getPerformedBySignature();
		String reason = getLocalizedReasonOfESignature(signature);
		// For example, if the pack yields nothing, the signature's toString is used; with no
		// signature defined, the result is "".
		if(StringUtils.isEmpty(reason))
		{
			reason = signature != null ? signature.toString() : StringUtils.EMPTY;
		}
		return reason;
	}

	public String getVerifiedBySignature()
	{
		VerifierESigDefinition signature = getAccessPrivilege().getVerifiedBySignature();
		String reason = getLocalizedReasonOfESignature(signature);
		if(StringUtils.isEmpty(reason))
		{
			reason = signature != null ? signature.toString() : StringUtils.EMPTY;
		}
		return reason;
	}

	/**
	 * Returns the category of the underlying access privilege.
	 */
	public String getCategory()
	{
		return getAccessPrivilege().getCategory();
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append(getKey());
		builder.append(" / ");
		// Produces "key / usage / privilege", for example "42 / without risk / no privilege" when
		// neither a usage type nor an access privilege is set.
		if(getUsageType() != null)
		{
			builder.append(getPrivilegeUsage());
		}
		else
		{
			builder.append("without risk");
		}
		builder.append(" / ");
		if(getAccessPrivilege() != null)
		{
			builder.append(getAccessPrivilege());
		}
		else
		{
			builder.append("no privilege");
		}
		return builder.toString();
	}

	@Override
	protected Response prepareATRowForSave()
	{
		Response response = super.prepareATRowForSave();
		// The base preparation runs first; only rows not yet stored get an index, so rows already
		// saved keep the value they were given.
		if(isNew())
		{
			setCreationSeqIndex(CREATION_SEQ_INDEX.getAndIncrement());
		}
		return response;
	}
}
