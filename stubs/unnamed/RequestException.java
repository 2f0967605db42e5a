// Stand-in for androidx's FrameworkClassParsingException: a request bundle that does not parse.
package unnamed;

public final class RequestException extends RuntimeException {
}
