/*
 * Checks signatures: verify takes raw signature bytes, and verifyBase64 takes the same signature
 * as base64 text, each along with the raw data.
 */
package crypto;

// Java view of the Go VerificationKey interface.
public interface VerificationKey extends Serializable {
    @Override
    public byte[] bytes();
    public boolean verify(byte[] sig, byte[] data) throws Exception;
    public boolean verifyBase64(String sig, byte[] data) throws Exception;
    @Override
    public String string();
    @Override
    public String stringParam();
}
