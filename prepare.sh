# Unzips each AAR's classes into target/classes, runs Debian's aapt over the app's and the AARs' resources
# (R for the app, complat, jssdklib and every AAR package) and points Robolectric at the result.
set -e
t=target; S=""; P=""
mkdir -p $t/aars $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
for a in $(tr ':' '\n' < $t/deps.txt | grep '\.aar$'); do n=$(basename $a .aar); d=$t/aars/$n; mkdir -p $d; unzip -q -o $a -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $t/classes -x 'META-INF/*' 2>/dev/null || true
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then S="$S -S $d/res"; fi
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages ${P#:}:com.eldero.android.complat:com.eldero.android.jssdklib
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.eldero.android.product
P
