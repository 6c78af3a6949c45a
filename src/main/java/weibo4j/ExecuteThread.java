/*
 * Worker thread that repeatedly takes tasks from its Dispatcher's poll and runs them until its
 * alive flag is cleared.
 */
package weibo4j;

class ExecuteThread extends Thread {
    Dispatcher dispatcher;
    private boolean alive = true;

    ExecuteThread(String name, Dispatcher dispatcher, int i) {
        super(name + "[" + i + "]");
        this.dispatcher = dispatcher;
    }

    public void shutdown() {
        this.alive = false;
    }

    @Override
    public void run() {
        while (alive) {
            // After the dispatcher shuts down, poll returns null, and the loop then exits because
            // alive is false.
            Runnable task = this.dispatcher.poll();
            if (null != task) {
                try {
                    task.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
