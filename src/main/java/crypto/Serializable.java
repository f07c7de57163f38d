package crypto;

// Java view of the Go Serializable interface.
public interface Serializable {
    /**
     * EncryptionKey, SigningKey and VerificationKey all extend this, so each of them has these
     * three methods.
     */
    public byte[] bytes();
    public String string();
    public String stringParam();
}
