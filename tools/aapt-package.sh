#!/usr/bin/env bash
# Compiles the app's resources with the libraries' into the resource apk that Robolectric loads, and makes R.
# aapt-package.sh BASEDIR TARGET ANDROID_ALL_JAR. Needs Debian's aapt, android-framework-res and unzip.
set -euo pipefail
base=$1 target=$2 android_all=$3
fw=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars gen=$target/generated-sources/aapt
rm -rf "$aars" "$target/aar-res" "$gen" "$target/res-gen" "$target/fwext"
mkdir -p "$aars" "$target/aar-res" "$gen" "$target/classes"

# Each AAR: its classes into target/classes (keeping META-INF/*.kotlin_module), its res rewritten for aapt1.
sdirs=() packages=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$aars/$name"
  for jar in "$aars/$name"/classes.jar "$aars/$name"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
  done
  rm -f "$target"/classes/META-INF/{MANIFEST.MF,*.SF,*.RSA,*.DSA}
  if [ -d "$aars/$name/res" ] && [ -n "$(ls -A "$aars/$name/res")" ]; then
    python3 "$base/tools/aar-res-fix.py" "$aars/$name/res" "$target/aar-res/$name/res"
    sdirs+=(-S "$target/aar-res/$name/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars/$name/AndroidManifest.xml" | head -1)")
  fi
done

# android:lStar (API 31) is named by the libraries' styleables; a small framework extension declares it at its real id.
mkdir -p "$target/fwext/res/values"
unzip -qo "$android_all" 'android/R$attr.class' -d "$target/fwext/cls"
lstar=$(javap -constants -cp "$target/fwext/cls" 'android.R$attr' | sed -n 's/.* lStar = \([0-9]*\);/\1/p')
printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' > "$target/fwext/AndroidManifest.xml"
printf '<resources>\n  <attr name="lStar" format="float"/>\n  <public type="attr" name="lStar" id="0x%08x"/>\n</resources>\n' "$lstar" > "$target/fwext/res/values/attrs.xml"
aapt package -f -x -M "$target/fwext/AndroidManifest.xml" -I "$fw" -S "$target/fwext/res" -F "$target/fwext/fwext.apk"

python3 "$base/tools/gen-public.py" "$base" "$target/res-gen"
extra=$(printf '%s\n' "${packages[@]}" com.draranix.base com.draranix.common com.draranix.lite com.draranix.widget | sort -u | paste -sd:)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors --max-res-version 30 \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" -I "$target/fwext/fwext.apk" \
  -S "$base/src/main/res" -S "$target/res-gen" "${sdirs[@]}" "${assets[@]}" \
  -F "$target/resources.ap_" -J "$gen" --extra-packages "$extra"
