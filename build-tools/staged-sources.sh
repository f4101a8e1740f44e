#!/usr/bin/env bash
# Staged build: copies src/main/java to target/staged-java, leaving out each file or folder listed
# in build-tools/kept-out.txt (one path under src/main/java a line; a line ending in / is a folder;
# # starts a comment). kotlinc and javac compile target/staged-java, stubs/ and the R classes.
#   $1 project dir  $2 target dir
set -euo pipefail
base=$1; out=$2/staged-java
rm -rf "$out"; mkdir -p "$out"
list=$base/build-tools/kept-out.txt
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) |
  perl -e 'open(L, "<", shift) or die; while (<L>) { s/#.*//; s/\s+$//; s/^\s+//; push @k, $_ if length }
           LINE: while (my $f = <STDIN>) { chomp $f; for my $k (@k) { next LINE if $f eq $k or ($k =~ m#/$# and index($f, $k) == 0) } print "$f\n" }' "$list" |
  while IFS= read -r f; do mkdir -p "$out/$(dirname "$f")"; cp -p "$base/src/main/java/$f" "$out/$f"; done
