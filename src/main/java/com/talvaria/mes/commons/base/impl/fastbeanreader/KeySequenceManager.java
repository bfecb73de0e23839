package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.SPOutput;
import com.datasweep.compatibility.client.SPParameter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.HashMap;
import java.util.Map;

/**
 * This class has a thin layer of caching on top of
 * plant connects key generation, i.e. the dsGetMultipleRuntimeIds AND dsGetMultipleBuildtimeIds stored procedure.
 * 
 * Calling the server stored procedure is relatively costly, so we have our local pool of keys
 * which we use as soon as possible.
 * 
 * Different sequences of keys are supported.
 */
class KeySequenceManager {
	
	/**
	 * Sequences of keys, by the name of their stored procedure.
	 */
	private Map<String, KeySequence> keySequenceMap = new HashMap<>();

	/**
	 * initial number of keys we are requesting from the dsGetMultipleRuntimeIds stored procedure.
	 */
	public static final int DEFAULT_KEY_FETCH_SIZE = 100;

	/**
	 * This block size is used for every sequence, the build-time one included.
	 */
	private int runtimeKeyFetchSize = DEFAULT_KEY_FETCH_SIZE;
	
	/**
	 * standard identifier of the base key generation stored procedure
	 */
	public static final String SEQUENCE_RUNTIME = "dsGetMultipleRuntimeIds";

	/**
	 * standard identifier of the base key generation stored procedure
	 */
	public static final String SEQUENCE_BUILDTIME = "dsGetMultipleBuildtimeIds";

	/**
	 * 
	 * getRuntimeKeyFetchSize
	 * 
	 * @return int
	 */
	public int getRuntimeKeyFetchSize() {
		return runtimeKeyFetchSize;
	}

	/**
	 * 
	 * @param pRuntimeKeyFetchSize
	 * setRuntimeKeyFetchSize
	 */
	public void setRuntimeKeyFetchSize(int pRuntimeKeyFetchSize) {
		this.runtimeKeyFetchSize = pRuntimeKeyFetchSize;
	}

	/**
	 * returns the next key upon a specific key sequence. Keys for this sequence are
	 * fetched en bloc.
	 * 
	 * 
	 * @return long
	 */
	public synchronized long getNextKey(String seqName) {
		// Synchronized because the HashMap and the counters of every sequence are read and changed
		// only through this method.
		final KeySequence keySequence = getKeySequence(seqName);
		// Once the current key has reached the end of the cached block, a new block is fetched from
		// the server and its first key is returned.
		if (keySequence.getCurrentKey() >= keySequence.getEndKey()) {
			fetchKeys(getRuntimeKeyFetchSize(), seqName);
			return keySequence.getCurrentKey();
		}
		keySequence.setCurrentKey(keySequence.getCurrentKey() + 1);
		return keySequence.getCurrentKey();
	}

	/**
	 * returns the cached key sequence information. If it does not exist yet, a
	 * new key sequence is created and cached.
	 * 
	 * @param seqName
	 * @return KeySequence
	 */
	private KeySequence getKeySequence(String seqName) {

		KeySequence keySequence = keySequenceMap.get(seqName);
		if (keySequence == null) {
			keySequence = new KeySequence();
			keySequenceMap.put(seqName, keySequence);
		}
		return keySequence;
	}

	/**
	 * based on the stored procedure for that specific sequence, the number of
	 * requested keys is fetched en bloc. The start and end value of the fetched
	 * block are stored in the key sequence.
	 */
	private void fetchKeys(final int numberOfKeys, final String seqName) {

		// build the parameters for the plant connectivity stored procedure
		final SPParameter[] parms = new SPParameter[3];
		// The stored procedure reads its parameters by position: index 1 and 2 are read back below
		// as the start and end of the block.
		final SPParameter arg1 = new SPParameter(); // Input - number of Ids to create
		final SPParameter arg2 = new SPParameter(); // Output - beginning of ID block
		final SPParameter arg3 = new SPParameter(); // Output - end of ID block

		arg1.setType(1);
		arg1.setDataType(2);
		arg1.setSimpleValue(numberOfKeys);

		arg2.setType(3);
		arg2.setDataType(2);
		arg2.setSimpleValue(0);

		arg3.setType(3);
		arg3.setDataType(2);
		arg3.setSimpleValue(0);

		parms[0] = arg1;
		parms[1] = arg2;
		parms[2] = arg3;

		Response response = PCContext.getFunctions().getStoredProcArrayDataFromActive(seqName, parms, null);
		// On an error response the cached sequence stays as it was, and the next call tries to
		// fetch again.
		if (response.isError()) {
			throw new RuntimeException(response.getFirstErrorMessage());
		}
		SPOutput output = (SPOutput) response.getResult();
		final SPParameter[] spParms = output.getParameters();

		final KeySequence keySequence = getKeySequence(seqName);
		// The output values arrive as strings. Non-numeric text throws NumberFormatException.
		keySequence.setStartKey(Long.parseLong(spParms[1].getSimpleValue()));
		keySequence.setEndKey(Long.parseLong(spParms[2].getSimpleValue()));

		// The block must start above 0 and must not end before it starts. A block of a single key,
		// where start equals end, is accepted.
		if (keySequence.getStartKey() > keySequence.getEndKey() 
			|| keySequence.getStartKey() <= 0) {
			throw new RuntimeException("Fetched Keys are invalid start=" + keySequence.getStartKey() + 
					", end=" + keySequence.getEndKey());
		}
		keySequence.setCurrentKey(keySequence.getStartKey());
	}


	/**
	 * standard shortcut
	 */
	public long getNextRuntimeKey() {
		return getNextKey(SEQUENCE_RUNTIME);
	}

	/**
	 * standard shortcut
	 */
	public long getNextBuildtimeKey() {
		return getNextKey(SEQUENCE_BUILDTIME); 
	}
}
