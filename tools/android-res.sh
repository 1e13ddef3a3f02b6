#!/usr/bin/env bash
# Android resource step of the Maven build (Debian's aapt v1, no Android SDK, no Gradle).
# Runs in generate-sources, after maven-dependency-plugin copied every AAR file into
#   target/aar/main/  (compile + runtime scope), target/aar/provided/ (compile only) and target/aar/test/  (all scopes).
# It
#   1. unpacks each AAR into target/aar/exploded/<name>/,
#   2. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into
#      target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor),
#   3. runs aapt over src/main/res + every main AAR's res/: R.java for the app package and for each
#      AAR package (target/generated-sources/r) and the binary resource APK target/resources.ap_,
#   4. writes com/android/tools/test_config.properties so Robolectric (binary resources) finds them.
set -euo pipefail

BASEDIR=$(cd "${1:-.}" && pwd)
T=$BASEDIR/target
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml

if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: needs Debian's aapt and framework-res.apk: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

UNZIP=${UNZIP:-unzip}
extract() { # zip dest  (unzip if present, else the JDK's jar)
  mkdir -p "$2"
  if command -v "$UNZIP" >/dev/null; then "$UNZIP" -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
APP_PACKAGE=$(manifest_package "$MANIFEST")

# 1 + 2. explode the AARs, their classes onto the class path
X=$T/aar/exploded
rm -rf "$X" && mkdir -p "$X" "$T/classes" "$T/test-classes"
add_classes() { # exploded_aar dest
  local j tmp
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    tmp=$(mktemp -d) && extract "$j" "$tmp"
    rm -f "$tmp/module-info.class" "$tmp"/META-INF/MANIFEST.MF "$tmp"/META-INF/*.SF "$tmp"/META-INF/*.RSA "$tmp"/META-INF/*.DSA
    cp -r "$tmp/." "$2/" && rm -rf "$tmp"
  done
}
# compile-only AARs (no resources): their classes on the class path, first, so the main AARs' copies win
for a in "$T"/aar/provided/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar); [ -d "$X/$n" ] && continue
  extract "$a" "$X/$n"; add_classes "$X/$n" "$T/classes"
done
MAIN_AARS=()
for a in "$T"/aar/main/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar); extract "$a" "$X/$n"; add_classes "$X/$n" "$T/classes"; MAIN_AARS+=("$X/$n")
done
for a in "$T"/aar/test/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar); [ -d "$X/$n" ] && continue
  extract "$a" "$X/$n"; add_classes "$X/$n" "$T/test-classes"
done

# 3. resources: app first (wins), then the libraries as overlays.
# aapt v1 predates the <id name="x"/> shorthand of aapt2 (androidx lifecycle, savedstate): rewrite it.
for f in "$X"/*/res/values*/*.xml; do
  [ -f "$f" ] && grep -q '<id ' "$f" && sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' "$f" || true
done
# aapt v1 wants an id declared before it is used: library layouts that name a later view's @id get @+id.
for f in "$X"/*/res/layout*/*.xml; do
  [ -f "$f" ] && sed -i 's#"@id/#"@+id/#g' "$f"
done
RES_ARGS=(-S "$BASEDIR/src/main/res")
EXTRA=()
for d in "${MAIN_AARS[@]}"; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  [ -f "$d/R.txt" ] && [ ! -s "$d/R.txt" ] && continue # no resources referenced: no R class needed
  p=$(manifest_package "$d/AndroidManifest.xml")
  if [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && [[ " ${EXTRA[*]} " != *" $p "* ]]; then EXTRA+=("$p"); fi
done
OPT_ARGS=()
[ ${#EXTRA[@]} -gt 0 ] && OPT_ARGS+=(--extra-packages "$(IFS=:; echo "${EXTRA[*]}")")
[ -d "$BASEDIR/src/main/assets" ] && OPT_ARGS+=(-A "$BASEDIR/src/main/assets")
GEN=$T/generated-sources/r
rm -rf "$GEN" && mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" -I "$FRAMEWORK_RES" "${OPT_ARGS[@]}" \
  -J "$GEN" -F "$T/resources.ap_"

# 4. Robolectric's build-system API
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PACKAGE
PROPS
echo "android-res.sh: ${#MAIN_AARS[@]} main AARs; R for $APP_PACKAGE + ${#EXTRA[@]} library packages; $T/resources.ap_"
