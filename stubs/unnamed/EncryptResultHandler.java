// Stand-in for the biometric_storage plugin's encrypt-result continuation.
package unnamed;

public final class EncryptResultHandler {
    public final EncryptionController controller;
    public final CipherInput input;
    public final CompletionTarget target;
    public final CompletionState state;

    public EncryptResultHandler(EncryptionController controller, CipherInput input, CompletionTarget target, CompletionState state) {
        this.controller = controller;
        this.input = input;
        this.target = target;
        this.state = state;
    }
}
