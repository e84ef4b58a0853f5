#!/bin/sh
# Android build steps that Maven has no plugin for (there is no Android Gradle plugin here):
# unpacks the AARs that dependency:copy-dependencies left in target/, puts their classes on the
# class paths, and runs aapt (R.java, target/resources.ap_ for Robolectric) and aidl.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/generated-sources/aidl
RES=""
PKGS="com.jaldatra.featuremore"
for f in $T/aar-files/*.aar $T/aar-test-files/*.aar; do
  [ -f "$f" ] || continue
  case "$f" in */aar-test-files/*) [ -f "$T/aar-files/$(basename "$f")" ] && continue ;; esac
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case "$f" in
    */aar-test-files/*) dest=$T/test-classes ;;
    *) dest=$T/classes ;;
  esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $dest -x META-INF/MANIFEST.MF
  case "$f" in */aar-test-files/*) continue ;; esac
  if [ -d "$d/res" ]; then
    # aapt 1 does not know the <id name="x"/> tag.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[ ]*/>|<item type="id" name="\1"/>|g' {} +
    RES="$RES -S $d/res"
  fi
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -A src/main/assets -I $FRAMEWORK --extra-packages "$PKGS" \
  -J $T/generated-sources/r -F $T/resources.ap_
for a in $(find src/main/aidl -name '*.aidl' ! -name PackageStats.aidl); do
  aidl -Isrc/main/aidl -o $T/generated-sources/aidl "$a"
done
