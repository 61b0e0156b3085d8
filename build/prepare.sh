#!/usr/bin/env bash
# Build step (generate-sources): unpacks each AAR that Maven copied to target/aar-files, puts its
# classes into target/classes (so they are on the compile and test class path), and runs Debian's
# aapt over src/main/res and the AARs' res to make R for every package that the code imports and
# the resource package that Robolectric reads (target/classes/com/android/tools/test_config.properties).
set -euo pipefail
framework="$1"
root="$(pwd)"
t="$root/target"
mkdir -p "$t/aar" "$t/classes/com/android/tools" "$t/generated-sources/r" "$t/empty" "$t/kotlin-none"
res_args=()
packages=()
for f in "$t"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  name="$(basename "$f" .aar)"
  d="$t/aar/$name"
  if [ ! -e "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -x 'module-info.class' -d "$t/classes" 2>/dev/null
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -x 'module-info.class' -d "$t/classes" 2>/dev/null; done
    # aapt 1 reads no <id/> shorthand and no format on android: attrs: write them the older way
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} + 2>/dev/null || true
    # and no forward @id/ reference to an id that no @+id declares yet
    if [ -d "$d/res" ]; then
      ids="$(grep -rhoE '"@id/[A-Za-z0-9_]+"' "$d/res" | sort -u | sed -E 's#"@id/(.*)"#<item type="id" name="\1"/>#' || true)"
      [ -n "$ids" ] && { mkdir -p "$d/res/values"; printf '<resources>\n%s\n</resources>\n' "$ids" > "$d/res/values/aapt_ids.xml"; }
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  [ -n "$p" ] && packages+=("$p")
done
# the served SmartRefreshLayout and ARouter classes name the support library: point them at AndroidX
python3 "$root/build/jetify.py" "$t/classes" com/scwang com/alibaba/android/arouter
# R packages that the project's own code imports (one a line)
while read -r p; do [ -n "$p" ] && packages+=("$p"); done < "$root/build/r-packages.txt"
extra="$(printf '%s\n' "${packages[@]}" | grep -vx 'com.telvario.magic' | sort -u | paste -sd: -)"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.telvario.magic
PROPS
