package crypto;

// Java view of the Go SigningKey interface.
public interface SigningKey extends Serializable {
    @Override
    public byte[] bytes();
    /**
     * Both signing forms throw, so a failed signature surfaces as an exception rather than as
     * empty output.
     */
    public byte[] sign(byte[] data) throws Exception;
    public String signAsBase64(byte[] data) throws Exception;
    // Exports the key encrypted with the given password.
    public String export(String password) throws Exception;
    @Override
    public String string();
    @Override
    public String stringParam();
}
