package crypto;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Login, approval, identity and request tokens, and the claims classes.
class TokenTest {
    static SigningKeyPair pair;

    @BeforeAll static void generate() throws Exception {
        pair = Crypto.generateSigningKeyPair();
    }

    static String part(String token, int index) throws Exception {
        return new String(Crypto.decodeBase64(token.split("\\.")[index]));
    }

    static String signed(String header, String payload) throws Exception {
        String unsigned = Crypto.encodeBase64(header.getBytes()) + "." + Crypto.encodeBase64(payload.getBytes());
        return unsigned + "." + pair.getSigningKey().signAsBase64(unsigned.getBytes());
    }

    @Test void loginTokenParsesBackToItsKey() throws Exception {
        LoginClaims claims = Crypto.parseLoginToken(Crypto.loginToken(pair.getSigningKey(), pair.getVerificationKey()));
        assertEquals(pair.getVerificationKey().stringParam(), claims.getSigningKey());
        long now = System.currentTimeMillis() / 1000;
        assertTrue(claims.verifyExpiresAt(now, true));
        assertFalse(claims.verifyExpiresAt(now + 3600, true));
        claims.valid();
    }

    @Test void alteredForeignOrExpiredLoginTokenIsRefused() throws Exception {
        String token = Crypto.loginToken(pair.getSigningKey(), pair.getVerificationKey());
        int payload = token.indexOf('.') + 5, signature = token.lastIndexOf('.') + 5;
        for (int at : new int[] {payload, signature}) {
            String altered = token.substring(0, at) + (token.charAt(at) == 'A' ? 'B' : 'A') + token.substring(at + 1);
            assertThrows(Exception.class, () -> Crypto.parseLoginToken(altered));
        }
        VerificationKey other = Crypto.generateSigningKeyPair().getVerificationKey();
        assertThrows(Exception.class, () -> Crypto.parseLoginToken(Crypto.loginToken(pair.getSigningKey(), other)));
        String key = pair.getVerificationKey().stringParam();
        String header = "{\"alg\":\"EdDSA\",\"typ\":\"JWT\"}";
        Crypto.parseLoginToken(signed(header, "{\"signingKey\":\"" + key + "\"}"));
        assertThrows(Exception.class, () -> Crypto.parseLoginToken(signed(header, "{\"signingKey\":\"" + key + "\",\"exp\":1}")));
    }

    @Test void tokensCarryTheirClaimsSignedWithEdDSA() throws Exception {
        SigningKey key = pair.getSigningKey();
        String[][] cases = {
            {Crypto.newApprovalToken(key, "a client", "read", "an offer", "an audience"),
                "\"clientId\":\"a client\"", "\"scopes\":\"read\"", "\"offerCode\":\"an offer\""},
            {Crypto.newIdentityToken(key, "a source", "a hash", "an audience"),
                "\"identitySource\":\"a source\"", "\"identityHash\":\"a hash\""},
            {Crypto.newRequestToken(key, "a public key", "write", "an offer", "an audience"),
                "\"encryptionPublicKey\":\"a public key\"", "\"scopes\":\"write\"", "\"offerCode\":\"an offer\""},
        };
        for (String[] c : cases) {
            assertTrue(part(c[0], 0).contains("\"alg\":\"EdDSA\""));
            String payload = part(c[0], 1);
            assertTrue(payload.contains("\"aud\":\"an audience\"") && payload.contains("\"iat\":") && payload.contains("\"exp\":"), payload);
            for (int i = 1; i < c.length; i++) {
                assertTrue(payload.contains(c[i]), payload);
            }
            int dot = c[0].lastIndexOf('.');
            assertTrue(pair.getVerificationKey().verifyBase64(c[0].substring(dot + 1), c[0].substring(0, dot).getBytes()));
        }
    }

    @Test void claimsCompareByTheirFields() {
        ApprovalTokenClaims one = new ApprovalTokenClaims(), two = new ApprovalTokenClaims();
        for (ApprovalTokenClaims claims : new ApprovalTokenClaims[] {one, two}) {
            claims.setClientId("a client");
            claims.setScopes("read");
            claims.setOfferCode("an offer");
        }
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
        assertEquals("ApprovalTokenClaims{ClientId:a client,Scopes:read,OfferCode:an offer,}", one.toString());
        two.setScopes("write");
        assertNotEquals(one, two);
        assertEquals(new MaskedText(), new MaskedText());
    }
}
