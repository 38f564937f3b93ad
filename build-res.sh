#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources: build-res.sh <basedir> <target> <framework-res.apk>
# Unzips the aars that maven-dependency-plugin copied to target/aar-files, puts their classes into
# target/classes and generates R (com.norritec.partial_fraction, app.viewmodel and every aar's package)
# with Debian's aapt.
set -euo pipefail
BASE=$1; T=$2; FW=$3
GEN=$T/generated-sources/r; OUT=$T/android
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN" "$OUT" "$T/aars"

# main aars go to target/aars, test-only aars (androidx.test, from Robolectric) to target/test-aars
for scope in main test; do
  dest=$T/aars; [ $scope = test ] && dest=$T/test-aars
  mkdir -p "$dest"
  for a in "$T"/aar-files/$scope/*.aar; do
    if [ -f "$a" ]; then n=$(basename "$a" .aar); rm -rf "$dest/$n"; unzip -qo "$a" -d "$dest/$n"; fi
  done
done

# aapt2-only syntax in aar values: <id name="x"/> -> <item type="id" name="x"/>; android:lStar (API 31)
# is unknown to the API-29 framework-res, so a local attr keeps the styleable field that core reads.
find "$T"/aars/*/res -path '*/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*(/>|>[[:space:]]*</id>)#<item type="id" name="\1"/>#g' \
  -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +

extract() {
  local d j
  for d in "$1"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
extract "$T/aars" "$T/classes"
extract "$T/test-aars" "$T/test-classes"

RES=(-S "$BASE/src/main/res"); PKGS=(app.viewmodel)
for d in "$T"/aars/*/; do
  if [ -d "${d}res" ]; then RES+=(-S "${d}res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then PKGS+=("$p"); fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); if [ -d "$BASE/src/main/assets" ]; then ASSETS=(-A "$BASE/src/main/assets"); fi
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" -J "$GEN" -F "$OUT/resources.ap_"

# Robolectric's binary-resources config, read from the test classpath
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.norritec.partial_fraction
PROPS
