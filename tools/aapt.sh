#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class paths, resources for aapt) and links the
# resources with Debian's aapt: R classes for the app (com.hjq.http.R) and each library, and the
# resources apk that Robolectric reads.
set -euo pipefail
BD=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
X=$BD/aar/x
mkdir -p "$X" "$BD/classes" "$BD/test-classes/com/android/tools"
unpack() { # $1 aar, $2 class output dir
  local d=$X/$(basename "$1" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$1" -d "$d"
    if [ -d "$d/res/values" ]; then # aapt v1 syntax fixes
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]+") format="[^"]+"#\1#g; s#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' "$d"/res/values*/*.xml
    fi
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}
RES=(); PKGS=()
for a in "$BD"/aar/main/*.aar; do
  unpack "$a" "$BD/classes"
  d=$X/$(basename "$a" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for a in "$BD"/aar/test/*.aar; do [ -f "$a" ] && unpack "$a" "$BD/test-classes"; done
rm -f "$BD/resources.apk"
GEN=$BD/generated-sources
rm -rf "$GEN/aapt-all" && mkdir -p "$GEN/aapt-all" "$GEN/aapt/com/hjq/http"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${RES[@]}" \
  --custom-package com.hjq.http --extra-packages "$EXTRA" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$GEN/aapt-all" -F "$BD/resources.apk" 2>&1 \
  | grep -v 'ResTable_typeSpec entry count inconsistent' || true
[ -f "$BD/resources.apk" ] || { echo "aapt failed"; exit 1; }
# Kotlin sees only the app's R; javac compiles the libraries' R classes too.
mv "$GEN/aapt-all/com/hjq/http/R.java" "$GEN/aapt/com/hjq/http/R.java"
rm -rf "$GEN/aapt-lib" && mv "$GEN/aapt-all" "$GEN/aapt-lib"
echo "android_resource_apk=$BD/resources.apk" > "$BD/test-classes/com/android/tools/test_config.properties"
