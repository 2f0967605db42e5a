// Stand-in for androidx.credentials.CreateCredentialRequest: base of the provider's create requests.
package unnamed;

public abstract class CredentialRequest {
}
