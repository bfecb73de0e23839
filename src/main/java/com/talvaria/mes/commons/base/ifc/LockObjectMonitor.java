package com.talvaria.mes.commons.base.ifc;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to handles rules for locking in process objects.
 * 
 * This class is not thread safe.
 */
public class LockObjectMonitor {

	/**
	 * Static, so every monitor shares it: switching the check off through setDoCheckOwner disables
	 * it for all instances at once.
	 */
	private static AtomicBoolean					doCheckOwner	= new AtomicBoolean(true);
	private static final Log						LOGGER			= LogFactory.getLog(LockObjectMonitor.class);
	/**
	 * Set by the first add and cleared by remove when no keys of any type are left.
	 * While set, checkRules rejects any other caller key.
	 */
	private Long									ownerKey;
	/**
	 * Per object type, the locked keys in the order they were added. A key appears again each time
	 * the same object is added again.
	 */
	private Map<String, List<Long>>					mapOfKeys		= new HashMap<String, List<Long>>();

	/**
	 * Enable/disable the check of lock owner. Default is true => check owner!
	 * 
	 * @param enableCheck
	 *            true = enable the owner check
	 */
	public static void setDoCheckOwner(final boolean enableCheck) {
		doCheckOwner.set(enableCheck);
	}

	/**
	 * Check the rules for locking an indication object.
	 * 
	 * @param callerKey
	 *            key of object that locks (e.g. rtPhase key)
	 * @param objectKey
	 *            key of object to be locked
	 * @param objectType
	 *            the objectType of the object to be locked
	 */
	public void checkRules(final Long callerKey, final Long objectKey, final String objectType) {
		infoLogKeys(String.format("Check of objectKey=%d objectType=%s. ", objectKey, objectType), objectType);

		// The owner check runs before the sequence check, so a different caller fails even for a
		// key that is already held.
		if (doCheckOwner.get()) {
			checkOwner(callerKey);
		}
		checkKeySequence(callerKey, objectKey, objectType);
	}

	private void checkOwner(final Long callerKey) {
		if (ownerKey != null) {
			if (!ownerKey.equals(callerKey)) {
				String s = String.format("Owner check fails: bad owner %d. The owner is expected to be %d. "
						+ "The same owner is expected to lock objects in the same thread. ", callerKey, ownerKey);
				LOGGER.warn(s);
				throw new IllegalArgumentException(s);
			}
		}
	}

	private void checkKeySequence(final Long callerKey, final Long objectKey, final String objectType) {

		List<Long> theKeys = mapOfKeys.get(objectType);
		if (theKeys != null) {
			// Locking an object again skips the ordering rule, because its key is already in the
			// list.
			if (theKeys.contains(objectKey)) {
				// objectLock is already acquired. No further checks are
				// necessary and we do stop here.
				return;
			}
			// An empty list yields -1, so any non-negative key passes. Example: with keys 5 and 9
			// held, locking 7 fails and locking 12 passes.
			Long highestKey = theKeys.isEmpty() ? Long.valueOf(-1) : theKeys.stream().max(Comparator.comparing(Long::valueOf)).orElseGet(null);
			if (highestKey != null) {
				// Equal keys never get here because held keys return above, so only a strictly
				// lower key is rejected.
				if (highestKey.compareTo(objectKey) > 0) {
					String s = String.format("Key check fails: Objects of same type must be locked in a sequence with "
							+ "ascending keys. %s The key of the object to be locked is %d %s (rtPhaseKey=%d), "
							+ "but it must be higher than %d. ", StringConstants.LINE_BREAK, objectKey, objectType, callerKey,
							highestKey);
					LOGGER.warn(String.format("%s%s %s", s, StringConstants.LINE_BREAK, getLogMsgKeySequence(objectType, theKeys)));
					throw new IllegalArgumentException(s);
				}
			}
		}
	}

	private void infoLogKeys(final String prefix, final String objectType) {
		if (LOGGER.isInfoEnabled()) {
			List<Long> theKeys = mapOfKeys.get(objectType);
			if (theKeys != null) {
				LOGGER.info(prefix + getLogMsgKeySequence(objectType, theKeys));
			} else {
				LOGGER.info(String.format("%s No keys of objectType=%s (owner=%d):", prefix, objectType, ownerKey));
			}
		}
	}

	private String getLogMsgKeySequence(final String objectType, final List<Long> theKeys) {
		String s = theKeys.stream().map(k -> k.toString()).collect(Collectors.joining(","));
		return String.format("The locked object keys of objectType=%s (owner=%d): %s", objectType, ownerKey, s);
	}

	/**
	 * Add key of object lock.
	 * 
	 * @param callerKey
	 *            key of object that locks (e.g. rtPhase key)
	 * @param objectKey
	 *            key of object to be locked
	 * @param objectType
	 *            the objectType of the object to be locked
	 */
	public void add(final Long callerKey, final Long objectKey, final String objectType) {
		infoLogKeys(String.format("-> Before add of objectKey=%d objectType=%s. ", objectKey, objectType), objectType);
		if (ownerKey == null) {
			// The first caller becomes the owner. Later adds by other callers do not replace it.
			ownerKey = callerKey; /* remember first owner of lock */
		}
		addKey(objectKey, objectType);
		infoLogKeys(String.format("<- After add of objectKey=%d objectType=%s. ", objectKey, objectType), objectType);
	}

	private void addKey(final Long objectKey, final String objectType) {
		getTheKeysOf(objectType).add(objectKey);
	}

	private List<Long> getTheKeysOf(final String objectType) {
		List<Long> theKeys = null;
		if (!mapOfKeys.containsKey(objectType)) {
			theKeys = new ArrayList<Long>();
			mapOfKeys.put(objectType, theKeys);
		} else {
			theKeys = mapOfKeys.get(objectType);
		}
		return theKeys;
	}

	/**
	 * Remove key of object lock.
	 * 
	 * @param objectKey
	 *            key of object to be removed
	 * @param objectType
	 *            the objectType of the object to be removed
	 */
	public void remove(final Long objectKey, final String objectType) {

		infoLogKeys(String.format("-> Before remove of objectKey=%d objectType=%s. ", objectKey, objectType), objectType);
		// For an unknown type this creates an empty list, so the remove finds nothing.
		List<Long> theKeys = getTheKeysOf(objectType);
		if (!removeLastAppearance(objectKey, theKeys)) {
			infoLogKeys(String.format("### NOTHING found to remove of objectKey=%d objectType=%s. ", objectKey, objectType), objectType);
		}
		infoLogKeys(String.format("<-After remove of objectKey=%d objectType=%s. ", objectKey, objectType), objectType);
		// The owner is cleared only when no keys of any type are held.
		if (mapOfKeys.values().stream().allMatch(List::isEmpty)) {
			if (LOGGER.isInfoEnabled()) {
				LOGGER.debug("Releasing last lock. Therefore clearing the ownerKey.");
			}
			ownerKey = null; /* now it can be re-used */
		}

	}

	/**
	 * Removes the last occurrence of the given key from the list.
	 * 
	 * @param objectKey
	 *            the key to remove
	 * @param theKeys
	 *            the list of keys
	 * @return true if the key was found and removed
	 */
	private boolean removeLastAppearance(final Long objectKey, final List<Long> theKeys) {
		// Scanning backwards removes the most recent occurrence. Example: with keys 3,5,3,
		// removing 3 leaves 3,5.
		for (int i = theKeys.size() - 1; i >= 0; --i) {
			if (theKeys.get(i).equals(objectKey)) {
				theKeys.remove(i);
				return true;
			}
		}
		return false;
	}

}
