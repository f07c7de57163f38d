import crypto.*;

// Uses the library once for each of its jobs and prints what comes of it.
public class Example {
    public static void main(String[] args) throws Exception {
        byte[] message = "hello".getBytes();

        SigningKeyPair signing = Crypto.generateSigningKeyPair();
        String signature = signing.getSigningKey().signAsBase64(message);
        System.out.println("signature " + signature + " verifies: "
            + signing.getVerificationKey().verifyBase64(signature, message));

        String token = Crypto.loginToken(signing.getSigningKey(), signing.getVerificationKey());
        System.out.println("login token " + token + " parses to " + Crypto.parseLoginToken(token));

        EncryptionKeyPair encryption = Crypto.generateEncryptionKeyPair();
        String encrypted = encryption.getPublicKey().encryptAsBase64(message);
        System.out.println("encrypted " + encrypted.substring(0, 16) + "... decrypts to "
            + new String(encryption.getPrivateKey().decryptBase64(encrypted)));

        String exported = encryption.getPrivateKey().export("a password");
        EncryptionKey readBack = Crypto.decryptEncryptionPrivateKey("a password", exported);
        System.out.println("exported private key reads back as the same key: "
            + readBack.stringParam().equals(encryption.getPrivateKey().stringParam()));

        byte[] hash = Crypto.hash(message);
        System.out.println("hash " + Crypto.encodeBase64(hash) + " verifies: " + Crypto.verifyHash(hash, message));
    }
}
