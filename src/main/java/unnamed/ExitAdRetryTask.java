/*
 * Posted by the controller 50 ms after a failed load; it only fires the controller's exit
 * callback.
 */
package unnamed;

class ExitAdRetryTask implements Runnable {
    final ExitAdController owner;

    ExitAdRetryTask(ExitAdController controller) {
        this.owner = controller;
    }

    @Override
    public void run() {
        owner.callback.onAction();
    }
}
