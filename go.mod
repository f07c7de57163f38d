module security

go 1.26.8

tool golang.org/x/mobile/cmd/gobind

require (
	github.com/golang-jwt/jwt/v4 v4.5.2
	github.com/youmark/pkcs8 v0.0.0-20240726163527-a2c0da244d78
	golang.org/x/mobile v0.0.0-20261011034528-197770444867
)

require (
	golang.org/x/crypto v0.22.0 // indirect
	golang.org/x/mod v0.42.0 // indirect
	golang.org/x/sync v0.24.0 // indirect
	golang.org/x/tools v0.52.0 // indirect
)
