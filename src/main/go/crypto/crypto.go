// Package crypto holds the keys, hashes and tokens that the Java package crypto binds, through gobind.
package crypto

import (
	"crypto/rand"
	"crypto/sha256"
	"crypto/subtle"
	"encoding/base64"
)

// Ed25519SigningAlgorithm is the JWT alg name for Ed25519.
const Ed25519SigningAlgorithm = "EdDSA"

// PEM block labels, as in the -----BEGIN PUBLIC KEY----- header line.
const (
	EncryptedPrivateKeyBlockType = "ENCRYPTED PRIVATE KEY"
	PrivateKeyBlockType          = "PRIVATE KEY"
	PublicKeyBlockType           = "PUBLIC KEY"
)

// RsaKeyLength is the size in bits of the RSA encryption keys.
const RsaKeyLength = 3072

// saltLength is the size in bytes of a salt.
const saltLength = 16

// encoding is the one base64 encoding of the package.
var encoding = base64.RawURLEncoding

// EncodeBase64 gives binary in URL-safe base64 without padding.
func EncodeBase64(binary []byte) string {
	return encoding.EncodeToString(binary)
}

// DecodeBase64 reads URL-safe base64 without padding.
func DecodeBase64(base64 string) ([]byte, error) {
	return encoding.DecodeString(base64)
}

// GenerateSalt gives saltLength random bytes.
func GenerateSalt() ([]byte, error) {
	salt := make([]byte, saltLength)
	if _, err := rand.Read(salt); err != nil {
		return nil, err
	}
	return salt, nil
}

// GenerateSaltAsBase64 gives a new salt in base64.
func GenerateSaltAsBase64() (string, error) {
	salt, err := GenerateSalt()
	return EncodeBase64(salt), err
}

// Hash gives a new salt followed by the SHA-256 of that salt and value.
func Hash(value []byte) []byte {
	salt, err := GenerateSalt()
	if err != nil {
		return nil
	}
	return saltedHash(salt, value)
}

// VerifyHash tells whether saltAndHash, as Hash gives it, is of value.
func VerifyHash(saltAndHash, value []byte) bool {
	if len(saltAndHash) != saltLength+sha256.Size {
		return false
	}
	return subtle.ConstantTimeCompare(saltedHash(saltAndHash[:saltLength], value), saltAndHash) == 1
}

// saltedHash gives salt followed by the SHA-256 of salt and value, leaving salt's array as it is.
func saltedHash(salt, value []byte) []byte {
	h := sha256.New()
	h.Write(salt)
	h.Write(value)
	return h.Sum(salt[:len(salt):len(salt)])
}
