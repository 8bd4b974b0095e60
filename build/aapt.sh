#!/usr/bin/env bash
# Unpacks each AAR (one folder per artifact) and puts its classes.jar and libs/*.jar into target/classes,
# then compiles the app's and every unpacked AAR's resources with Debian's aapt (v1):
# writes R for com.norvilor.main and each library package, and the resource table
# that Robolectric loads (target/resources.ap_).
set -euo pipefail
base=$1
target=$base/target
aars=$target/aars
mkdir -p "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  if [ ! -d "$aars/$name" ] || [ "$aar" -nt "$aars/$name" ]; then
    rm -rf "${aars:?}/$name" && mkdir -p "$aars/$name"
    unzip -q -o "$aar" -d "$aars/$name"
  fi
  for jar in "$aars/$name/classes.jar" "$aars/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
  done
done
# aapt v1 rejects <id name="x"/> in values.xml: rewrite it to <item type="id" .../>
find "$aars" -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
args=() packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && [ -d "$dir/res" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p "$target/generated-sources/r"
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  --auto-add-overlay --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
