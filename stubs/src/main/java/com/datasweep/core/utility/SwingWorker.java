// Stand-in for com.datasweep.core.utility.SwingWorker (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.core.utility;

public abstract class SwingWorker {
	public void start() {
	}

	public void join() throws InterruptedException {
	}

    public abstract Object construct();

    public void finished() {
    }

    private Object value;

    public Object getValue() {
        return value;
    }

    public Object get() {
        return value;
    }

    public void interrupt() {
    }
}
