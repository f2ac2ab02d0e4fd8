#!/bin/sh
# Called by the pom at generate-sources, after maven-dependency-plugin copied every AAR of the
# graph to $T/aar/<scope>/<artifactId>-<version>.aar. Unpacks them, puts their classes on the
# class path, runs aapt for the app's R.java and the resource APK, writes an R.java for every
# AAR package (its R.txt symbols, the app's ids), and Robolectric's test_config.properties.
set -eu
T=$1                                                    # ${project.build.directory}
FW=/usr/share/android-framework-res/framework-res.apk   # apt: android-framework-res (API 29)
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
rm -rf "$T/rtxt" && mkdir -p "$T/rtxt" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=""
for a in "$T"/aar/*/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && mkdir -p "$d" && unz "$a" "$d"
  case "$a" in */aar/test/*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unz "$j" "$out"; fi
  done
  [ "$out" = "$T/classes" ] || continue       # test-only AARs (androidx.test:monitor): classes only
  if [ -d "$d/res" ]; then
    # aapt2-era syntax that aapt 10 rejects: <id name=".."/>, a format on an android: attr, and
    # "@id/x" used before the "@+id/x" that declares it
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res="$res -S $d/res"
  fi
  # symbols each AAR package needs in its R class (two AARs may share a package)
  if [ -f "$d/R.txt" ]; then
    cat "$d/R.txt" >> "$T/rtxt/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1).txt"
  fi
done
# The first -S wins, so the app's res come first. Writes the app's R.java and $T/R.txt.
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
# The app's own extra R packages (the feature modules' R classes) come from the same resources.
extra=com.yb.ballworld.baselib:com.yb.ballworld.information:com.yb.ballworld.main:com.yb.ballworld.score:com.yb.ballworld.user:cn.jzvd
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  --extra-packages $extra \
  -I "$FW" -J "$T/generated-sources/r" --output-text-symbols "$T" -F "$T/resources.ap_"
# R.java per AAR package: the symbols of its R.txt, with the ids the app got.
for f in "$T"/rtxt/*.txt; do
  p=$(basename "$f" .txt) && [ -s "$f" ] && [ "$p" != "$PKG" ] || continue
  case ":$extra:" in *":$p:"*) continue ;; esac          # already given the app's full R by aapt
  dir="$T/generated-sources/r/$(echo "$p" | tr . /)" && mkdir -p "$dir"
  LC_ALL=C sort -u -k2,3 "$f" | awk -v p="$p" '
    NR == FNR { k = $2 " " $3; t[k] = $1; sub(/^[^ ]+ [^ ]+ [^ ]+ /, ""); v[k] = $0; next }
    FNR == 1 { print "package " p ";\npublic final class R {" }
    ($2 " " $3) in v { if ($2 != c) { if (c != "") print "  }"; c = $2; print "  public static final class " c " {" }
                       print "    public static final " t[$2 " " $3] " " $3 " = " v[$2 " " $3] ";" }
    END { if (c != "") print "  }"; print "}" }' "$T/R.txt" - > "$dir/R.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
