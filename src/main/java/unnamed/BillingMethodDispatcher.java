/*
 * Routes one incoming channel message to a billing operation chosen by the opcode fixed at
 * construction, unpacking arguments by position from a List message and answering through the
 * SuspendBody. Opcodes 4, 5, 11 and the default build a success or failure reply list and call
 * suspendBody.reply directly. The rest wrap the SuspendBody in a ReplyAdapter and hand a
 * ResultListener to the PlayBillingClient held by the BillingHostImpl, which answers later. The
 * host's client field is shared state: opcode 10 creates and stores it, and opcode 11 ends and
 * clears it. Opcodes 0–3, 6–9 and 12 answer with the host's not-ready error while it is null, and
 * opcode 5 reports it as a failure, so connecting must come first.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;

public final class BillingMethodDispatcher implements MessageReceiver {
  /**
   * Selects the branch in onMessage; values 0–12 have their own case, and any other value falls to
   * the feature check in the default branch.
   */
  public final int opcode;
  /**
   * Every branch casts this to BillingHostImpl to reach its client, activity, context and
   * callbacks fields.
   */
  public final BillingHost handler;

  public BillingMethodDispatcher(BillingHost handler, int opcode) {
    this.opcode = opcode;
    this.handler = handler;
  }

  @Override
  public final void onMessage(Object obj, SuspendBody suspendBody) {
    int i = this.opcode;
    BillingHost host = this.handler;
    switch (i) {
      case 0: {
        // The single argument is the token string, copied into TokenParams before the client call;
        // runtime failures thrown synchronously by the client become an "error" ChannelError
        // carrying the message and stack trace.
        String item = (String) ((List) obj).get(0);
        ReplyAdapter reply = new ReplyAdapter(16, suspendBody);
        PlayBillingClient client = ((BillingHostImpl) host).client;
        if (client == null) {
          ErrorReplies.send(reply, BillingHostImpl.notReadyError());
        } else {
          try {
            TokenParams params = new TokenParams(1);
            params.token = item;
            client.acknowledge(new ResultListener(20, reply), params);
          } catch (RuntimeException e) {
            ErrorReplies.send(reply, new ChannelError("error", e.getMessage(), Log.getStackTraceString(e)));
          }
        }
        return;
      }
      case 1: {
        // Same shape as opcode 0, but the token goes to consume, with a different ReplyAdapter and
        // ResultListener variant.
        String item = (String) ((List) obj).get(0);
        ReplyAdapter reply = new ReplyAdapter(9, suspendBody);
        PlayBillingClient client = ((BillingHostImpl) host).client;
        if (client == null) {
          ErrorReplies.send(reply, BillingHostImpl.notReadyError());
        } else {
          try {
            ResultListener listener = new ResultListener(21, reply);
            TokenParams params = new TokenParams(2);
            params.token = item;
            client.consume(listener, params);
          } catch (RuntimeException e) {
            ErrorReplies.send(reply, new ChannelError("error", e.getMessage(), Log.getStackTraceString(e)));
          }
        }
        return;
      }
      case 2: {
        ProductKind kind = (ProductKind) ((List) obj).get(0);
        ReplyAdapter reply = new ReplyAdapter(11, suspendBody);
        BillingHostImpl impl = (BillingHostImpl) host;
        if (impl.client == null) {
          ErrorReplies.send(reply, BillingHostImpl.notReadyError());
        } else {
          try {
            String type;
            // Maps the enum to the client's type string; for example, SUBS gives "subs". An
            // unmatched value throws NoWhenBranchMatchedException, which is a RuntimeException, so
            // it is caught below and sent as an "error" reply.
            switch (kind) {
              case INAPP:
                type = "inapp";
                break;
              case SUBS:
                type = "subs";
                break;
              default:
                throw new NoWhenBranchMatchedException();
            }
            PlayBillingClient client = impl.client;
            ResultListener listener = new ResultListener(19, reply);
            // runAsync receives the query task, 30000L and a timeout task; a null return is
            // treated as failure, so the client's timeout result is logged with
            // MISSING_RESULT_FROM_EXECUTE_ASYNC and delivered with an empty list, and the reply is
            // still sent.
            if (PlayBillingClient.runAsync(new QueryTask(client, listener, type, 3), 30000L, new TimeoutTask(14, client, listener), client.callbackHandler(), client.backgroundExecutor()) == null) {
              ResultInfo result = client.timeoutResult();
              client.logFailure(9, result, FailureReason.MISSING_RESULT_FROM_EXECUTE_ASYNC);
              FrozenList empty = RegularFrozenList.EMPTY;
              listener.deliverWithList(result, EmptyList.INSTANCE);
            }
          } catch (RuntimeException e) {
            ErrorReplies.send(reply, new ChannelError("error", e.getMessage(), Log.getStackTraceString(e)));
          }
        }
        return;
      }
      case 3: {
        List list = (List) ((List) obj).get(0);
        ReplyAdapter reply = new ReplyAdapter(15, suspendBody);
        BillingHostImpl impl = (BillingHostImpl) host;
        if (impl.client == null) {
          ErrorReplies.send(reply, BillingHostImpl.notReadyError());
        } else {
          try {
            ParamsBuilder builder = new ParamsBuilder(14);
            // If the converted products stay null, the IllegalArgumentException is caught below
            // like any client failure and reported as an "error" reply.
            builder.setProducts(ProductConverter.toProducts(list));
            if (builder.products == null) {
              throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            ProductQuery query = new ProductQuery(builder);
            impl.client.queryDetails(query, new DetailsCallback(5, impl, reply));
          } catch (RuntimeException e) {
            ErrorReplies.send(reply, new ChannelError("error", e.getMessage(), Log.getStackTraceString(e)));
          }
        }
        return;
      }
      case 4: {
        List c;
        FlowParams params = (FlowParams) ((List) obj).get(0);
        // A ChannelError keeps its code, message and details; any other Throwable is reported as
        // its simple class name, its toString text, and a cause-plus-stack-trace string, so the
        // failure list always has three elements.
        try {
          c = Replies.success(((BillingHostImpl) host).launchFlow(params));
        } catch (Throwable th) {
          if (th instanceof ChannelError) {
            ChannelError error = (ChannelError) th;
            c = Replies.failure(new Object[]{error.code, error.errorMessage, error.details});
          } else {
            c = Replies.failure(new String[]{th.getClass().getSimpleName(), th.toString(), "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th)});
          }
        }
        suspendBody.reply(c);
        return;
      }
      case 5: {
        List c;
        try {
          PlayBillingClient client = ((BillingHostImpl) host).client;
          // A missing client is thrown rather than replied, so the shared catch formats it like
          // any other failure.
          if (client != null) {
            c = Replies.success(client.isReady());
          } else {
            throw BillingHostImpl.notReadyError();
          }
        } catch (Throwable th) {
          if (th instanceof ChannelError) {
            ChannelError error = (ChannelError) th;
            c = Replies.failure(new Object[]{error.code, error.errorMessage, error.details});
          } else {
            c = Replies.failure(new String[]{th.getClass().getSimpleName(), th.toString(), "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th)});
          }
        }
        suspendBody.reply(c);
        return;
      }
      case 6: {
        ReplyAdapter reply = new ReplyAdapter(7, suspendBody);
        PlayBillingClient client = ((BillingHostImpl) host).client;
        if (client == null) {
          ErrorReplies.send(reply, BillingHostImpl.notReadyError());
        } else {
          try {
            ResultListener listener = new ResultListener(23, reply);
            // As in opcode 2, a null from runAsync is turned into an immediate failure
            // notification carrying the timeout result.
            if (PlayBillingClient.runAsync(new ClientTask(4, client, listener), 30000L, new TimeoutTask(12, client, listener), client.callbackHandler(), client.backgroundExecutor()) == null) {
              client.notifyDetailsFailure(listener, client.timeoutResult(), FailureReason.MISSING_RESULT_FROM_EXECUTE_ASYNC, null);
            }
          } catch (RuntimeException e) {
            ErrorReplies.send(reply, new ChannelError("error", e.getMessage(), Log.getStackTraceString(e)));
          }
        }
        return;
      }
      case 7: {
        ReplyAdapter reply = new ReplyAdapter(12, suspendBody);
        BillingHostImpl impl = (BillingHostImpl) host;
        if (impl.client == null) {
          ErrorReplies.send(reply, BillingHostImpl.notReadyError());
        } else if (impl.activity == null) {
          ErrorReplies.send(reply, new ChannelError("ACTIVITY_UNAVAILABLE", "Not attempting to show dialog", null));
        } else {
          try {
            impl.client.showInfoDialog(impl.activity, new ResultListener(22, reply));
          } catch (RuntimeException e) {
            ErrorReplies.send(reply, new ChannelError("error", e.getMessage(), Log.getStackTraceString(e)));
          }
        }
        return;
      }
      case 8: {
        ReplyAdapter reply = new ReplyAdapter(8, suspendBody);
        PlayBillingClient client = ((BillingHostImpl) host).client;
        if (client == null) {
          ErrorReplies.send(reply, BillingHostImpl.notReadyError());
        } else {
          try {
            ResultListener listener = new ResultListener(16, reply);
            ClientTask task = new ClientTask(3, client, listener);
            // Unlike opcodes 2, 6 and 12, the third runAsync argument here is a FallbackTask; a
            // null return still reports the timeout result, through the availability failure call.
            if (PlayBillingClient.runAsync(task, 30000L, new FallbackTask(11, client, listener), client.callbackHandler(), client.backgroundExecutor()) == null) {
              client.notifyAvailabilityFailure(listener, client.timeoutResult(), FailureReason.MISSING_RESULT_FROM_EXECUTE_ASYNC, (Throwable) null);
            }
          } catch (RuntimeException e) {
            ErrorReplies.send(reply, new ChannelError("error", e.getMessage(), Log.getStackTraceString(e)));
          }
        }
        return;
      }
      case 9: {
        ReplyAdapter reply = new ReplyAdapter(14, suspendBody);
        BillingHostImpl impl = (BillingHostImpl) host;
        if (impl.client == null) {
          ErrorReplies.send(reply, BillingHostImpl.notReadyError());
        } else if (impl.activity == null) {
          ErrorReplies.send(reply, new ChannelError("ACTIVITY_UNAVAILABLE", "Not attempting to show dialog", null));
        } else {
          try {
            // The set holds the single Integer 2 and is passed unchanged into MessageParams.
            HashSet hashSet = new HashSet();
            hashSet.add(Integer.valueOf(2));
            impl.client.showMessages(impl.activity, new MessageParams(hashSet), new ResultListener(18, reply));
          } catch (RuntimeException e) {
            ErrorReplies.send(reply, new ChannelError("error", e.getMessage(), Log.getStackTraceString(e)));
          }
        }
        return;
      }
      case 10: {
        List args = (List) obj;
        // Arguments by position are a Long forwarded to the ConnectionListener, the BillingMode,
        // and the pending-purchase params; the wrong order fails these casts before any reply is
        // made.
        long longValue = ((Long) args.get(0)).longValue();
        BillingMode mode = (BillingMode) args.get(1);
        PendingPurchasesParams pendingPurchaseEnabledParams = (PendingPurchasesParams) args.get(2);
        ReplyAdapter reply = new ReplyAdapter(10, suspendBody);
        BillingHostImpl impl = (BillingHostImpl) host;
        PlayBillingClient client = impl.client;
        // An existing client is reused; only a null client causes a new one to be built, which is
        // stored on the host before connecting so that later opcodes see it.
        if (client == null) {
          Context context = impl.context;
          PurchaseCallbacks callbacks = impl.callbacks;
          ClientBuilder builder = new ClientBuilder(context);
          builder.pendingPurchases = new PendingPurchasesConfig(pendingPurchaseEnabledParams.enabled);
          // ALTERNATIVE_BILLING_ONLY sets the alternative-only flag, and USER_CHOICE_BILLING
          // installs a choice listener wired to the host callbacks. PLAY_BILLING_ONLY and any
          // unknown mode leave the builder as it is, the latter with an error log.
          switch (mode) {
            case ALTERNATIVE_BILLING_ONLY:
              builder.alternativeOnly = true;
              break;
            case USER_CHOICE_BILLING:
              builder.userChoiceListener = new ResultListener(1, callbacks);
              break;
            case PLAY_BILLING_ONLY:
              break;
            default:
              Log.e("BillingClientFactoryImpl", "Unknown BillingChoiceMode " + mode + ", Defaulting to PLAY_BILLING_ONLY");
              break;
          }
          builder.purchasesListener = new ParamsBuilder(10, callbacks);
          // Each setup check below reports through Errors.invalidSetup and returns before a client
          // is stored or a connection is started.
          if (context == null) {
            Errors.invalidSetup("Please provide a valid Context.");
            return;
          }
          if (builder.purchasesListener == null) {
            if (builder.userChoiceListener != null) {
              Errors.invalidSetup("Please provide a valid listener for Google Play Billing purchases updates when enabling User Choice Billing.");
              return;
            }
            if (!builder.alternativeOnly) {
              Errors.invalidSetup("Please provide a valid listener for purchases updates.");
              return;
            }
            client = builder.needsExtendedClient() ? new ExtendedBillingClient(context, builder) : new PlayBillingClient(context, builder);
          } else {
            if (builder.pendingPurchases == null) {
              Errors.invalidSetup("Pending purchases for one-time products must be supported.");
              return;
            }
            if (builder.purchasesListener != null) {
              ResultListener userChoiceListener = builder.userChoiceListener;
              PendingPurchasesConfig pendingPurchases = builder.pendingPurchases;
              ParamsBuilder purchasesListener = builder.purchasesListener;
              // builder.needsExtendedClient() picks the extended or plain client class, and
              // whether a choice listener was set picks the constructor overload.
              if (userChoiceListener == null) {
                client = builder.needsExtendedClient()
                    ? new ExtendedBillingClient(pendingPurchases, context, purchasesListener, builder)
                    : new PlayBillingClient(pendingPurchases, context, purchasesListener, builder);
              } else {
                ResultListener choiceListener = builder.userChoiceListener;
                client = builder.needsExtendedClient()
                    ? new ExtendedBillingClient(pendingPurchases, context, purchasesListener, choiceListener, builder)
                    : new PlayBillingClient(pendingPurchases, context, purchasesListener, choiceListener, builder);
              }
            } else {
              PendingPurchasesConfig pendingPurchases = builder.pendingPurchases;
              client = builder.needsExtendedClient()
                  ? new ExtendedBillingClient(pendingPurchases, context, builder)
                  : new PlayBillingClient(pendingPurchases, context, builder);
            }
          }
          impl.client = client;
        }
        try {
          // Runs for both new and reused clients; the ConnectionListener receives the host, the
          // reply adapter and the Long argument.
          client.startConnection(new ConnectionListener(impl, reply, longValue));
        } catch (RuntimeException e) {
          ErrorReplies.send(reply, new ChannelError("error", e.getMessage(), Log.getStackTraceString(e)));
        }
        return;
      }
      case 11: {
        List c;
        try {
          BillingHostImpl impl = (BillingHostImpl) host;
          PlayBillingClient client = impl.client;
          if (client != null) {
            // Ends the connection and clears the host's client, so the next opcode 10 builds a
            // fresh one; with no client, this still replies success(null).
            client.endConnection();
            impl.client = null;
          }
          c = Replies.success(null);
        } catch (Throwable th) {
          if (th instanceof ChannelError) {
            ChannelError error = (ChannelError) th;
            c = Replies.failure(new Object[]{error.code, error.errorMessage, error.details});
          } else {
            c = Replies.failure(new String[]{th.getClass().getSimpleName(), th.toString(), "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th)});
          }
        }
        suspendBody.reply(c);
        return;
      }
      case 12: {
        ReplyAdapter reply = new ReplyAdapter(13, suspendBody);
        PlayBillingClient client = ((BillingHostImpl) host).client;
        if (client == null) {
          ErrorReplies.send(reply, BillingHostImpl.notReadyError());
        } else {
          try {
            ResultListener listener = new ResultListener(17, reply);
            ClientTask task = new ClientTask(2, client, listener);
            // A null from runAsync is logged with MISSING_RESULT_FROM_EXECUTE_ASYNC, and the
            // timeout result is delivered directly to the listener.
            if (PlayBillingClient.runAsync(task, 30000L, new TimeoutTask(11, client, listener), client.callbackHandler(), client.backgroundExecutor()) == null) {
              ResultInfo result = client.timeoutResult();
              client.logFailure(13, result, FailureReason.MISSING_RESULT_FROM_EXECUTE_ASYNC);
              listener.deliver(result);
            }
          } catch (RuntimeException e) {
            ErrorReplies.send(reply, new ChannelError("error", e.getMessage(), Log.getStackTraceString(e)));
          }
        }
        return;
      }
      default: {
        List c;
        // Any opcode outside 0–12 lands here and treats argument 0 as FeatureParams for the host's
        // feature check, with the same three-element failure format as opcode 4.
        FeatureParams params = (FeatureParams) ((List) obj).get(0);
        try {
          c = Replies.success(((BillingHostImpl) host).checkFeature(params));
        } catch (Throwable th) {
          if (th instanceof ChannelError) {
            ChannelError error = (ChannelError) th;
            c = Replies.failure(new Object[]{error.code, error.errorMessage, error.details});
          } else {
            c = Replies.failure(new String[]{th.getClass().getSimpleName(), th.toString(), "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th)});
          }
        }
        suspendBody.reply(c);
        return;
      }
    }
  }
}
