package crypto;

// Java view of the Go EncryptionKey interface.
public interface EncryptionKey extends Serializable {
    @Override
    public byte[] bytes();
    /**
     * Each operation has a byte form and a base64 string form. Every one of them may throw.
     */
    public byte[] encrypt(byte[] data) throws Exception;
    public String encryptAsBase64(byte[] data) throws Exception;
    public byte[] decrypt(byte[] data) throws Exception;
    public byte[] decryptBase64(String data) throws Exception;
    // Exports the key encrypted with the given password.
    public String export(String password) throws Exception;
    @Override
    public String string();
    @Override
    public String stringParam();
}
