#!/bin/sh
# Android resource step of the Maven build (no Gradle, no Android SDK):
# unpacks the AARs Maven resolved, puts their classes on the class path, runs Debian's aapt over
# src/main/res plus the AARs' res, writes the R classes (the app's, each AAR package's, and the
# in-tree com.aliyun.player.alivcplayerexpand module's) and Robolectric's test_config.properties.
set -e
BASE="$1"
OUT="$2"
AAPT="${AAPT:-aapt}"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
APP_PKG=com.tt.video
R_DIR="$OUT/generated-sources/r"
AND="$OUT/android"

rm -rf "$OUT/aar/main" "$OUT/aar/test" "$R_DIR" "$AND"
mkdir -p "$OUT/classes" "$OUT/test-classes" "$R_DIR" "$AND/assets"

# unpack <list file> <unpack dir> <classes dir>: one folder per AAR, in class-path order
unpack() {
  [ -s "$1" ] || return 0
  n=0
  for aar in $(tr ':' ' ' < "$1"); do
    n=$((n + 1))
    d="$2/$(printf %03d $n)-$(basename "$aar" .aar)"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qq -o "$jar" -x 'META-INF/*' -d "$3" 2>/dev/null || [ $? -eq 11 ]; fi
    done
  done
}
unpack "$OUT/aar/main.txt" "$OUT/aar/main" "$OUT/classes"
unpack "$OUT/aar/test.txt" "$OUT/aar/test" "$OUT/test-classes"
# Jzvd 7.1.0 was built against the support library: point JZUtils at appcompat's classes, as
# Jetifier does (each androidx name has the same byte length, so the class file stays valid)
LC_ALL=C sed -i 's#android/support/v7/#androidx/appcompat/#g' "$OUT/classes/cn/jzvd/JZUtils.class"

# aapt 1 fixups on the unpacked copies
RES_ARGS="-S $BASE/src/main/res"
for d in "$OUT"/aar/main/*/; do
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*/*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"/>#<attr name="\1"/>#g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  RES_ARGS="$RES_ARGS -S ${d%/}/res"
done

# one assets folder: the AARs' first, the app's over them
for d in "$OUT"/aar/main/*/assets; do [ -d "$d" ] && cp -r "$d"/. "$AND/assets/"; done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets"/. "$AND/assets/"

# the dark skin: a resources-only package of src/skin/res, shipped as assets/skin.skin
"$AAPT" package -f -M "$BASE/src/skin/AndroidManifest.xml" -I "$FRAMEWORK" -S "$BASE/src/skin/res" -F "$AND/skin.ap_"
cp "$AND/skin.ap_" "$AND/assets/skin.skin"

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  $RES_ARGS \
  -A "$AND/assets" \
  -J "$R_DIR" \
  --output-text-symbols "$AND" \
  -F "$AND/resources.ap_"

# R class of a library package: the symbols its own R.txt lists, with the app's final ids
lib_r() {
  pkg="$1"; symbols="$2"
  dir="$R_DIR/$(echo "$pkg" | tr . /)"
  mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { id[$2 " " $3] = $0; next }
    { key = $2 " " $3
      if (!(key in id)) { missing++; next }
      if ($2 != cls) { if (cls != "") print "  }"; cls = $2; print "  public static final class " cls " {" }
      nf = split(id[key], f, " "); v = f[4]; for (i = 5; i <= nf; i++) v = v " " f[i]
      if (f[1] == "int[]") print "    public static final int[] " $3 " = " v ";"
      else print "    public static final int " $3 " = " v ";" }
    BEGIN { print "package " pkg ";" ; print "public final class R {" }
    END { if (cls != "") print "  }"; print "}"
          if (missing) print "note: " pkg " R skips " missing " symbols absent from this build" > "/dev/stderr" }
  ' "$AND/R.txt" "$symbols" > "$dir/R.java"
}
for d in "$OUT"/aar/main/*/; do
  [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && lib_r "$pkg" "$d/R.txt"
done
# the in-tree alivcplayerexpand module: its pop layouts, ids and mipmaps live in src/main/res
grep -E '^int (layout pop_|id (ivImg|pb|tvPos|tvDuration) |mipmap (ic_bightness|ic_volume) )' "$AND/R.txt" \
  > "$AND/alivcplayerexpand.txt" || true
lib_r com.aliyun.player.alivcplayerexpand "$AND/alivcplayerexpand.txt"

# Robolectric reads this class-path resource
mkdir -p "$OUT/generated-test-resources/robolectric/com/android/tools"
cat > "$OUT/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$AND/resources.ap_
android_custom_package=$APP_PKG
EOF
