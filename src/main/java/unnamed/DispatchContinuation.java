package unnamed;

/**
 * Resumption frame for Channel.collect. It stores the resumed value and re-enters collect with
 * itself.
 */
public final class DispatchContinuation extends ContinuationBase {
  public Object result;
  public final Channel parent;
  public int state;

  public DispatchContinuation(Channel source, ContinuationHandle completionContinuationImpl) {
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
