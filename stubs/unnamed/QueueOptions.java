// Stand-in for Flutter's BinaryMessenger.TaskQueueOptions.
package unnamed;

public class QueueOptions {
}
