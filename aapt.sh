#!/bin/bash
# Run by the root pom in an app's folder. Unpacks the AARs that Maven copied to target/aar, puts
# their classes in target/classes, and makes R and the resource apk with Debian's aapt, merging
# each AAR's res.
set -e
app=$PWD
libs=()
packages=()
mkdir -p target/classes target/generated-sources/r
for file in target/aar/*.aar; do
    aar=${file%.aar}
    mkdir -p "$aar"
    (cd "$aar" && jar xf "$app/$file")
    if [ -f "$aar/classes.jar" ]; then
        (cd target/classes && jar xf "$app/$aar/classes.jar")
    fi
    if [ -d "$aar/res" ]; then
        libs+=(-S "$aar/res")
    fi
    if [ -s "$aar/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" \
    ${extra:+--extra-packages "$extra"} \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
