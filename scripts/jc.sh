#!/usr/bin/env bash
# Quick whole-tree javac (no Maven) to list the compile errors: scripts/jc.sh NAME
# Needs one `mvn generate-sources` first (R, the AARs' classes in target/classes, target/cp.txt).
cd "$(dirname "$0")/.."
out=target/jc-${1:-main}
rm -rf "$out" && mkdir -p "$out"
find src/main/java stubs target/generated-sources/r -name '*.java' > "$out.files"
javac -nowarn -Xmaxerrs 100000 -proc:none --release 17 -encoding UTF-8 -d "$out" -cp "target/classes:$(cat target/cp.txt)" @"$out.files" 2>&1
