#!/bin/sh
# Builds the FMOD stand-in (stubs/fmod) as libfmod.so and libfmodL.so, then the project's JNI
# library libsound.so (src/main/cpp) against it, for the host.
#   usage: build-native.sh <project basedir> <output dir> <java home>
set -eu
BASEDIR=$1
OUT=$2
JAVA_HOME=$3
mkdir -p "$OUT"
for lib in fmod fmodL; do
    gcc -shared -fPIC -O2 -Wall -Wl,-soname,lib$lib.so -o "$OUT/lib$lib.so" "$BASEDIR/stubs/fmod/fmod.c"
done
gcc -shared -fPIC -O2 -Wall -I"$BASEDIR/stubs/fmod" -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$OUT/libsound.so" "$BASEDIR/src/main/cpp/sound.c" -L"$OUT" -lfmod -Wl,-rpath,'$ORIGIN'
