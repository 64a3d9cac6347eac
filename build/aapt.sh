#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar, puts its classes on the class path (target/classes, or target/test-classes for
# test AARs), then one aapt call writes R.java for the app and for every library package, and the
# resource APK that Robolectric's default resource mode reads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() {  # $1: folder of the AARs, $2: class output folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        aar="$(realpath "$aar")"
        mkdir -p "${aar%.aar}" && (cd "${aar%.aar}" && jar xf "$aar")
    done
    for jar in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
        [ -f "$jar" ] && (jar="$(realpath "$jar")" && cd "$2" && jar xf "$jar")
    done
    return 0
}
unpack $target/aar/main $target/classes
unpack $target/aar/test $target/test-classes

res=(-S src/main/res)
packages=()
for aar in $target/aar/main/*/; do
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    if [ -s "$aar/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

mkdir -p $target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I $framework -J $target/generated-sources/r -F $target/resources.ap_ --extra-packages "$extra"

mkdir -p $target/test-classes/com/android/tools
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.lantelix.status
PROPS
