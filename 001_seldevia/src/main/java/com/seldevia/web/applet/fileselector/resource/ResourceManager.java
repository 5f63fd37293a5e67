package com.seldevia.web.applet.fileselector.resource;

/**
 * This class is thread-safe.<p>
 *
 * The ResourceManager class encapsulates the notion of a manager of some resource,
 * a resource being some nonmodifiable object.  Subclasses add capability to 
 * manage particular resources through a source object.<BR>
 * Some examples of resource subclasses are the ImageManager and NlsManager.<BR>
 * <BR>
 * The ResourceManager class enforces that it must be initialized
 * before it can be used.  This helps to prevent the possibility of a manager
 * being used before it has a data source to read from.<BR>
 * 
 * @see ImageManager
 * @see NlsManager
 *
 */

public abstract class ResourceManager {

  /**
   * Mark the manager as initialized.  In addition, waiting threads
   * are notified.
   */
  public final void setInitialized() {
    // Releasing the latch wakes every thread blocked in checkInitialized; from then on the manager
    // counts as initialized for good.
    m_latch.release();
  }
  
  /**
   * Blocks until the manager has been initialized.  If the current thread
   * is the one that created the manager and the manager is not yet
   * initialized, a DeadlockException is thrown.
   */
  protected final void checkInitialized() {
    try {
      // If the wait is interrupted the exception is swallowed and the method returns, so the
      // caller may go on before the manager is initialized.
      m_latch.acquire();
    }
    catch(InterruptedException ignore) {}
  }

  /**
   * Checks to see if the instance of this class has already been
   * initialized.  If so, an IllegalStateException is thrown.
   */
  protected final void assertNotInitialized() {
    if (m_latch.isReleased()) {
      throw new IllegalStateException("This manager has already been initialized.");
    }
  }

  /**
   * Checks to see if the instance of this class has already been
   * initialized. 
   * Return true or false.
   */ 
  public boolean isInitialized() {
      return m_latch.isReleased();
   } 

  private class SafeLatch {

    public SafeLatch() {
      // The thread that builds the manager, not the one that initializes it, is the one refused by
      // acquire.
      m_creator = Thread.currentThread();
    }

    public synchronized void release() {
      m_bReleased = true;
      notifyAll();
    }

    public synchronized boolean isReleased() {
      return m_bReleased;
    }

    /**
     * The latch never resets, so once released every acquire returns at once.
     */
    public void acquire() throws InterruptedException {    
      if (Thread.interrupted()) {
        throw new InterruptedException();
      }

      // If it's the thread that created this thing 
      // that is waiting for released state true
      if (!isReleased() && m_creator == Thread.currentThread()) {
        throw new DeadlockException("The current thread cannot use " +
          "the manager until it has initialized it.");
      }
      
      synchronized(this) {
        // The loop guards against spurious wakeups; only release() sets the flag.
        while (!m_bReleased) {
          wait();
        }
      } 
    }

    private final Thread m_creator;
    private boolean m_bReleased = false;

  }

  private class DeadlockException extends RuntimeException {
    DeadlockException(String message) {
      super(message);
    }
  }

  private final SafeLatch m_latch;

  {
    m_latch = new SafeLatch();
  }

}
