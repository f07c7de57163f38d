#!/bin/sh
# Generates the gobind glue of the Go package crypto and builds it into target/native/libgojni.so
# for the desktop JVM on Linux; Maven runs this before compiling. go.Seq and the rest of go/*.java
# land in target/gobind-seq, gobind's own copies of crypto/*.java stay unused in target/gobind/java.
set -e
cd "$(dirname "$0")/../../.."
glue=target/gobind/src/gobind
rm -rf target/gobind target/gobind-seq
go tool gobind -lang=go,java -outdir=target/gobind security/src/main/go/crypto
mkdir target/gobind-seq && mv target/gobind/java/go target/gobind-seq/
# The _android suffix would limit these files to GOOS=android.
for f in $glue/*_android.go $glue/*_android.c; do mv "$f" "${f%_android.*}_jni.${f##*.}"; done
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
liblog=/usr/lib/$(gcc -dumpmachine)/android
# OpenJDK's AttachCurrentThread takes void** where Android's takes JNIEnv**.
CGO_CFLAGS="-D__GOBIND_ANDROID__ -I$java_home/include -I$java_home/include/linux -I/usr/include/android -Wno-incompatible-pointer-types" \
CGO_LDFLAGS="-L$liblog -Wl,-rpath,$liblog" CGO_ENABLED=1 GOOS=linux \
	go build -buildmode=c-shared -o target/native/libgojni.so ./$glue
