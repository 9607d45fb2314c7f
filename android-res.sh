#!/bin/bash
# Unpacks the AAR dependencies' classes into target/classes and makes R (for the app and each AAR)
# and the resource apk with Debian's aapt.
set -e
cd "$(dirname "$0")"
out=target/aar; gen=target/generated-sources/r; mkdir -p $out $gen target/classes
S=""; P=""
for f in target/aars/*.aar; do
  n=$(basename $f .aar); rm -rf $out/$n; mkdir -p $out/$n; (cd $out/$n && unzip -q -o ../../../$f)
  [ -f $out/$n/classes.jar ] && (cd target/classes && unzip -q -o ../aar/$n/classes.jar -x 'META-INF/*')
  if [ -d $out/$n/res ] && [ -n "$(ls $out/$n/res)" ]; then S="$S -S $out/$n/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $out/$n/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -J $gen -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=cn.briroren
P
