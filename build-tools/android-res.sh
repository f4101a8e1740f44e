#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin
# copied every AAR (transitive and test-scoped too) to target/aar-files/.
#   $1 project dir  $2 target dir  $3 framework-res.apk for aapt -I  $4.. extra R packages of our own
set -euo pipefail
base=$1; target=$2; framework=$3; shift 3
own_pkgs=("$@")
aar=$target/aar
classes=$target/classes
gen=$target/generated-sources/aapt
compat=$target/aapt-compat-res
mkdir -p "$aar" "$classes" "$target/test-classes/com/android/tools" "$compat/values"

# attrs that framework-res.apk (API 29) knows; newer ones (android:lStar, API 31) must be rewritten
known=$aar/.known-android-attrs
[ -s "$known" ] || aapt dump resources "$framework" | grep -o 'android:attr/[A-Za-z0-9_]*' | sed 's#android:attr/##' | sort -u > "$known"

changed=0
for d in "$aar"/*/; do      # AAR dirs whose .aar is gone (version bump): remove
  [ -d "$d" ] && [ ! -e "$target/aar-files/$(basename "$d").aar" ] && { rm -rf "$d"; changed=1; }
done
for f in "$target"/aar-files/*.aar; do
  d=$aar/$(basename "$f" .aar)
  [ -d "$d" ] && [ -e "$d/.done" ] && continue
  changed=1
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")          # JDK jar tool: no unzip needed
  # a served library built on the old support library (sectioned-recyclerview): classes onto androidx
  [ -f "$d/classes.jar" ] && python3 "$(dirname "$0")/jetify.py" "$d/classes.jar"
  [ -d "$d/res" ] || { touch "$d/.done"; continue; }
  # resources for API > 29 only: aapt 10 / API 29 framework can't compile them, Robolectric falls back
  find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  # aapt2-only shorthand: <id name="x"/> -> <item type="id" name="x"/>
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  # aapt 1 rejects a format on an android: attr ("already defined"): <attr format="float" name="android:alpha"/>
  find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr $1#g; s#<attr (name="android:[^"]*") format="[^"]*"#<attr $1#g' {} +
  # aapt2 <macro name="m">value</macro> (material 1.6+): inline every @macro/m, drop the macros
  if grep -rqs '<macro ' "$d/res"; then
    export MACROS=$d/.macros
    grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$d/res" | perl -ne 'print "$1\t$2\n" if m#<macro name="([^"]+)">([^<]*)</macro>#' > "$d/.macros"
    find "$d/res" -name '*.xml' -exec perl -pi -e 'BEGIN{open(M,"<",$ENV{MACROS});while(<M>){chomp;my($k,$v)=split/\t/;$m{$k}=$v}} s#\@macro/([A-Za-z0-9_.]+)#exists $m{$1}?$m{$1}:"\@macro/$1"#ge; s#\s*<macro name="[^"]+">[^<]*</macro>##g' {} +
  fi
  # aapt 1 wants a fraction dimen spelled as an item: <dimen name="x">30%</dimen>
  find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g' {} +
  # aapt 1 fails on forward @id/ references that aapt2 resolves: make them @+id/
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
  # android:X attrs unknown to API 29: styleable entries become app attr "android_X" (so the
  # R.styleable.*_android_X field the library code reads still exists); style items/XML attributes dropped
  for x in $(grep -rhoE 'android:[A-Za-z][A-Za-z0-9_]*' "$d/res" | sed 's/android://' | sort -u | comm -23 - "$known"); do
    grep -rqE "(name=\"android:$x\"|android:$x=)" "$d/res" || continue
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e "s#(<attr [^>]*)name=\"android:$x\"#\\1name=\"android_$x\"#g" \
      -e "/<item name=\"android:$x\"/d" {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E "s# android:$x=\"[^\"]*\"##g" {} +
    echo "$x" >> "$aar/.renamed-attrs"
  done
  touch "$d/.done"
done
if [ -f "$aar/.renamed-attrs" ]; then
  { echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    sort -u "$aar/.renamed-attrs" | sed 's#.*#  <attr name="android_&" format="reference|string|color|dimension|boolean|integer|float|fraction"/>#'
    echo '</resources>'; } > "$compat/values/compat_attrs.xml"
fi

# AAR classes (+ libs/*.jar) -> target/classes, which javac, kotlinc and surefire all put on the class path
if [ "$changed" = 1 ] || [ ! -e "$aar/.exploded" ]; then
  for j in "$aar"/*/classes.jar "$aar"/*/libs/*.jar; do
    [ -e "$j" ] && (cd "$classes" && jar xf "$j")
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
  touch "$aar/.exploded"
fi

# aapt: app res first (-S left = highest priority), then every AAR's res. R.java with all ids for
# the app package and our own extra packages; AAR packages get R.java trimmed to their own R.txt.
res_args=(-S "$base/src/main/res")
for d in "$aar"/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
done
[ -f "$compat/values/compat_attrs.xml" ] && res_args+=(-S "$compat")
# numeric ids that the code writes: pinned in build-tools/public.xml, handed to aapt with the type ids it accepts
pins=$base/build-tools/public.xml
python3 "$(dirname "$0")/retype.py" prepare "$pins" "$target/aapt-public-res/values"
res_args+=(-S "$target/aapt-public-res")
stamp=$target/resources.ap_
if [ ! -e "$stamp" ] || [ -n "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$aar" "$0" "$(dirname "$0")/lib-r.pl" \
       "$(dirname "$0")/retype.py" "$pins" -newer "$stamp" -print -quit)" ]; then
  rm -rf "$gen" "$target/aapt-symbols"; mkdir -p "$gen" "$target/aapt-symbols"
  extra=$(IFS=:; echo "${own_pkgs[*]}")
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" \
    "${res_args[@]}" \
    -J "$gen" \
    ${extra:+--extra-packages "$extra"} \
    --output-text-symbols "$target/aapt-symbols" \
    -F "$target/resources.ap_.tmp"
  python3 "$(dirname "$0")/retype.py" remap "$pins" "$target/resources.ap_.tmp" "$target/aapt-symbols/R.txt" "$gen"
  mkdir -p "$target/aapt-symbols/lib"
  for d in "$aar"/*/; do         # two AARs may share a package: merge their R.txt
    [ -s "$d/R.txt" ] || continue
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    cat "$d/R.txt" >> "$target/aapt-symbols/lib/$p"
  done
  for t in "$target"/aapt-symbols/lib/*; do
    sort -u -o "$t" "$t"
    perl "$(dirname "$0")/lib-r.pl" "$target/aapt-symbols/R.txt" "$t" "$(basename "$t")" "$gen"
  done
  mv "$target/resources.ap_.tmp" "$stamp"
fi

# what AGP's unitTests.includeAndroidResources would hand Robolectric
assets=$base/src/main/assets; [ -d "$assets" ] || { assets=$target/empty-assets; mkdir -p "$assets"; }
app_pkg=$(grep -o 'package="[^"]*"' "$base/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
