#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (the app's) and target/test-aars (those and the
# tests' own), puts their classes on the main or test class path, and links the app's AARs'
# resources with its own through Debian's aapt, which also writes every R.java.
set -euo pipefail
out=target
framework=/usr/share/android-framework-res/framework-res.apk
res_args=()
packages=()
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
for aar in "$out"/test-aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    classes="$out/test-classes"
    [ -f "$out/aars/$name.aar" ] && classes="$out/classes"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    if [ "$classes" = "$out/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 takes ids in values files only as <item type="id">.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" -J "$out/generated-sources/r" -F "$out/shivawallpaper.ap_" --extra-packages "$extra"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(pwd)/$out/shivawallpaper.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=lord.shiva.shivawallpaper
PROPS
