#!/usr/bin/env bash
# Build step run by Maven in generate-sources: R from the resources (Debian's aapt), the resource
# apk and test_config.properties for Robolectric, the served AARs' classes, the native stand-ins.
set -euo pipefail
cd "$(dirname "$0")/.."
T="${1:-$PWD/target}"
mkdir -p "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools" "$T/native"
aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.torvidor.mypgallery
PROPS
# The served AARs: Play services' classes join the compiled classes, monitor's go to the test class path.
for aar in play-services-basement play-services-base monitor; do
  rm -rf "$T/aars/$aar" && mkdir -p "$T/aars/$aar"
  (cd "$T/aars/$aar" && jar xf "../$aar.aar" classes.jar)
done
(cd "$T/classes" && jar xf ../aars/play-services-basement/classes.jar && jar xf ../aars/play-services-base/classes.jar)
cp "$T/aars/monitor/classes.jar" "$T/aars/monitor-classes.jar"
# The native stand-ins (stubs/native) against the JDK's JNI headers.
JH="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
for src in stubs/native/*.c; do
  [ -e "$src" ] || continue
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$T/native/lib$(basename "${src%.c}").so" "$src" -lpthread
done
