package crypto

import (
	"time"

	"github.com/golang-jwt/jwt/v4"
)

// tokenLifetime is how long a token stays valid after it is made.
const tokenLifetime = 5 * time.Minute

// LoginClaims carry the StringParam of the VerificationKey that signed the login token.
type LoginClaims struct {
	SigningKey string `json:"signingKey"`
	jwt.StandardClaims
}

// ApprovalTokenClaims are the claims of NewApprovalToken.
type ApprovalTokenClaims struct {
	ClientId  string `json:"clientId"`
	Scopes    string `json:"scopes"`
	OfferCode string `json:"offerCode"`
	jwt.StandardClaims
}

// IdentityTokenClaims are the claims of NewIdentityToken.
type IdentityTokenClaims struct {
	IdentitySource string `json:"identitySource"`
	IdentityHash   string `json:"identityHash"`
	jwt.StandardClaims
}

// RequestTokenClaims are the claims of NewRequestToken.
type RequestTokenClaims struct {
	EncryptionPublicKey string `json:"encryptionPublicKey"`
	Scopes              string `json:"scopes"`
	OfferCode           string `json:"offerCode"`
	jwt.StandardClaims
}

// MaskedText has nothing that Java sees: Java can only make one and hand it on.
type MaskedText struct{}

// LoginToken gives a token that carries publicKey and is signed with privateKey.
func LoginToken(privateKey SigningKey, publicKey VerificationKey) string {
	return newToken(privateKey, &LoginClaims{publicKey.StringParam(), standardClaims("")})
}

// ParseLoginToken gives the claims of a login token that the key it carries signed and that is still valid.
func ParseLoginToken(jwtToken string) (*LoginClaims, error) {
	claims := &LoginClaims{}
	_, err := jwt.ParseWithClaims(jwtToken, claims, func(*jwt.Token) (any, error) {
		key, err := ParseBase64VerificationKey(claims.SigningKey)
		if err != nil {
			return nil, err
		}
		return key.(*verificationKey).key, nil
	})
	if err != nil {
		return nil, err
	}
	return claims, nil
}

// NewApprovalToken gives a token of ApprovalTokenClaims signed with privateKey.
func NewApprovalToken(privateKey SigningKey, clientId, scopes, offerCode, audience string) string {
	return newToken(privateKey, &ApprovalTokenClaims{clientId, scopes, offerCode, standardClaims(audience)})
}

// NewIdentityToken gives a token of IdentityTokenClaims signed with privateKey.
func NewIdentityToken(privateKey SigningKey, identitySource, identityHash, audience string) string {
	return newToken(privateKey, &IdentityTokenClaims{identitySource, identityHash, standardClaims(audience)})
}

// NewRequestToken gives a token of RequestTokenClaims signed with privateKey.
func NewRequestToken(privateKey SigningKey, encryptionPublicKey, scopes, offerCode, audience string) string {
	return newToken(privateKey, &RequestTokenClaims{encryptionPublicKey, scopes, offerCode, standardClaims(audience)})
}

// standardClaims are issued now, expire after tokenLifetime and name audience, where one is given.
func standardClaims(audience string) jwt.StandardClaims {
	now := time.Now()
	return jwt.StandardClaims{Audience: audience, IssuedAt: now.Unix(), ExpiresAt: now.Add(tokenLifetime).Unix()}
}

// newToken gives a JWT of claims signed with key under alg EdDSA, or "" where it cannot be signed.
func newToken(key SigningKey, claims jwt.Claims) string {
	unsigned, err := jwt.NewWithClaims(jwt.SigningMethodEdDSA, claims).SigningString()
	if err != nil {
		return ""
	}
	sig, err := key.SignAsBase64([]byte(unsigned))
	if err != nil {
		return ""
	}
	return unsigned + "." + sig
}
