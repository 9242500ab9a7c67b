#!/usr/bin/env bash
# Does here what Android's Gradle plugin does: puts the aar libraries' classes into target/classes, compiles
# the app's and the libraries' resources with Debian's aapt (v1) into target/resources.ap_ (the apk Robolectric
# loads), writes each library's R class with the app's ids, and checks the committed R.java against aapt's ids.
# Usage: tools/build-resources.sh   (run by Maven in generate-sources)
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$FW" ] || { echo "missing $FW: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p $T/classes $T/aar $T/aapt/gen $T/generated-sources/library-r

res_args=() libs=()
for aar in $T/aars/*.aar; do
    n=$(basename "$aar" .aar) d=$T/aar/$(basename "$aar" .aar)
    if [ ! -f "$d/.done" ]; then
        rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
        [ -d "$d/res" ] && perl tools/aapt1-res.pl "$d/res"
        touch "$d/.done"
    fi
    [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] && res_args+=(-S "$d/res")
    [ -s "$d/R.txt" ] && libs+=("$d")
done

# Resources that framework-res.apk (API 29) lacks and the libraries use, with their real ids.
aapt package -f -x -M tools/android-extra/AndroidManifest.xml -S tools/android-extra/res \
    -F $T/aapt/android-extra.apk

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I $FW -I $T/aapt/android-extra.apk -S src/main/res "${res_args[@]}" \
    -J $T/aapt/gen --output-text-symbols $T/aapt -F $T/resources.ap_

# One R class per library package, from its R.txt, with the ids aapt gave in the app's build.
perl - $T/aapt/R.txt $T/generated-sources/library-r "${libs[@]}" <<'PERL'
use strict; use warnings;
my ($app, $out, @libs) = @ARGV; my %id; my %pkg;
open my $a, '<', $app or die; while (<$a>) { chomp; my ($t, $ty, $n, $v) = split / /, $_, 4; $id{"$ty $n"} = [$t, $v] } close $a;
for my $d (@libs) {
    open my $m, '<', "$d/AndroidManifest.xml" or die; local $/; my $x = <$m>; close $m;
    my ($p) = $x =~ /package="([^"]+)"/ or next;
    open my $r, '<', "$d/R.txt" or die; local $/ = "\n";
    while (<$r>) { chomp; my (undef, $ty, $n) = split / /; $pkg{$p}{$ty}{$n} = $id{"$ty $n"} if $id{"$ty $n"} } close $r;
}
for my $p (sort keys %pkg) {
    (my $dir = "$out/$p") =~ s{\.}{/}g; system('mkdir', '-p', $dir);
    open my $f, '>', "$dir/R.java" or die;
    print $f "package $p;\n\npublic final class R {\n";
    for my $ty (sort keys %{$pkg{$p}}) {
        print $f "  public static final class $ty {\n";
        for my $n (sort keys %{$pkg{$p}{$ty}}) {
            my ($t, $v) = @{$pkg{$p}{$ty}{$n}};
            print $f "    public static final $t $n = ", ($t eq 'int[]' ? "new int[]$v" : $v), ";\n";
        }
        print $f "  }\n";
    }
    print $f "}\n"; close $f;
}
PERL

# The committed R.java must keep the ids aapt gave (res/values/public.xml pins them).
perl -e '
    my %id; open my $a, "<", $ARGV[0] or die; while (<$a>) { my ($t, $ty, $n, $v) = /^(\S+) (\S+) (\S+) (.*)$/; $v =~ s/0x([0-9a-f]+)/hex($1)/ge; $v =~ s/[{}\s]//g; $id{"$ty $n"} = $v } close $a;
    open my $r, "<", $ARGV[1] or die; local $/; my $s = <$r>; my $bad = 0;
    while ($s =~ /class (\w+) \{(.*?)\n    \}/gs) { my ($ty, $b) = ($1, $2);
        while ($b =~ /public static int(?:\[\])? (\w+) = \{?([^;}]*)\}?;/g) { my ($n, $v) = ($1, $2); $v =~ s/\s//g;
            next if defined $id{"$ty $n"} && $id{"$ty $n"} eq $v; print STDERR "R.java drift: $ty $n = $v, aapt: ", $id{"$ty $n"} // "none", "\n"; $bad++ } }
    exit($bad ? 1 : 0)' $T/aapt/R.txt src/main/java/com/solmetix/findphone/R.java
