/*
 * Tracks a set of object keys that changes across transactions, passing every query and change to
 * the inherited interval tracker. Adding or removing a key builds a changer that mutates the set
 * it receives and returns it, then hands that changer to the inherited change method that fits the
 * given bounds. The immutable empty set goes to the superclass constructor, and cloneValue
 * supplies mutable HashSet copies.
 */
package com.talvaria.mes.commons.audittrail.ifc.helper;

import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;

public class ObjectKeySetChangesTrackerByTransactionInfo
		extends AbstractTimeIntervalBasedChangeTracker<TransactionInfo, Set<Long>> {

	/**
	 * Being immutable, this set would reject the in-place add and remove done by the changers
	 * below.
	 */
	private static final Set<Long> UNDEFINED_VALUE = Collections.emptySet();

	public ObjectKeySetChangesTrackerByTransactionInfo() {
		super(UNDEFINED_VALUE);
	}

	@Override
	protected Set<Long> cloneValue(Set<Long> keys) {
		// A new HashSet is returned so that changers mutating it in place leave the source set
		// untouched.
		return new HashSet<Long>(keys);
	}

	public boolean hasKeysDefinedFor(TransactionInfo transactionInfo) {
		return hasDefinedValue(transactionInfo);
	}

	public Set<Long> getKeysAt(TransactionInfo transactionInfo) {
		return getValue(transactionInfo);
	}

	public Set<Long> getKeysBeforeAnyTransaction() {
		return getValueAtMinusInfinity();
	}

	public Set<Long> getKeysBefore(TransactionInfo transactionInfo) {
		return getValueBefore(transactionInfo);
	}

	public NavigableSet<TransactionInfo> getTransactionInfosWhereKeysChange() {
		return getTimeStampsWhereValueChanges();
	}

	public List<Pair<TransactionInfo, Set<Long>>> getKeyChanges() {
		return getValueChanges();
	}

	/**
	 * Null bounds mean open ends: with lower T1 and upperExclusive null the key is added for every
	 * transaction at or after T1; with both null it is added for all of them.
	 */
	public void addKey(final TransactionInfo lower, final TransactionInfo upperExclusive, final long key) {
		IChanger<Set<Long>> changer = new IChanger<Set<Long>>() {
			@Override
			public Set<Long> apply(Set<Long> keys) {
				keys.add(key);
				return keys;
			}
		};
		if (lower != null) {
			if (upperExclusive != null) {
				changeValueInInterval(lower, upperExclusive, changer);
			} else {
				changeValueForAllTimeStampsGreaterOrEqual(lower, changer);
			}
		} else {
			if (upperExclusive != null) {
				changeValueForAllTimeStampsLessThan(upperExclusive, changer);
			} else {
				changeValueForAllTimeStamps(changer);
			}
		}
	}

	/**
	 * Behaves like addKey with upperExclusive null, and a null lower adds the key for all
	 * transactions.
	 */
	public void addKeyForAllGreaterOrEqual(final TransactionInfo lower,  final long key) {
		IChanger<Set<Long>> changer = new IChanger<Set<Long>>() {
			@Override
			public Set<Long> apply(Set<Long> keys) {
				keys.add(key);
				return keys;
			}
		};
		if (lower != null) {
			changeValueForAllTimeStampsGreaterOrEqual(lower, changer);
		} else {
				changeValueForAllTimeStamps(changer);
			}
		}


	/**
	 * Unlike addKey, both bounds go straight to the interval change, with no null checks for open
	 * ends.
	 */
	public void removeKey(final TransactionInfo lower, final TransactionInfo upperExclusive, final long key) {
		changeValueInInterval(lower, upperExclusive, new IChanger<Set<Long>>() {
			@Override
			public Set<Long> apply(Set<Long> keys) {
				keys.remove(key);
				return keys;
			}
		});
	}
	
	/**
	 * Removes the change at the specified transaction info.
	 * 
	 * @param transactionInfo
	 */
	@Override
	public void removeChangeAt(final TransactionInfo transactionInfo) {
		super.removeChangeAt(transactionInfo);
	}


	@Override
	protected String timeStampToString(TransactionInfo transactionInfo) {
		// For a transaction with id 7, the result is "(7," followed by the string form of its time
		// and ")".
		return "(" + transactionInfo.getId() + "," + transactionInfo.getTime() + ")";
	}

}
