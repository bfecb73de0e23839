package com.talvaria.mes.clientfw.pec.ifc.concurrent;

import com.datasweep.core.utility.SwingWorker;

import javax.swing.SwingUtilities;

/**
 * A SwingWorkerWithProgress is the same as a SwingWorker but with
 * an additional method for doing background progress on Swing components.<br>
 * This is useful when you want to implement a background thread operation 
 * to do things like a smooth slide in action for a slide control or any 
 * other progress thing you can think about.
 */
public abstract class SwingWorkerWithProgress extends SwingWorker
{
	/** A runnable to invoke the progress method on the UI thread. */
    private Runnable progressRunnable;
    
    /**
     * Computes the background progress.  
     * Subclasses must implement this.
     */
    public abstract void progress();
    
    
    /**
     * Schedules a call to the progress method to happen on the
     * event dispatching thread.
     */
    public final void doProgress()
    {
        // One Runnable is built lazily and reused for every call; each queued run calls progress()
        // at the time it executes.
        if (progressRunnable == null)
        {
            progressRunnable = new Runnable()
            {
                public void run()
                {
                    progress();
                }
            };
        }
        // This returns at once. progress() runs later on the event dispatching thread, so the
        // caller cannot assume it has run yet.
        SwingUtilities.invokeLater(progressRunnable);
    }
}
