package com.talvaria.mes.commons.base.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * This class is used to simulate barcode input.<br>
 * It can take a list of barcodes and simulates them in the order of their addition.
 * After the barcodes were simulated instances of this class can be used to help with 
 * waiting for the scanning to happen in other threads.
 */
public class BarcodeInputSimulator {
    
    // Time to wait when polling whether scanning has finished.
    private static final int SLEEP_TIME_FOR_WAITING = 1000;
    
    // The BarcodeListener to use to simulate the barcode scans.
    private BarcodeListener barcodeListener;
    // The list of barcodes to simulate.
    private List<String> barcodesToSimulate = new ArrayList<String>();
    // Flag if a simulation is running.
    private boolean simulationIsRunning = false;
    // Number of simulations requested by simulate() that have not yet completed.
    private volatile int simulationsPending = 0;
    // Time in millis for the last simulation.
    private long timeMillisForLastSimulation = 0L;
    
    /**
     * Constructs the BarcodeInputSimulator.
     * @param theBarcodeListener the BarcodeListener to use to simulate the barcode scans.
     */
    public BarcodeInputSimulator(BarcodeListener theBarcodeListener) {
        if (theBarcodeListener == null) {
            throw new IllegalArgumentException("theBarcodeListener must not be null");
        }
        barcodeListener = theBarcodeListener;
    }

    /**
     * Adds a barcode to simulate.
     * Simulated barcodes are simulated in the order they have been added.
     * @param barcode the barcode to simulate.
     */
    public void addBarcodeToSimulate(final String barcode) {
        barcodesToSimulate.add(barcode);
    }

    /**
     * Adds a collection of barcodes to simulate.
     * Simulated barcodes are simulated in the order they have been added.
     * @param barcodes the barcodes to simulate.
     */
    public void addBarcodesToSimulate(final Collection<String> barcodes) {
        // A null collection makes ArrayList.addAll throw a NullPointerException.
        barcodesToSimulate.addAll(barcodes);
    }
    
    /**
     * Clears list of barcodes to simulate.
     * By calling clearBarcodesToSimulate simulate() will do nothing.
     */
    public void clearBarcodesToSimulate() {
        barcodesToSimulate.clear();
    }
    
    /**
     * Simulates all barcodes that have been added before.
     */
    public void simulate() {
        // Scans run later on the Swing event dispatch thread, like real key input. This method
        // returns before any barcode has been fed.
        synchronized (this) {
            simulationsPending++;
        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // A run queued while another is in progress does nothing. The running flag is only
                // set once this task executes, so right after simulate() the flag may still be
                // false.
                if (!setSimulationState(true, 0L)) {
                    return;
                }
                long startTimeMillis = System.currentTimeMillis();
                // The list is read, not drained, so every simulate() replays the same barcodes
                // until clearBarcodesToSimulate() is called.
                for (String barcode : barcodesToSimulate) {
                    barcodeListener.simulateScanInput(barcode);
                }
                long endTimeMillis = System.currentTimeMillis();
                // Only the feeding loop is timed. For example, three barcodes fed in 12 ms store
                // 12.
                setSimulationState(false, endTimeMillis - startTimeMillis);
            }
        });
    }
    
    // Synchronize setting the simulation state,
    // so it is safe to call this method from another thread than 
    // waitForSimulationToFinish().
    private synchronized boolean setSimulationState(boolean isRunning, long durationMillis) {
        // The attempt to start a simulation is ignored,
        // if a simulation is running.
        if (simulationIsRunning && isRunning) {
            simulationsPending--;
            return false;
        } else {
            if (!isRunning) {
                simulationsPending--;
            }
            // Starting resets the stored duration to 0, so during a run
            // getTimeMillisForLastSimulation() returns 0.
            simulationIsRunning = isRunning;
            timeMillisForLastSimulation = durationMillis;
            return true;
        }
    }
    
    /**
     * Can be called by other threads to wait for a running simulation to finish.
     * This method must not be called by the Swing event dispatch thread used for simulation,
     * otherwise the simulation could never run and this method would never return.
     * @throws MESRuntimeException if the waiting thread is interrupted
     */
    public void waitForSimulationToFinish() {
        // The count is polled once per SLEEP_TIME_FOR_WAITING, so the return can lag the end of the
        // run by up to one second.
        while (simulationsPending > 0) {
            try {
                Thread.sleep(SLEEP_TIME_FOR_WAITING);
            } catch (InterruptedException ie) {
                throw new MESRuntimeException(ie);
            }
        }
    }
    
    /**
     * @return Returns the timeMillisForLastSimulation.
     */
    public long getTimeMillisForLastSimulation() {
		return timeMillisForLastSimulation;
	}

}
