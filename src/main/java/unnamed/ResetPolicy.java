/*
 * Two reset choices: manual, or reset in the background.
 */
package unnamed;

public enum ResetPolicy {
    manual,
    resetInBackground
}
