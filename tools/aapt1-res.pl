#!/usr/bin/perl
# Rewrites a library's res folder (written for aapt2) into the forms Debian's aapt (v1) reads.
# Usage: perl tools/aapt1-res.pl <res dir>
use strict; use warnings; use File::Find;
my $dir = shift or die "usage: aapt1-res.pl <res dir>\n";
my @files; find(sub { push @files, $File::Find::name if -f && /\.xml$/ }, $dir);
sub slurp { local $/; open my $f, '<', $_[0] or die "$_[0]: $!"; my $s = <$f>; close $f; $s }
sub spit { open my $f, '>', $_[0] or die "$_[0]: $!"; print $f $_[1]; close $f }
my (%macro, %text);
for my $f (@files) {
    my $s = slurp($f);
    if ($f =~ m{/values[^/]*/[^/]+$}) {
        $macro{$1} = $2 while $s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs;
        $s =~ s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;
        $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        $s =~ s{<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>}{<item type="dimen" name="$1">$2</item>}g;
        $s =~ s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{$1 . dedupe($2) . $3}gse;
    } else {
        $s =~ s{"\@id/}{"\@+id/}g;
    }
    $text{$f} = $s;
}
for my $f (@files) {
    my $s = $text{$f};
    1 while $s =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : die "no macro $1"}e;
    spit($f, $s);
}
sub dedupe {
    my ($body) = @_; my %seen;
    $body =~ s{(\s*<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>))}{
        my ($whole, $name) = ($1, $2);
        if ($seen{$name}++) { '' }
        else { $whole =~ s/\s+format="[^"]*"// if $name =~ /^android:/; $whole }
    }gse;
    $body
}
