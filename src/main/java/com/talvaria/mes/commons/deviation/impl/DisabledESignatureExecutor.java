/*
 * Stands in for an electronic signature executor when signing is switched off. isEnabled reports
 * false, every execute overload reports success without checking anything, and save only sets a
 * flag that isSaved reads back. The context, info, comment, frame and callback setters ignore
 * their arguments, so a caller can still run set-up, execute and save in the usual order. The
 * signer-data getters, the signature definition, validation and the external reasons all throw
 * UnsupportedOperationException.
 */
package com.talvaria.mes.commons.deviation.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

import java.util.List;

import javax.swing.JFrame;

public class DisabledESignatureExecutor implements IESignatureExecutor
{
	/**
	 * Starts false and is only ever set to true, by save. Nothing resets it, so after the first
	 * save this instance reports true for the rest of its life.
	 */
	private boolean saved = false;

    @Override
    public boolean isEnabled()
    {
        // Returning false is the only way a caller can tell this executor apart from a working one
        // before it reaches a member that throws.
        return false;
    }

    @Override
	public boolean execute()
	{
	    // No dialog is shown and nothing is checked, so a caller that goes on to save when this is
	    // true will always save.
	    return true;
	}

	@Override
	public boolean execute(String userName1, String password1, String userName2, String password2)
	{
	    // The credentials are never read; null or empty names and passwords also give true.
	    return true;
	}

	@Override
	public boolean execute(String user1, String password1, Time timeStamp1, String user2, String password2, Time timeStamp2)
	{
		// Like the other execute overloads, the timestamped one reports success.
		return true;
	}

	@Override
	public IMESSignature save()
	{
	    // Only the fact that save was reached is recorded. No signature object exists, so null is
	    // returned and a caller testing the result for null sees no signature even after a
	    // successful execute.
	    saved = true;
		return null;
	}

	/**
	 * Not part of the executor interface; lets a holder of the concrete type see whether save was
	 * called.
	 */
	public boolean isSaved()
	{
	    return saved;
	}

	/**
	 * Every context and info overload from here keeps nothing, so whatever is added has no effect
	 * on save.
	 */
	@Override
	public void addContext(String ATDefName, long atRowKey, String trxId)
	{

	}

    @Override
    public void addContext(Keyed ctx, String trxId)
    {

    }

	@Override
	public void addContext(Keyed ctx)
	{

	}

	@Override
	public void addContext(Dependent ctx)
	{

	}

	@Override
	public void addContext(ATRow ctx)
	{

	}

	@Override
	public void addContextWithSaveObject(Categorical object)
	{

	}

    @Override
    public void addInfo(String info)
    {

    }

    @Override
    public void addInfo(List<String> info)
    {

    }

    /**
     * There is nothing to reset here; a saved flag that is already true stays true.
     */
    @Override
    public void clear()
    {

    }

    @Override
    public void setDefaultComment(String comment)
    {

    }

    @Override
    public void setParentFrame(JFrame parentFrame)
    {

    }

    @Override
    public void setErrorCallback(IValidationErrorCallback callback)
    {

    }

    @Override
    public String getFirstComment()
    {
        // Every getter from here on throws, so code reading signer data must check isEnabled first
        // or fail here.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getFirstUserFirstName()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getFirstUserLastName()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getFirstUserName()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSecondComment()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSecondUserFirstName()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSecondUserLastName()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSecondUserName()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isDoubleSignature()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isGlobalSignature()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSignatureDefinition(AccessPrivilege signatureDefinition)
    {
        // This setter throws, while the setters above silently accept their argument, so code that
        // sets a definition has to check isEnabled first.
        throw new UnsupportedOperationException();
    }

    @Override
    public AccessPrivilege getSignatureDefinition()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean validatePerformerSignature(String userName, String password, String verifierUserName,
        String verifierPassword)
    {
        // Validation neither passes nor fails a signer; any call ends in the exception, whatever
        // the credentials.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean validateVerifierSignature(String userName, String password, String performerUserName,
        String performerPassword)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public IValidationErrorCallback getErrorCallback()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setExternalPerformerReason(String externalPerformerReason)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setExternalVerifierReason(String externalVerifierReason)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getExternalPerformerReason()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getExternalVerifierReason()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean areUsersIdentical(String user1, String user2)
    {
        // Even two equal strings give an exception here, not true.
        throw new UnsupportedOperationException();
    }
}
