#!/bin/bash
# Called by mvn (exec-maven-plugin, phase generate-sources) right after
# dependency:copy-dependencies has put every AAR (compile + test scope) into target/aars.
# Produces:
#   target/classes/             contents of each AAR's classes.jar (+ libs/*.jar): javac and surefire see them
#   target/generated-sources/r/ R.java (final ids) for com.absrech and for every AAR package that has an R.txt
#   target/app.ap_              aapt-packaged resources.arsc + res/ + binary manifest (Robolectric binary mode)
#   target/test-classes/com/android/tools/test_config.properties   tells Robolectric to use app.ap_
# Needs: aapt, android-framework-res (apt), unzip (else falls back to the JDK's slower `jar xf`).
set -euo pipefail
B=$(cd "$(dirname "$0")" && pwd); T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aar-ids/values" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
res=(); pkgs=()
for a in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar); mkdir -p "$d"; x "$a" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then x "$j" "$T/classes"; fi; done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    # aapt2-only syntax that aapt v1 rejects (newer AARs): <id name=x/>, and format= on android: attrs
    sed -i -e 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' \
           -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' "$d"/res/values*/*.xml 2>/dev/null || true
  fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
rm -rf "$T/aars" "$T/classes/META-INF/MANIFEST.MF"   # no stale AARs after a version change
# aapt2 lets layouts reference @id/x that nobody declares with @+id; aapt v1 needs them declared
{ echo '<resources>'; grep -rhoE '@id/[A-Za-z0-9_.]+' "$T"/aar/*/res 2>/dev/null | sort -u \
    | sed 's#@id/\(.*\)#  <item type="id" name="\1"/>#'; echo '</resources>'; } > "$T/aar-ids/values/ids.xml"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$B/src/main/res" "${res[@]}" -S "$T/aar-ids" \
  -J "$T/generated-sources/r" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -F "$T/app.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/app.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=com.absrech
P
