package crypto

import (
	"crypto/ed25519"
	"crypto/rand"
	"errors"
)

// SigningKey is an Ed25519 private key.
type SigningKey interface {
	Serializable
	Sign(data []byte) ([]byte, error)
	SignAsBase64(data []byte) (string, error)
	Export(password string) (string, error)
}

// VerificationKey is an Ed25519 public key.
type VerificationKey interface {
	Serializable
	Verify(sig, data []byte) (bool, error)
	VerifyBase64(sig string, data []byte) (bool, error)
}

// SigningKeyPair is a SigningKey with its VerificationKey.
type SigningKeyPair struct {
	SigningKey      SigningKey
	VerificationKey VerificationKey
}

// GenerateSigningKeyPair makes a new Ed25519 key pair.
func GenerateSigningKeyPair() (*SigningKeyPair, error) {
	public, private, err := ed25519.GenerateKey(rand.Reader)
	if err != nil {
		return nil, err
	}
	return &SigningKeyPair{newKey(private).(SigningKey), newKey(public).(VerificationKey)}, nil
}

// ParseSigningKey reads a SigningKey from PEM.
func ParseSigningKey(pem string) (SigningKey, error) {
	return keyAs[SigningKey](parsePrivateKey(decodePEM(pem, PrivateKeyBlockType)))
}

// ParseBase64SigningKey reads a SigningKey from its StringParam.
func ParseBase64SigningKey(base64 string) (SigningKey, error) {
	return keyAs[SigningKey](parsePrivateKey(DecodeBase64(base64)))
}

// SigningKeyFromPEM is ParseSigningKey, with nil for an error.
func SigningKeyFromPEM(pem string) SigningKey {
	key, _ := ParseSigningKey(pem)
	return key
}

// DecryptSigningKey reads a SigningKey that Export wrote with password.
func DecryptSigningKey(password, pem string) (SigningKey, error) {
	return keyAs[SigningKey](decryptPrivateKey(password, pem))
}

// ParseVerificationKey reads a VerificationKey from PEM.
func ParseVerificationKey(pem string) (VerificationKey, error) {
	return keyAs[VerificationKey](parsePublicKey(decodePEM(pem, PublicKeyBlockType)))
}

// ParseBase64VerificationKey reads a VerificationKey from its StringParam.
func ParseBase64VerificationKey(base64 string) (VerificationKey, error) {
	return keyAs[VerificationKey](parsePublicKey(DecodeBase64(base64)))
}

// VerificationKeyFromPem is ParseVerificationKey, with nil for an error.
func VerificationKeyFromPem(pem string) VerificationKey {
	key, _ := ParseVerificationKey(pem)
	return key
}

type signingKey struct {
	serialized
	key ed25519.PrivateKey
}

func (k *signingKey) Sign(data []byte) ([]byte, error) {
	return ed25519.Sign(k.key, data), nil
}

func (k *signingKey) SignAsBase64(data []byte) (string, error) {
	sig, err := k.Sign(data)
	return EncodeBase64(sig), err
}

func (k *signingKey) Export(password string) (string, error) {
	return export(k.key, password)
}

type verificationKey struct {
	serialized
	key ed25519.PublicKey
}

// Verify gives false for a signature that does not match, and an error for one that cannot be one.
func (k *verificationKey) Verify(sig, data []byte) (bool, error) {
	if len(sig) != ed25519.SignatureSize {
		return false, errors.New("crypto: not an Ed25519 signature")
	}
	return ed25519.Verify(k.key, data, sig), nil
}

func (k *verificationKey) VerifyBase64(sig string, data []byte) (bool, error) {
	raw, err := DecodeBase64(sig)
	if err != nil {
		return false, err
	}
	return k.Verify(raw, data)
}
