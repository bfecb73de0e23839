package com.talvaria.mes.clientfw.docking.ifc.locking;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * <pre>
 * Exception specific to the task of acquiring business objects locks for MES editors.
 * </pre>
 */
public class MESEditorLockException
extends MESException
{
	/** {@inheritDoc} */
	private static final long serialVersionUID = 5242458117827333379L;

	/**
	 * Standard constructor with all arguments.
	 *
	 * @param aMessagePackName the name of the message pack, where {@code aMessageID} is to be looked up.
	 * @param aMessageID identifies the error message.
	 * @param messArgs the arguments to be substituted into the error message's format string.
	 * @param cause the root cause of this exception (optional).
	 */
	public MESEditorLockException(String aMessagePackName, String aMessageID, Object[] messArgs, Throwable cause)
	{
		// The cause may be null; message pack name and message ID select the text, and messArgs
		// fill its format string.
		super(aMessagePackName, aMessageID, messArgs, cause);
	}

	/**
	 * Constructor with root cause set to null.
	 *
	 * @param aMessagePackName the name of the message pack, where {@code aMessageID} is to be looked up.
	 * @param aMessageID identifies the error message.
	 * @param messArgs the arguments to be substituted into the error message's format string.
	 */
	public MESEditorLockException(String aMessagePackName, String aMessageID, Object messArgs[])
	{
		// Equivalent to the four-argument constructor without a cause; the array declaration after
		// the name is an ordinary Object array.
		super(aMessagePackName, aMessageID, messArgs);
	}
}
