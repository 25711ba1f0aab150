#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put every AAR in target/aars.
#  1. explodes each AAR; unpacks its classes.jar (+ libs/*.jar) into target/classes (javac + surefire see them)
#  2. makes the AAR res digestible for Debian's aapt (v1, API 29 framework):
#       - drops resource dirs qualified -v30 and above (they reference API 30+ framework resources)
#       - <id name="x"/>            -> <item type="id" name="x"/>          (aapt2-only syntax)
#       - <macro name="m">v</macro>  -> inlined at every @macro/m            (aapt2-only, material >= 1.7)
#       - <attr format=".." name="android:x"/> -> <attr name="android:x"/> (aapt1: "already defined")
#       - <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction" ..>
#       - in layouts etc. @id/x -> @+id/x                                (aapt1 has no forward id refs)
#  3. builds target/fwext/android-ext.apk: a stub "android" package holding the public attrs of API 35
#     (ids read from android.R$attr in the android-all jar) that API 29 framework-res lacks, e.g. android:lStar
#  4. runs aapt once over app res + every library res dir:
#       R.java for the app and for every library package (same ids) -> target/generated-sources/r
#       compiled resource apk (resources.arsc + binary manifest + res/)      -> target/app-resources.ap_
set -euo pipefail
BASE="$1"; TARGET="$2"; ANDROID_ALL_JAR="$3"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

EX="$TARGET/aars-exploded"; GEN="$TARGET/generated-sources/r"; FWX="$TARGET/fwext"
rm -rf "$EX" "$GEN" "$FWX"; mkdir -p "$EX" "$GEN" "$FWX/res/values" "$TARGET/classes"

# --- 1. explode AARs -------------------------------------------------------
res_dirs=(); pkgs=()
for aar in "$TARGET"/aars/*.aar; do
  d="$EX/$(basename "$aar" .aar)"; mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  if [ -f "$d/classes.jar" ]; then (cd "$TARGET/classes" && jar xf "$d/classes.jar"); fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then (cd "$TARGET/classes" && jar xf "$j"); fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_dirs+=("$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -f "$TARGET/classes/META-INF/MANIFEST.MF"

# --- 2. make library res aapt1-compatible ----------------------------------
for r in "${res_dirs[@]}"; do
  for q in "$r"/*; do
    if [[ "$(basename "$q")" =~ -v([0-9]+)(-|$) ]] && (( BASH_REMATCH[1] > 29 )); then rm -rf "$q"; fi
  done
done
perl - "${res_dirs[@]}" <<'PERL'
use strict; use warnings; use File::Find;
my @files; find(sub { push @files, $File::Find::name if /\.xml$/ }, @ARGV);
my %macro;
for my $f (@files) {
  next unless $f =~ m{/values[^/]*/[^/]+\.xml$};
  open my $in, '<', $f or die; local $/; my $x = <$in>; close $in;
  $macro{$1} = $2 while $x =~ m{<macro name="([^"]+)">([^<]*)</macro>}g;
}
for my $f (@files) {
  open my $in, '<', $f or die; local $/; my $x = <$in>; close $in; my $o = $x;
  $x =~ s{<macro name="[^"]+">[^<]*</macro>\s*}{}g;
  for (1..5) { last unless $x =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : die "unknown macro $1 in $f"}ge; }
  $x =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  $x =~ s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  $x =~ s{<attr format="[^"]*" name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
  $x =~ s{<attr name="(android:[^"]+)" format="[^"]*"\s*/>}{<attr name="$1"/>}g;
  # aapt2 accepts fractions in <dimen>, aapt1 only with an explicit format
  $x =~ s{<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
  # aapt2 resolves forward @id/ references in layouts, aapt1 only @+id/
  $x =~ s{="\@id/}{="\@+id/}g unless $f =~ m{/values[^/]*/[^/]+\.xml$};
  if ($x ne $o) { open my $out, '>', $f or die; print $out $x; close $out; }
}
PERL

# --- 3. stub "android" package with API 30+ public attrs --------------------
known=$(aapt dump resources "$FRAMEWORK_RES" 2>/dev/null | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u)
{
  echo '<resources>'
  javap -constants -cp "$ANDROID_ALL_JAR" 'android.R$attr' \
    | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' \
    | while read -r name id; do
        if ! grep -qx "$name" <<<"$known"; then printf '  <public type="attr" name="%s" id="0x%08x"/>\n  <attr name="%s"/>\n' "$name" "$id" "$name"; fi
      done
  echo '</resources>'
} > "$FWX/res/values/public.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$FWX/AndroidManifest.xml"
aapt package -f -x -M "$FWX/AndroidManifest.xml" -S "$FWX/res" -F "$FWX/android-ext.apk"

# --- 4. link everything ------------------------------------------------------
res_args=(); for r in "${res_dirs[@]}"; do res_args+=(-S "$r"); done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" -I "$FWX/android-ext.apk" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$TARGET/app-resources.ap_" 2> >(grep -v -e 'ResTable_typeSpec entry count inconsistent' -e 'is beyond type entryCount' >&2)
