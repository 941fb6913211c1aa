#!/usr/bin/env bash
# Runs in generate-sources (called from pom.xml). Input: the AARs that maven-dependency-plugin
# copied into $AAR_DIR; each is unzipped once to $AAR_DIR/<name>/ and its values files are
# rewritten for aapt 1 (fix-aar-values.py).
#  1. every AAR's classes.jar and libs/*.jar are extracted into target/classes, so javac,
#     kotlinc and surefire see them (target/classes is on every Maven class path);
#  2. aapt builds one resource table for the app and all AARs: R.java for the app package and
#     for every AAR package (--extra-packages), plus the binary resource apk for Robolectric.
set -euo pipefail
BASEDIR=$1; BUILD=$2; AAR_DIR=$3; APP_PKG=$4; EXTRA_PKGS=${5:-}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
CLASSES=$BUILD/classes; GEN=$BUILD/generated-sources/aapt; OUT=$BUILD/android
mkdir -p "$CLASSES" "$GEN" "$OUT"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

res_args=(); pkgs=()
for aar in $(ls "$AAR_DIR"/*.aar | sort); do
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    if [ -d "$d/res" ]; then find "$d/res" -path '*/values*/*.xml' -exec python3 "$BASEDIR/scripts/fix-aar-values.py" {} +; fi
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$CLASSES"
  # Kotlin finds top-level functions (e.g. core-ktx's View.isVisible) through the module files
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$CLASSES" 2>/dev/null || true; }
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$CLASSES"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# aapt 1 rejects @id/x used before the @+id/x that makes it: declare every id in a values file.
IDS=$OUT/ids-res/values; mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$BASEDIR/src/main/res" "$AAR_DIR"/*/res 2>/dev/null \
    | sed 's/.*id\///' | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$IDS/ids.xml"
# aapt writes R.java for the app, for every AAR package and for $EXTRA_PKGS (colon-separated:
# packages whose resources live in the app's res). A hand-written R.java for any of them would be
# a duplicate class with other numbers: stop and say so.
all_pkgs=$(printf '%s\n' "$APP_PKG" "${pkgs[@]}" $(echo "${EXTRA_PKGS:-}" | tr ':' ' ') | sort -u)
for p in $all_pkgs; do
  f="$BASEDIR/src/main/java/${p//.//}/R.java"
  [ -f "$f" ] && { echo "$f: aapt generates $p.R; delete the committed copy" >&2; exit 1; }
done
# On a clash the first -S wins: the app's res first, the AARs after, the generated ids last.
extra=$(printf '%s\n' $all_pkgs | grep -vxF "$APP_PKG" | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" -S "$OUT/ids-res" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$extra" \
  -J "$GEN" -F "$OUT/resources.ap_" \
  --output-text-symbols "$OUT"
cp "$BASEDIR/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
mkdir -p "$OUT/assets"
