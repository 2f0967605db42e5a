package unnamed;

/**
 * Resumption frame for FlowSource.collect. It stores the resumed value and re-enters collect with
 * itself.
 */
public final class DispatchContinuation extends SuspendFrame {
  public Object result;
  public final FlowSource parent;
  public int state;

  public DispatchContinuation(FlowSource source, CompletionContinuation completionContinuationImpl) {
    super(completionContinuationImpl);
    this.parent = source;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // sign bit marks the call as resumed
    this.state |= Integer.MIN_VALUE;
    return this.parent.collect(null, this);
  }
}
