/*
 * Wraps a Thread with a Playing, Stopping, Stopped state guarded by the object's monitor. doStart
 * marks the state Playing and starts the thread. Subclasses loop in run while myState() is Playing
 * and must set Stopped when they leave, because doStop waits for exactly that.
 */
package com.prisatro.pjmedia;

public class OnetimeThread extends Thread {
    public enum State {
        Playing,
        Stopping,
        Stopped,
    }
    
    private State m_state = State.Stopped;
    
    public OnetimeThread(String name) {
        super(name);
        m_state = State.Stopped;
    }
    
    /**
     * start can run only once per Thread, so a stopped instance cannot be started again; a new
     * object is needed.
     */
    synchronized public void doStart() {
        if (myState() == State.Playing) {
            return;
        }
        setState(State.Playing);
        start();
    }
    
    synchronized public void doStop() {
        if (myState() == State.Playing) {
            setState(State.Stopping);
            // wait releases the monitor, so run can still call setState while doStop blocks here.
            waitForState(State.Stopped);
        }
    }   

    public void setState(State state) {
        synchronized (this) {
            m_state = state;
            notifyAll();
        }
    }

    public State myState() {
        synchronized (this) {
            return m_state;
        }
    }

    public void waitForState(State state) {
        synchronized (this) {
            while (m_state != state) {
                try { wait(); } catch (InterruptedException e) {e.printStackTrace();}
            }
        }
    }
    
    /**
     * Returns as soon as the state is not Playing, so Stopping already ends this wait, unlike
     * waitForState(Stopped).
     */
    public void waitForStop() {
        synchronized (this) {
            while (m_state == State.Playing) {
                try { wait(); } catch (InterruptedException e) {e.printStackTrace();}
            }
        }
    }
}
