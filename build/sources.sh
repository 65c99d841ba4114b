#!/usr/bin/env bash
# Lays target/src as links to the sources of src/main/java and stubs/ that are in the build:
# every .kt and .java file except those named in build/not-yet-built.txt (a file or a folder a line).
set -euo pipefail
cd "$1"
rm -rf target/src; mkdir -p target/src
skip=$(grep -v '^\s*\(#\|$\)' build/not-yet-built.txt 2>/dev/null || true)
for root in src/main/java stubs; do
  [ -d $root ] || continue
  find $root -type f \( -name '*.kt' -o -name '*.java' \) | sort | while read -r f; do
    for s in $skip; do case "$f" in "$s"|"$s"/*) continue 2;; esac; done
    rel=${f#$root/}; mkdir -p "target/src/$(dirname "$rel")"; ln -sf "$PWD/$f" "target/src/$rel"
  done
done
