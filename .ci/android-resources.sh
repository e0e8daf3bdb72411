#!/usr/bin/env bash
# Android resource/AAR step of the Maven build (called by pom.xml; needs Debian's
# aapt, android-framework-res and unzip).
#   main: unpack target/aars/*.aar (copied by maven-dependency-plugin), put their
#         classes into target/classes, fix their res/ for Debian's aapt (API 29),
#         then run aapt once: R.java for the app and every library into
#         target/generated-sources/r, compiled resources into target/resources.ap_
#   test: put the classes of target/test-aars/*.aar into target/test-classes
set -euo pipefail
cd "$(dirname "$0")/.."
T=target

unpack_classes() { # $1 = unpacked aar dir, $2 = classes dir
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
}

if [ "${1:-main}" = test ]; then
  rm -rf $T/test-aar && mkdir -p $T/test-aar $T/test-classes
  for aar in $T/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    d=$T/test-aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    unpack_classes "$d" $T/test-classes
  done
  exit 0
fi

rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
res=() pkgs=()
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  unpack_classes "$d" $T/classes
  [ -d "$d/res" ] || continue
  # aapt 10.0.0 knows the API 29 framework only: drop API 30+ folders ...
  find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)$' -exec rm -rf {} +
  # ... and rewrite what its parser does not take.
  find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
  # aapt 1 wants an id declared (@+id) before a layout refers to it with @id
  find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
  res+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # androidx.cardview.R is kept as source in src/main/java (first commit).
  [ "$pkg" = androidx.cardview ] || pkgs+=("$pkg")
done

args=(package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml)
[ -d src/main/res ] && args+=(-S src/main/res)
args+=("${res[@]}")
[ -d src/main/assets ] && args+=(-A src/main/assets)
[ ${#pkgs[@]} -gt 0 ] && args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
aapt "${args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
