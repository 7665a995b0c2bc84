#!/bin/sh
# Unpacks the AAR libraries, puts their classes beside the app's, generates R.java for the app and
# every library package, and packs the resources that Robolectric loads.
set -e
out=target/generated-sources/r
mkdir -p "$out" target/classes
res="-S src/main/res"
pkgs=""
for f in target/aar-files/*.aar; do
  d=target/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    (cd "$d" && jar xf "../../../$f")
    # Android 10's aapt refuses a format given again to a framework attribute (constraintlayout's).
    [ -f "$d/res/values/values.xml" ] && sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$d/res/values/values.xml"
  fi
  if [ ! -f "$d/.classes-out" ] || [ ! -d target/classes/androidx ]; then
    [ -f "$d/classes.jar" ] && (cd target/classes && jar xf "../../$d/classes.jar")
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd target/classes && jar xf "../../$j"); done
    touch "$d/.classes-out"
  fi
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -J "$out" -M src/main/AndroidManifest.xml $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${pkgs#:}" -F target/resources.ap_
# Test-only AARs (androidx.test's monitor, which Robolectric needs): their classes go to the tests'.
mkdir -p target/test-classes
for f in target/aar-test-files/*.aar; do
  [ -f "target/aar-files/$(basename "$f")" ] && continue
  d=target/aar-test/$(basename "$f" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "../../../$f" classes.jar)
  [ -f "$d/classes.jar" ] && (cd target/test-classes && jar xf "../../$d/classes.jar")
done
