/*
 * Stores a block's start key, end key and current key as plain mutable longs without any checks,
 * so keeping them consistent is up to the caller. By default the current key 0 already lies beyond
 * the end key -1.
 */
package com.talvaria.mes.commons.base.impl.fastbeanreader;

/**
 * One cached block of keys of a key sequence, as fetched by the {@link KeySequenceManager}.
 * A new sequence holds no block yet, so its current key is already past its end key and the
 * first request fetches a block.
 */
class KeySequence {

	private long startKey = 0;

	private long endKey = -1;

	private long currentKey = 0;

	public long getStartKey() {
		return startKey;
	}

	public void setStartKey(long pStartKey) {
		this.startKey = pStartKey;
	}

	public long getEndKey() {
		return endKey;
	}

	public void setEndKey(long pEndKey) {
		this.endKey = pEndKey;
	}

	public long getCurrentKey() {
		return currentKey;
	}

	public void setCurrentKey(long pCurrentKey) {
		this.currentKey = pCurrentKey;
	}
}
