// Stand-in for the result of one applied change: status 0 is success.
package unnamed;

public class ChangeResult {
    public int status;
}
