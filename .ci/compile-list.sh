#!/usr/bin/env bash
# Recomputes the pom's compile list: the first-commit files that don't compile yet.
# Needs one `mvn -q -DskipTests generate-sources` first (R.java and the unpacked AAR classes).
# Compiles with javac until no file fails, leaving out each first-commit file that fails;
# any error in a file that is not a first-commit file stops it (that file must be mended).
# LENIENT=1: leaves those out too, only reports, and leaves the pom as it is.
set -eu
cd "$(dirname "$0")/.."
root=$(git rev-list --max-parents=0 HEAD | tail -1)
work=$(mktemp -d)
mvn -B -q dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile="$work/cp" >/dev/null
git ls-tree -r --name-only "$root" -- src/main/java | grep '\.java$' | sort > "$work/first"
find src/main/java stubs/lib target/generated-sources/r -name '*.java' 2>/dev/null | sort > "$work/all"
: > "$work/excl"
while :; do
  grep -vxFf "$work/excl" "$work/all" > "$work/srcs" || true
  rm -rf "$work/out"; mkdir "$work/out"
  if javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -proc:none -implicit:none -d "$work/out" \
      -cp "$(cat "$work/cp"):$(ls target/aars/*/classes.jar | paste -sd:)" @"$work/srcs" > "$work/log" 2>&1; then break; fi
  grep -oE '^[^ :]+\.java' "$work/log" | sort -u > "$work/bad"
  [ -s "$work/bad" ] || { cat "$work/log"; exit 1; }
  if [ -z "${LENIENT:-}" ] && grep -vxFf "$work/first" "$work/bad" > "$work/newbad"; then
    echo "errors in files that are not first-commit files:"; cat "$work/newbad"
    grep -Ff "$work/newbad" -A2 "$work/log" | head -60; exit 1
  fi
  cat "$work/bad" >> "$work/excl"; sort -u -o "$work/excl" "$work/excl"
  echo "left out so far: $(wc -l < "$work/excl")"
done
if [ -n "${LENIENT:-}" ]; then
  echo "LENIENT: pom left as it was; files of ours that don't compile yet:"; grep -vxFf "$work/first" "$work/excl" || true
  grep -xFf "$work/first" "$work/excl" > "$work/excl1" || true; mv "$work/excl1" "$work/excl"
  echo "first-commit files compiled: $(( $(wc -l < "$work/first") - $(wc -l < "$work/excl") )) of $(wc -l < "$work/first")"
  rm -rf "$work"; exit 0
fi
sed 's#^src/main/java/#            <exclude>#; s#$#</exclude>#' "$work/excl" > "$work/xml"
awk -v f="$work/xml" '/<!--EXCLUDES-->/{print; while((getline l < f)>0) print l; skip=1; next}
  /<\/excludes>/{skip=0} !skip' pom.xml > "$work/pom" && cp "$work/pom" pom.xml
echo "first-commit files compiled: $(( $(wc -l < "$work/first") - $(wc -l < "$work/excl") )) of $(wc -l < "$work/first")"
rm -rf "$work"
