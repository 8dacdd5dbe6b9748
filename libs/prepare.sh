#!/bin/bash
# Unpacks the AARs that Maven copied into target/deps, merges every library class into target/android-libs.jar,
# and runs Debian's aapt over the app's and the AARs' resources: R.java for the app and each library package
# (same ids), and target/resources.apk for Robolectric.
set -e
cd "$(dirname "$0")"
T=target
ROOT=..
if [ ! -f $T/android-libs.jar ] || [ -n "$(find $T/deps -newer $T/android-libs.jar)" ]; then
    rm -rf $T/aars $T/merged; mkdir -p $T/aars $T/merged
    for f in $T/deps/*.aar; do
        d=$T/aars/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
    done
    for j in $T/deps/*.jar $T/aars/*/classes.jar $T/aars/*/libs/*.jar; do
        [ -f "$j" ] && unzip -qqo "$j" -d $T/merged -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' '*module-info.class'
    done
    (cd $T/merged && jar cf ../android-libs.jar .)
fi
RES=(); PKGS=()
for d in $T/aars/*; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        RES+=(-S "$d/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
ASSETS=()
[ -d $ROOT/src/main/assets ] && ASSETS=(-A $ROOT/src/main/assets)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M $ROOT/src/main/AndroidManifest.xml \
    -S $ROOT/src/main/res "${RES[@]}" "${ASSETS[@]}" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.apk
