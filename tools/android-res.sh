#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml).
# 1. unpacks every AAR dependency (list and order from dependency:build-classpath),
# 2. puts each AAR's classes.jar and libs/*.jar into target/classes,
# 3. runs Debian's aapt over the app's res/ plus every AAR's res/, writing R.java for the app
#    package, the app's other packages and every library package (--extra-packages), and the
#    binary resource apk that Robolectric loads.
# The four hand-written R classes (com.hss01248.image, com.telnelia.share, com.welvavio.library,
# org.torbevo.view.status) get none: their numbers are pinned in res/values/public.xml.
set -euo pipefail
BASEDIR=${1:?usage: android-res.sh <module folder>}
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
OWN_PACKAGES="com.fenlelin.android.library com.obrotia.loginmodel com.obrotia.moju com.obrotia.personnel com.shuyu.lbsmap com.telnelia.baseapp com.telnelia.mine com.telnelia.view"
T="$BASEDIR/target"
AAR_LIST="$T/aar-classpath.txt"
OUT="$T/aar"
GEN="$T/generated-sources/aapt"
APK="$T/aapt/resources.ap_"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$OUT" "$GEN" "$T/aapt"
mkdir -p "$OUT" "$GEN" "$T/aapt" "$T/classes"

RES_ARGS=(-S "$BASEDIR/src/main/res")
PKGS=($OWN_PACKAGES)
i=0
tr ':' '\n' < "$AAR_LIST" | grep -v '^$' > "$T/aar-list.txt" || true
while IFS= read -r aar; do
  i=$((i+1))
  d="$OUT/$(printf %03d $i)-$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < "$T/aar-list.txt"

EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -v -x "$APP_PACKAGE" | sort -u | paste -sd: -)
ASSETS=()
if [ -d "$BASEDIR/src/main/assets" ]; then ASSETS=(-A "$BASEDIR/src/main/assets"); fi
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${RES_ARGS[@]}" \
  "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$EXTRA" \
  -F "$APK"
