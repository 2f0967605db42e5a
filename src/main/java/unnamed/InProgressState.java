/*
 * Progress state that holds the latest event, with equality and hashing based on that event alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class InProgressState extends ProgressState {
   public final Event event;

   public InProgressState(Event event) {
      super();
      this.event = event;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && InProgressState.class == other.getClass()) {
         InProgressState that = (InProgressState) other;
         return Intrinsics.areEqual(this.event, that.event);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Depends only on event, so states that are equal under equals share a hash.
      return this.event.hashCode() - 31;
   }

   @Override
   public final String toString() {
      // Always reports direction as -1.
      return "InProgress(latestEvent=" + this.event + ", direction=-1)";
   }
}
