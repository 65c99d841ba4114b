#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' res/ in one aapt (v1) pass, writes R.java for the app
# and for every library package from the final R.txt, and tells Robolectric where the resources are.
set -euo pipefail
base=$1; cd "$base"
t=target; aars=$t/aars
mkdir -p $t/aapt-r $t/generated-sources/r $t/test-classes/com/android/tools
res_args=(-S src/main/res)
for d in $(ls -d $aars/*/ 2>/dev/null | sort); do
  [ -d "$d/res" ] || continue
  if [ ! -f "$d/.fixed" ]; then   # aapt2-only constructs that aapt v1 refuses
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
    touch "$d/.fixed"
  fi
  res_args+=(-S "${d%/}/res")
done
rm -rf $t/assets; mkdir -p $t/assets   # the app's and the AARs' assets, merged as in an APK
for d in $aars/*/assets src/main/assets; do [ ! -d "$d" ] || cp -rs "$PWD/$d/." $t/assets/; done
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -A $t/assets "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/aapt-r --output-text-symbols $t -F $t/resources.ap_
rm -rf $t/generated-sources/r/*
gen() {  # gen PACKAGE [SYMBOLS-FILE]: an R class with the final ids, for every symbol or only those listed
  local pkg=$1 only=${2:-} dir=$t/generated-sources/r/${1//.//}
  mkdir -p "$dir"
  awk -v pkg="$pkg" -v only="$only" '
    BEGIN { if (only != "") while ((getline l < only) > 0) { split(l, f, " "); want[f[2] " " f[3]] = 1 } }
    { if (only != "" && !(($2 " " $3) in want)) next
      v = $4; for (i = 5; i <= NF; i++) v = v " " $i
      if ($1 == "int[]") line = "public static final int[] " $3 " = " v ";"
      else line = "public static final int " $3 " = " v ";"
      body[$2] = body[$2] "    " line "\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (c in body) printf "  public static final class %s {\n%s  }\n", c, body[c]
          print "}" }' $t/R.txt > "$dir/R.java"
}
gen com.bravanix.android
for d in $aars/*/; do
  [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ ! -f "$t/generated-sources/r/${pkg//.//}/R.java" ] && gen "$pkg" "$d/R.txt"
done
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.bravanix.android
P
