#!/usr/bin/env bash
# Build step that Maven runs before compiling: unpacks the AARs that Maven copied into target/aars
# (and target/test-aars), puts their classes on the class path, makes R with Debian's aapt from
# src/main/res and each AAR's res/, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/../.."
top=$(pwd)
rm -rf target/aar
mkdir -p target/aar target/classes target/test-classes/com/android/tools target/generated-sources/r
res=() pkgs=()
unpack() { # $1 aar, $2 where its classes go
  local d=target/aar/$(echo "${1#target/}" | tr / _)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
}
for a in $(find target/aars -name '*.aar' | sort); do unpack "$a" target/classes; done
for a in $(find target/test-aars -name '*.aar' 2>/dev/null | sort); do
  [ -f "target/aars/${a#target/test-aars/}" ] || unpack "$a" target/test-classes
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 30 \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/attendson.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/attendson.ap_
android_custom_package=torvarex.attendson
PROPS
