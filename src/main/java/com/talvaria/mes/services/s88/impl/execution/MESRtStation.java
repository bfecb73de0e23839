/*
 * Tracks which runtime operation or unit procedure currently locks a station, using two nullable
 * keys, and answers whether a given operation or unit procedure may interrupt or be switched to.
 * isInterruptible is true when the candidate is not the locked one, while isSwitchAllowed is true
 * only for the locked one or when nothing is locked. The InterruptibleInfo variants make the same
 * decision and also report the lock keys. Switch checks on an operation first check its parent
 * unit procedure, so an operation key lock always sits inside the unit procedure key lock.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.InterruptibleInfo;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtStation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStation;

/**
 * Manages a s88-Station execution instance.
 * 
 * 
 */
public class MESRtStation extends MESGeneratedRtStation implements IMESRtStation {

	/** contructor with an atRow */
	public MESRtStation(final ATRow baseATRow) {
		super(baseATRow);
	}

	/** constructor with a key. */
	public MESRtStation(final long key) {
		super(key);
	}
	
	/** copy constructor. */
	public MESRtStation(final MESRtStation source) {
		super(source);
	}

	/** constructor without parameters. */
	public MESRtStation() {
		super();
	}
	
	@Override
	public Long getUnInterruptibleRtOperationKey() {
		return getUnInterruptibleRtOp();
	}
	
	@Override
	public void setUnInterruptibleRtOperationKey(final Long rtOperationKey) {
		setUnInterruptibleRtOp(rtOperationKey);		
	}

	@Override
	public Long getUnInterruptibleRtUnitProcedureKey() {
		return getUnInterruptibleRtUp();
	}

	@Override
	public void setUnInterruptibleRtUnitProcedureKey(final Long rtUnitProcedureKey) {
		setUnInterruptibleRtUp(rtUnitProcedureKey);		
	}

	@Override
	public boolean isInterruptible(final IMESRtOperation rtOperation) {
		// A null operation, or a station without any lock, is always interruptible.
		if(rtOperation == null) {
			return true;
		}
		final Long unInterruptibleRtOperationKey = getUnInterruptibleRtOperationKey();
		final Long unInterruptibleRtUnitProcedureKey = getUnInterruptibleRtUnitProcedureKey();
		
		if(unInterruptibleRtOperationKey == null && unInterruptibleRtUnitProcedureKey == null) {
			return true;
		}
		
		// The operation key takes precedence; only when it is unset is the operation's parent unit
		// procedure compared. Example: with operation key 7 locked, operation 7 gives false and
		// operation 8 gives true.
		if(unInterruptibleRtOperationKey != null) {
			return !Long.valueOf(rtOperation.getKey()).equals(unInterruptibleRtOperationKey);
		} else {
			return !Long.valueOf(rtOperation.getParent().getKey()).equals(unInterruptibleRtUnitProcedureKey);
		}
	}
	
	@Override
	public InterruptibleInfo getInterruptibleInfo(final IMESRtOperation rtOperation) {
		if(rtOperation == null) {
			return new InterruptibleInfo(Boolean.TRUE, null, null);
		}
		final Long unInterruptibleRtOperationKey = getUnInterruptibleRtOperationKey();
		final Long unInterruptibleRtUnitProcedureKey = getUnInterruptibleRtUnitProcedureKey();
		
		if(unInterruptibleRtOperationKey == null && unInterruptibleRtUnitProcedureKey == null) {
			return new InterruptibleInfo(Boolean.TRUE, null, null);
		}
		
		if(unInterruptibleRtOperationKey != null) {
			final Long operationKey = rtOperation.getKey();
			// Reports the locked unit procedure key together with the locked operation key.
			return new InterruptibleInfo(!operationKey.equals(unInterruptibleRtOperationKey), unInterruptibleRtUnitProcedureKey, unInterruptibleRtOperationKey);
			
		} else {
			final Long unitProcedureKey = rtOperation.getParent().getKey();
			// Here only the unit procedure is locked, so no operation key is reported.
			return new InterruptibleInfo(!unitProcedureKey.equals(unInterruptibleRtUnitProcedureKey), unInterruptibleRtUnitProcedureKey, null);
		}
	}

	@Override
	public boolean isInterruptible(final IMESRtUnitProcedure rtUnitProcedure) {
		if(rtUnitProcedure == null) {
			return true;
		}
		final Long unInterruptibleRtOperationKey = getUnInterruptibleRtOperationKey();
		final Long unInterruptibleRtUnitProcedureKey = getUnInterruptibleRtUnitProcedureKey();
		
		if(unInterruptibleRtOperationKey == null && unInterruptibleRtUnitProcedureKey == null) {
			return true;
		}
		
		// The unit procedure key alone decides. An operation key without a unit procedure key
		// throws IllegalStateException.
		if(unInterruptibleRtUnitProcedureKey != null) {
			return !Long.valueOf(rtUnitProcedure.getKey()).equals(unInterruptibleRtUnitProcedureKey);
		}
		
		final String msg = "RtOpKey set but no RtUpKey, RtOpKey: " + unInterruptibleRtOperationKey;
		throw new IllegalStateException(msg);
	}
	
	@Override
	public boolean isSwitchAllowed(final IMESRtOperation rtOperation) {
		if( rtOperation != null) {
			// An operation under a unit procedure other than the locked one is refused before the
			// operation key is checked.
			if ( !isSwitchAllowed(rtOperation.getParent())) {
				return false;
			}
		}
		final Long unInterruptibleRtOperationKey = getUnInterruptibleRtOperationKey();
		if( unInterruptibleRtOperationKey == null) {
			// Without an operation lock, any non-null operation is allowed; a null operation is
			// allowed only when no unit procedure is locked either.
			return (rtOperation != null) || getUnInterruptibleRtUnitProcedureKey() == null; 
		}
		
		// With an operation lock, only that exact operation is allowed: locked key 7 allows
		// operation 7 and refuses 8 or null.
		return (rtOperation != null) && unInterruptibleRtOperationKey.equals(rtOperation.getKey()); 
	}
	
	
	@Override
	public InterruptibleInfo getInterruptibleInfoForSwitchAllowed(final IMESRtOperation rtOperation) {
		if( rtOperation != null) {
			final InterruptibleInfo interruptibleInfoForSwitchAllowed = getInterruptibleInfoForSwitchAllowed(rtOperation.getParent());
			// The parent's refusal is returned unchanged, keeping the keys it reports.
			if (!interruptibleInfoForSwitchAllowed.isInterruptAllowed()) {
				return interruptibleInfoForSwitchAllowed;
			}
		}
		final Long unInterruptibleRtOperationKey = getUnInterruptibleRtOperationKey();
		final Long unInterruptibleRtUnitProcedureKey = getUnInterruptibleRtUnitProcedureKey();
		
		if( unInterruptibleRtOperationKey == null) {
			final boolean interruptAllowed = (rtOperation != null) || unInterruptibleRtUnitProcedureKey == null; 
			return new InterruptibleInfo(interruptAllowed, unInterruptibleRtUnitProcedureKey, null); 
		}
		
		final boolean interruptAllowed = (rtOperation != null) && unInterruptibleRtOperationKey.equals(rtOperation.getKey()); 
		return new InterruptibleInfo(interruptAllowed, unInterruptibleRtUnitProcedureKey, unInterruptibleRtOperationKey); 
	}

	/**
	 * get the calculated interruptible information for the switch allowed information.
	 * @param rtUnitProcedure
	 * @return {@link InterruptibleInfo}
	 */
	private InterruptibleInfo getInterruptibleInfoForSwitchAllowed(final IMESRtUnitProcedure rtUnitProcedure) {
		
		
		final Long unInterruptibleRtUnitProcedureKey = getUnInterruptibleRtUnitProcedureKey();
		final Long unInterruptibleRtOperationKey = getUnInterruptibleRtOperationKey();
		if( unInterruptibleRtUnitProcedureKey == null ) {
			return new InterruptibleInfo(Boolean.TRUE, null, null); 
		} 
		
		// Allowed only for the locked unit procedure itself; a null unit procedure is refused
		// while a lock exists.
		final boolean interruptAllowed = (rtUnitProcedure != null) && unInterruptibleRtUnitProcedureKey.equals(rtUnitProcedure.getKey()); 
		return new InterruptibleInfo(interruptAllowed, unInterruptibleRtUnitProcedureKey, unInterruptibleRtOperationKey); 
	}
	
	/**
	 * check if the switch to the rtUnitProcedure is allowed. That means no unit procedure is locked at all or the unit procedure is exactly
	 * the locked unit procedure.
	 * 
	 * @param rtUnitProcedure
	 *            The supposed runtime unit procedure to switch to.
	 * @return TRUE if no unit procedure is locked at the station or the given runtime unit procedure is the locked one
	 */
	private boolean isSwitchAllowed(final IMESRtUnitProcedure rtUnitProcedure) {
		final Long unInterruptibleRtUnitProcedureKey = getUnInterruptibleRtUnitProcedureKey();
		if( unInterruptibleRtUnitProcedureKey == null) {
			return true;
		}
		// With a lock, only the locked unit procedure itself is allowed, never null.
		return (rtUnitProcedure != null) && unInterruptibleRtUnitProcedureKey.equals(rtUnitProcedure.getKey());
	}
}
