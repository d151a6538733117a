#!/bin/bash
# android-prep.sh BASEDIR TARGETDIR [EXTRA_R_PACKAGES]
#  1. unpacks every AAR that Maven copied to TARGETDIR/aars/{main,classes-only,test}/*.aar (res/ of main only)
#  2. explodes each classes.jar (+ libs/*.jar) into TARGETDIR/classes (test AARs: TARGETDIR/test-classes)
#  3. compiles src/main/res + every AAR's res/ with aapt (v1) against Debian's framework-res.apk: R.java for
#     the app package and for each AAR package (plus EXTRA_R_PACKAGES, colon-separated) into
#     TARGETDIR/generated-sources/r, and the binary resource apk TARGETDIR/aapt/resources.ap_ that Robolectric loads
set -euo pipefail
# JARJAR_CLASSPATH: jarjar, for the crop library's move onto androidx
base=$1; out=$2; extra_r=${3:-}
fw=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for kind in main classes-only test; do
  dest=$out/classes; [ "$kind" = test ] && dest=$out/test-classes
  mkdir -p "$dest"
  for aar in "$out"/aars/$kind/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    case "$aar" in
      */com.yalantis.ucrop-*)
        # the crop screen's classes and layouts, moved from the support library onto androidx
        java -cp "$JARJAR_CLASSPATH" org.pantsbuild.jarjar.Main process "$base/scripts/ucrop-androidx.rules" "$d/classes.jar" "$d/androidx.jar"
        mv "$d/androidx.jar" "$d/classes.jar"
        find "$d/res" -name '*.xml' -exec sed -i 's/android\.support\.v7\.widget\.Toolbar/androidx.appcompat.widget.Toolbar/g' {} + ;;
    esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$dest" && jar xf "$j"); fi
    done
    if [ -d "$d/res" ]; then
      # aapt v1 rejects three things newer AARs contain:
      #  <id name="x"/>                        -> <item type="id" name="x"/>
      #  <attr format="float" name="android:alpha"/> inside a styleable -> <attr name="android:alpha"/>
      #  forward references "@id/x" in layouts -> "@+id/x"
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  done
done
rm -f "$out/classes/META-INF/MANIFEST.MF"
res_args=(); pkgs=()
for d in "$out"/aars/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  fi
done
if [ -n "$extra_r" ]; then IFS=: read -r -a more <<< "$extra_r"; pkgs+=("${more[@]}"); fi
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r" "$out/aapt"
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$fw" \
  -J "$out/generated-sources/r" \
  -F "$out/aapt/resources.ap_" \
  "${extra[@]}"
