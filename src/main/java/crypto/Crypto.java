/*
 * Static entry points to the native crypto package, covering base64 coding, salted hashing, key
 * generation, key parsing from PEM or base64, password decryption of keys, and token creation and
 * parsing. The static initializer loads the native library and initializes the package, and the
 * other bound classes call touch() to make that run first. The private nested proxies implement
 * the key interfaces over native handles, so callers see keys only through EncryptionKey,
 * Serializable, SigningKey and VerificationKey.
 */
package crypto;

import go.Seq;

// Static entry points of the bound Go crypto package.
public abstract class Crypto {
    static {
        // This must come before _init, because a native method can only run once its library has
        // been loaded.
        Seq.touch(); // for loading the native library
        _init();
    }

    private Crypto() {} // uninstantiable

    // touch is called from other bound classes to initialize this package
    public static void touch() {}

    /**
     * Runs once, when the JVM initializes this class through the static block above.
     */
    private static native void _init();


    /**
     * Algorithm identifier string for Ed25519 signatures.
     */
    public static final String Ed25519SigningAlgorithm = "EdDSA";

    /**
     * Labels of PEM blocks as they appear in the BEGIN and END lines of PEM text; encrypted and
     * plain private keys use different labels.
     */
    public static final String EncryptedPrivateKeyBlockType = "ENCRYPTED PRIVATE KEY";

    public static final String PrivateKeyBlockType = "PRIVATE KEY";

    public static final String PublicKeyBlockType = "PUBLIC KEY";

    public static final long RsaKeyLength = 3072L;


    /**
     * A function declared with throws Exception reports a native-side error as a Java exception,
     * while the functions without it cannot throw a checked exception.
     */
    public static native byte[] decodeBase64(String base64) throws Exception;

    /**
     * The password comes first and the PEM text second; both are Strings, so swapping them still
     * compiles.
     */
    public static native EncryptionKey decryptEncryptionPrivateKey(String password, String pem) throws Exception;

    public static native SigningKey decryptSigningKey(String password, String pem) throws Exception;

    public static native String encodeBase64(byte[] binary);

    /**
     * Takes the same PEM argument as parseEncryptionPrivateKey but declares no exception, unlike
     * the parse variants.
     */
    public static native EncryptionKey encryptionPrivateKeyFromPem(String pem);

    public static native EncryptionKey encryptionPublicKeyFromPem(String pem);

    public static native EncryptionKeyPair generateEncryptionKeyPair() throws Exception;

    public static native byte[] generateSalt() throws Exception;

    /**
     * The same salt generation as generateSalt, returned as base64 text instead of raw bytes.
     */
    public static native String generateSaltAsBase64() throws Exception;

    public static native SigningKeyPair generateSigningKeyPair() throws Exception;

    public static native byte[] hash(byte[] value);

    /**
     * Takes both halves of a signing key pair; parseLoginToken reads such a token back into
     * LoginClaims.
     */
    public static native String loginToken(SigningKey privateKey, VerificationKey publicKey);

    /**
     * Each token builder takes the signing key first and the audience last, and returns the token
     * as a String.
     */
    public static native String newApprovalToken(SigningKey privateKey, String clientId, String scopes, String offerCode, String audience);

    public static native String newIdentityToken(SigningKey privateKey, String identitySource, String identityHash, String audience);

    /**
     * The encryption public key is passed as a String, matching
     * RequestTokenClaims.getEncryptionPublicKey.
     */
    public static native String newRequestToken(SigningKey privateKey, String encryptionPublicKey, String scopes, String offerCode, String audience);

    public static native EncryptionKey parseBase64EncryptionPrivateKey(String base64) throws Exception;

    public static native EncryptionKey parseBase64EncryptionPublicKey(String base64) throws Exception;

    public static native SigningKey parseBase64SigningKey(String base64) throws Exception;

    public static native VerificationKey parseBase64VerificationKey(String base64) throws Exception;

    public static native EncryptionKey parseEncryptionPrivateKey(String pem) throws Exception;

    public static native EncryptionKey parseEncryptionPublicKey(String pem) throws Exception;

    public static native LoginClaims parseLoginToken(String jwt) throws Exception;

    public static native SigningKey parseSigningKey(String pem) throws Exception;

    public static native VerificationKey parseVerificationKey(String pem) throws Exception;

    public static native SigningKey signingKeyFromPEM(String pem);

    public static native VerificationKey verificationKeyFromPem(String pem);

    /**
     * Takes the stored salt-and-hash bytes first and the candidate value second, and returns the
     * match as a boolean.
     */
    public static native boolean verifyHash(byte[] saltAndHash, byte[] value);

    /**
     * These classes are private, so code outside Crypto cannot construct them.
     */
    private static final class proxyEncryptionKey implements Seq.Proxy, EncryptionKey {
        /**
         * Native handle of the key this proxy stands for.
         */
        private final int refnum;

        /**
         * Pairs each handoff of the handle with a Seq.incGoRef call.
         */
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyEncryptionKey(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        @Override
        public native byte[] bytes();

        @Override
        public native byte[] decrypt(byte[] data) throws Exception;

        @Override
        public native byte[] decryptBase64(String data) throws Exception;

        @Override
        public native byte[] encrypt(byte[] data) throws Exception;

        @Override
        public native String encryptAsBase64(byte[] data) throws Exception;

        @Override
        public native String export(String password) throws Exception;

        @Override
        public native String string();

        @Override
        public native String stringParam();
    }

    /**
     * Implements only the three base methods shared by all key types.
     */
    private static final class proxySerializable implements Seq.Proxy, Serializable {
        private final int refnum;

        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxySerializable(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        @Override
        public native byte[] bytes();

        @Override
        public native String string();

        @Override
        public native String stringParam();
    }

    /**
     * Adds signing and password export to the base methods.
     */
    private static final class proxySigningKey implements Seq.Proxy, SigningKey {
        private final int refnum;

        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxySigningKey(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        @Override
        public native byte[] bytes();

        @Override
        public native String export(String password) throws Exception;

        @Override
        public native byte[] sign(byte[] data) throws Exception;

        @Override
        public native String signAsBase64(byte[] data) throws Exception;

        @Override
        public native String string();

        @Override
        public native String stringParam();
    }

    /**
     * Its methods only read the key or check a signature; none of them signs.
     */
    private static final class proxyVerificationKey implements Seq.Proxy, VerificationKey {
        private final int refnum;

        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyVerificationKey(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        @Override
        public native byte[] bytes();

        @Override
        public native String string();

        @Override
        public native String stringParam();

        /**
         * A call has two separate outcomes, a boolean result or a thrown exception, and callers
         * must handle both.
         */
        @Override
        public native boolean verify(byte[] sig, byte[] data) throws Exception;

        /**
         * The signature arrives as base64 text, while the data stays raw bytes.
         */
        @Override
        public native boolean verifyBase64(String sig, byte[] data) throws Exception;
    }
}
