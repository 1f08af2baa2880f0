#!/usr/bin/env bash
# Runs aapt v1 (Debian package 'aapt') over the app's res/ and every unpacked AAR's res/.
# Produces: R.java for the app package and for every library package (--extra-packages),
#           a packaged resource file (resources.ap_) and Robolectric's test_config.properties.
# Usage: aapt.sh <basedir> <builddir> <app-package>
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

# unpack each AAR copied by maven-dependency-plugin into its own folder;
# aar-files/test receives every AAR (includeScope=test): keep only the test-only ones
for f in "$OUT"/aar-files/test/*.aar; do
  [ -f "$f" ] && [ -f "$OUT/aar-files/main/$(basename "$f")" ] && rm -f "$f"
done
rm -rf "$OUT"/aar   # always unpack afresh (AAR entries carry 1980 timestamps; a stale folder would survive a version change)
for scope in main test; do
  for f in "$OUT/aar-files/$scope"/*.aar; do
    [ -f "$f" ] || continue
    d="$OUT/aar/$scope/$(basename "$f" .aar)"
    mkdir -p "$d"
    if command -v unzip >/dev/null; then unzip -q -o "$f" -d "$d"; else (cd "$d" && jar xf "$f"); fi
  done
done

RES_WORK=$OUT/aapt-res
GEN=$OUT/generated-sources/r
TCFG=$OUT/generated-test-resources/robolectric/com/android/tools
rm -rf "$RES_WORK" "$GEN"; mkdir -p "$RES_WORK" "$GEN" "$TCFG"

args=(-S "$BASE/src/main/res")
pkgs=()
# main-scope AARs first, then test-scope ones (e.g. androidx.test:monitor has no res)
for d in "$OUT"/aar/main/* "$OUT"/aar/test/*; do
  [ -d "$d" ] || continue
  name=$(basename "$d")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # an R class is only needed for libraries that have resources (non-empty R.txt)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && [ -s "$d/R.txt" ] && pkgs+=("$p")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Workaround for aapt v1 + API 29 framework-res: resources of newer AndroidX/Material
    # refer to framework attributes/colors added after API 29 (android:lStar = API 31,
    # @android:color/system_* = API 31 dynamic colours). Drop resource folders qualified
    # v30+ and the android:lStar attribute; the lower-API fallbacks remain.
    cp -r "$d/res" "$RES_WORK/$name"
    find "$RES_WORK/$name" -maxdepth 1 -type d -regextype posix-extended \
         -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    grep -rl 'android:lStar' "$RES_WORK/$name" 2>/dev/null | xargs -r sed -i -E \
         -e '/<attr name="android:lStar"\s*\/>/d' -e 's/\s+android:lStar="[^"]*"//g'  || true
    # aapt2-only syntax in values: <id name=".."/> -> <item type="id" .../>;
    # <attr format=".." name="android:x"/> re-declares a framework attr -> drop the format
    find "$RES_WORK/$name" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
         -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
         -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
         -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
         -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
    # aapt v1 resolves ids in file order: a forward reference "@id/x" (declared later as
    # "@+id/x") fails, so let every reference create the id
    find "$RES_WORK/$name" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    args+=(-S "$RES_WORK/$name")
  fi
done
# assets: aapt v1 takes one -A folder, so merge the AARs' assets/ and then the app's (app wins)
ASSETS=$OUT/merged-assets; rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for d in "$OUT"/aar/main/* "$OUT"/aar/test/*; do
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$ASSETS/"
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"
args+=(-A "$ASSETS")

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${args[@]}" \
  -J "$GEN" --custom-package "$PKG" --extra-packages "$extra" \
  -F "$OUT/resources.ap_"

# androidx.core >= 1.7 reads R.styleable.ColorStateListItem_android_lStar; that attribute was
# stripped above (unknown to API 29), so alias the field to the library's own lStar attribute
find "$GEN" -name R.java -print0 | xargs -0 grep -l 'int ColorStateListItem_lStar' | xargs -r sed -i -E \
  's/^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'

cat > "$TCFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
echo "aapt: ${#pkgs[@]} library packages, R.java files: $(find "$GEN" -name R.java | wc -l)"
