package weibo4j;

import java.util.LinkedList;
import java.util.List;

/**
 * Fixed pool of worker threads that take Runnables from one shared FIFO queue.
 */
class Dispatcher {
    private ExecuteThread[] threads;
    private List<Runnable> tasks = new LinkedList<Runnable>();
    /*package*/ Object ticket = new Object();
    private boolean active = true;

    public Dispatcher(String name) {
    	this(name, 1);
    }

    public Dispatcher(String name, int threadCount) {
        this.threads = new ExecuteThread[threadCount];
        for (int i = 0; i < this.threads.length; i++) {
            this.threads[i] = new ExecuteThread(name, this, i);
            // Daemon workers never keep the JVM alive on their own, so queued tasks may never run.
            this.threads[i].setDaemon(true);
            this.threads[i].start();
        }

        Runtime rt = Runtime.getRuntime();
        // On JVM exit this shuts down unless shutdown() already ran, which avoids its
        // IllegalStateException.
        rt.addShutdownHook(new Thread() {
            @Override
            public void run() {
                if (Dispatcher.this.active) {
                    Dispatcher.this.shutdown();
                }
            }
        });
    }

    public synchronized void invokeLater(Runnable task) {
        synchronized (this.tasks) {
            this.tasks.add(task);
        }

        synchronized (this.ticket) {
            // One notify per queued task wakes at most one waiting worker.
            this.ticket.notify();
        }
    }

    public Runnable poll() {
        while (this.active) {
            synchronized (this.tasks) {
                if (this.tasks.size() > 0) {
                    Runnable task = this.tasks.remove(0);
                    if (null != task) {
                        return task;
                    }
                    //if task is null, let the outer loop continue
                }
            }

            synchronized (this.ticket) {
                try {
                    // Checked again under the ticket: a task queued or a shutdown since the check
                    // above is seen here, or its notify is still to come.
                    if (this.active && this.tasks.isEmpty()) {
                        this.ticket.wait();
                    }
                } catch (InterruptedException ie) {
                }
            }
        }

        // Returned only once active is false, that is, after shutdown.
        return null;
    }

    public synchronized void shutdown() {
        if (this.active) {
            this.active = false;
            for (ExecuteThread t : this.threads) {
                t.shutdown();
            }

            synchronized (this.ticket) {
                // Wakes every waiting worker so that each poll sees active false and returns null.
                this.ticket.notifyAll();
            }
        } else {
            // A second call to shutdown throws.
            throw new IllegalStateException("Already shutdown");
        }
    }
}
