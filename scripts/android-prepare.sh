#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, makes the R classes with Debian's aapt,
# readies the kotlin-android-extensions plugin and writes Robolectric's test_config.properties.
#   $1 = output folder (target/android), $2 = framework-res.apk given to aapt as -I
set -euo pipefail
gen=$1; frameworkRes=$2
cd "$(dirname "$0")/.."
[ -f "$frameworkRes" ] || { echo "missing $frameworkRes: apt-get install aapt android-framework-res" >&2; exit 1; }

# 1. AARs: classes (and libs/*.jar) into one class folder, res/ kept per library
stamp=$gen/aars.stamp
aar_list="$(ls "$gen/aars"; cat scripts/android-prepare.sh scripts/RelocateJar.java | md5sum)"
if [ "$aar_list" != "$(cat "$stamp" 2>/dev/null)" ]; then
  rm -rf "$gen/aar" "$gen/libclasses"; mkdir -p "$gen/aar" "$gen/libclasses"
  for aar in "$gen"/aars/*.aar; do
    name=$(basename "$aar" .aar); dir=$gen/aar/$name
    unzip -q -o "$aar" -d "$dir"
    # SmartRefreshLayout 2.x is published against the support library: point it at androidx (as Jetifier would)
    case $name in io.github.scwang90.refresh-*)
      java -cp "$gen/tools/asm-9.7.jar:$gen/tools/asm-commons-9.7.jar" scripts/RelocateJar.java "$dir/classes.jar" "$dir/classes-x.jar" \
        android/support/annotation/=androidx/annotation/ android/support/v4/app/=androidx/fragment/app/ \
        android/support/v4/content/=androidx/core/content/ android/support/v4/view/ViewPager=androidx/viewpager/widget/ViewPager \
        android/support/v4/view/=androidx/core/view/ android/support/v4/widget/=androidx/core/widget/ \
        android/support/v7/widget/=androidx/recyclerview/widget/ \
        android/support/design/widget/CoordinatorLayout=androidx/coordinatorlayout/widget/CoordinatorLayout \
        android/support/design/widget/=com/google/android/material/appbar/
      mv "$dir/classes-x.jar" "$dir/classes.jar";;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$gen/libclasses"
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 rejects what aapt2 accepts: <id name=..> in values, format= on android: attrs, forward @id refs
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  done
  echo "$aar_list" > "$stamp"
fi

# 2. Library stand-ins (stubs/<library>/, in the library's own packages) are compiled with the app;
#    stubs/backend is the backend stand-in, a plain JVM server built with the tests
for dir in stubs/*/; do
  if [ -d "$dir" ] && [ "$dir" != stubs/backend/ ]; then cp -r "$dir". "$gen/src/"; fi
done

# 3. R classes for the app's packages and every library with resources, all from one aapt call
res_args=(-S src/main/res); packages=com.mellaro.merchant.android.dealer:com.elmetec.live.common
for dir in "$gen"/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages=$packages:$pkg
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rstamp=$gen/r.stamp
if [ ! -f "$rstamp" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml src/main/assets -newer "$rstamp" 2>/dev/null)" ] \
   || [ "$stamp" -nt "$rstamp" ]; then
  rm -rf "$gen/r-src" "$gen/r-classes"; mkdir -p "$gen/r-src" "$gen/r-classes"
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$frameworkRes" \
    -J "$gen/r-src" -F "$gen/resources.apk" --extra-packages "$packages" "${assets[@]}" "${res_args[@]}"
  find "$gen/r-src" -name R.java > "$gen/r-sources.txt"
  javac -nowarn -encoding UTF-8 -d "$gen/r-classes" @"$gen/r-sources.txt"
  touch "$rstamp"
fi

# 4. kotlinx.android.synthetic: the plugin jar with its class references made fit for the unshaded compiler
tools=$gen/tools
if [ ! -f "$tools/kotlin-android-extensions-relocated.jar" ]; then
  java -cp "$tools/asm-9.7.jar:$tools/asm-commons-9.7.jar" scripts/RelocateJar.java \
    "$(ls "$tools"/kotlin-android-extensions-*.jar | grep -v relocated | head -1)" "$tools/kotlin-android-extensions-relocated.jar"
fi

# 5. Robolectric's binary resources: manifest, resource apk and package
mkdir -p "$gen/test-config/com/android/tools"
cat > "$gen/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$gen/resources.apk
android_custom_package=com.im.mellaro
PROPS
