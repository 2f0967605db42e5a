// Stand-in for a CameraX provider lambda (R8-merged by kind): kind 20 unbinds every use case.
package unnamed;

public final class ProviderTask implements Runnable {
    public final Object target;

    public ProviderTask(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void run() {
        CameraProviderState provider = (CameraProviderState) target;
        synchronized (provider.lock) {
            provider.useCases.clear();
        }
    }
}
