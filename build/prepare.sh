#!/usr/bin/env bash
# Called by pom.xml in the initialize phase: unpacks the AARs, jetifies arouter-api, unpacks the AARs'
# classes.jar files into target/classes, copies the sources that build (less build/not-yet-built.txt), runs aapt for every R
# and the resource APK, makes R2 and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: classes.jar (unpacked into target/classes, so that it is on the compile and test class paths),
#    res/ and the package name of each
rm -rf $T/aar && mkdir -p $T/aar $T/classes
pkgs=()
res=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  mkdir -p "$d"
  unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  if [[ $name == arouter-api-* ]]; then
    java -cp "$T/jetifier/*" build/Jetify.java "$d/classes.jar" "$d/classes-jetified.jar"
    mv "$d/classes-jetified.jar" "$d/classes.jar"
  fi
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -q -o "../aar/$name/classes.jar")
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

# 2. The sources that build: src/main/java less the list
rm -rf $T/build-src && mkdir -p $T/build-src
grep -v '^\s*\(#\|$\)' build/not-yet-built.txt > $T/not-yet-built.patterns || true
tar -C src/main/java -cf - --exclude-from=$T/not-yet-built.patterns . | tar -C $T/build-src -xf -

# 3. R for the app, the project packages that import R and the AAR packages; the resource APK
for p in com.briratro.agentlibrary com.briratro.baselibrary com.briratro.houselibrary com.briratro.loginlibrary \
         com.briratro.minelibrary com.briratro.receivelibrary com.dorvovia com.eltabex com.fenrotia com.gartarix \
         com.renbebex.managerlibrary com.solritor; do pkgs+=("$p"); done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" -I $FRAMEWORK \
  -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
find $T/generated-sources/r -name Manifest.java -delete   # com.briratro.Manifest is the project's own

# 4. R2 (ButterKnife's copy of R) for the packages that import it
for p in com/dorvovia com/eltabex com/fenrotia com/solritor; do
  sed 's/public final class R {/public final class R2 {/' $T/generated-sources/r/$p/R.java > $T/generated-sources/r/$p/R2.java
done

# 5. Robolectric reads the resource APK and the manifest from here
mkdir -p $T/robolectric-config/com/android/tools
cat > $T/robolectric-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.briratro
PROPS
